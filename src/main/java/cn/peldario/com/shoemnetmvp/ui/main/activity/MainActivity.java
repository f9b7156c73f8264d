/*
 * Hosts the app's main screen: six tab fragments share one container and are switched by a bottom
 * navigation bar, alongside startup work for location, update checking and the IM service.
 * onCreate creates the fragments, or finds them again by tag after recreation, and initView wires
 * the bar, asks the server for update info and requests a location. An update response flows into
 * RealRenew, which asks for storage permissions and then either starts the install or offers the
 * settings screen; returning from that screen re-enters RealRenew. mCurrentPosition records the
 * shown tab so onResume can re-apply it, and mainActivity holds a static reference to the live
 * instance.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.im.server.ImService;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.main.fragment.FleaFragment;
import cn.peldario.com.shoemnetmvp.ui.main.fragment.HeadlineFragment;
import cn.peldario.com.shoemnetmvp.ui.main.fragment.PersonalFragment;
import cn.peldario.com.shoemnetmvp.ui.main.fragment.RecruitmentFragment;
import cn.peldario.com.shoemnetmvp.ui.main.fragment.ShoppingMallFragment;
import cn.peldario.com.shoemnetmvp.ui.main.fragment.TalentFragment;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.RenewBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.BdLocationUtil;
import cn.peldario.com.shoemnetmvp.utils.LogUtils;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;
import cn.peldario.com.shoemnetmvp.utils.UpdateApp.UpdateAppUtils;
import cn.peldario.com.shoemnetmvp.widget.BottomNavigationViewEx;

import com.baidu.location.BDLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class MainActivity extends BaseActivity {

    /**
     * Index last passed to switchTo, from 0 to 4; onResume re-applies it when the user is logged
     * in.
     */
    private int mCurrentPosition;
    private ShoppingMallFragment shoppingMallFragment;
    private HeadlineFragment newsFragment;
    private TalentFragment talentFragment;
    private RecruitmentFragment recruitmentFragment;
    private PersonalFragment personalFragment;
    private FleaFragment fleaFragment;
    FrameLayout flContainer;
    BottomNavigationViewEx bttomnavigation;
    /**
     * Static handle to the current instance, set in onCreate and cleared in onDestroy only while
     * it still points at the instance being destroyed.
     */
    public static MainActivity mainActivity;
    public static String[] permissionsREAD = {Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AlertDialog.Builder builder = null;
    /**
     * Update info from the latest server response; RealRenew does nothing while this is null.
     */
    private RenewBean renew = null;
    /**
     * Set to true at the start of each RealRenew run and to false once a storage permission is
     * denied within that run, so later results of the same run skip the install.
     */
    private Boolean isAllGranted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the static is already set during any work the base
        // class does there.
        mainActivity = this;
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it selects an item on bttomnavigation, which must
        // already be bound.
        initFragment(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        initNavigation();
        renow();
        bdLocation();
    }

    private void bdLocation() {
        BdLocationUtil.getInstance().requestLocation(location -> {
            // A null result stores nothing, so the previous city stays in place.
            if (location == null) {
                return;
            }

            // Only network-based fixes update the city; other location types are ignored.
            if (location.getLocType() == BDLocation.TypeNetWorkLocation) {

                Log.i("==requestLocation===", "myLocation: " + location.getCountry() + "=" + location.getProvince() + "="
                        + location.getCity() + "=" + location.getDistrict());
                AppConstants.CITY = location.getCity();
                //保存定位城市
                SPUtils.put("city", location.getCity());
                // Besides the global and the saved preference, the city is posted under
                // LOCATION_SUCCESS through mRxManager for listeners of that event.
                mRxManager.post(AppConstants.LOCATION_SUCCESS, location.getCity());
            }
        });
    }

    @Override
    public void setToolbar() {


    }
    /**
     * 检查权限
     **/
    public static boolean lacksPermissions(Context mContexts) {
        // Returns true as soon as any listed permission is denied; for an empty array it returns
        // false.
        for (String permission : permissionsREAD) {
            if (lacksPermission(mContexts, permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
    public void renow() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            // Keeps the larger of the stored and installed version codes. For example, installed
            // 12 with stored 10 gives 12, while installed 12 with stored 15 keeps 15.
            if (info.versionCode > AppConstants.Ignore_updated_versions) {
                AppConstants.Ignore_updated_versions = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the stored code is sent unchanged.
            e.printStackTrace();
        }
        // The resulting code goes to the server. A successful response is kept in renew and handed
        // to RealRenew, while errors are dropped without feedback.
        ApiHelper.getMrcService()
                .getRenew(AppConstants.Ignore_updated_versions)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<RenewBean>(this, false) {

                    @Override
                    protected void _onNext(RenewBean renewBean) {
                        renew = renewBean;
                        RealRenew();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                    }
                });
    }

    private void RealRenew() {
        if (renew == null) {
            return;
        }
        RxPermissions permissions = new RxPermissions(this);
        isAllGranted = true;
        // Each requested permission arrives as its own result. An install starts only on the WRITE
        // result, and only if no earlier result in this run cleared isAllGranted.
        permissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    // will emit 2 Permission objects
                    if (permission.granted) {
                        // `permission.name` is granted !
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // For example, if READ is permanently denied and WRITE is then
                            // granted, the first result has already shown the dialog and cleared
                            // the flag, so no install starts.
                            if (isAllGranted) {
                                installApk(renew);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        isAllGranted = false;
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name) ||
                                Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                            // The flag limits the settings dialog to one appearance per run, even
                            // when both permissions are permanently denied.
                            if (isAllGranted) {
                                showDialogSetting("需要打开存存储空间权限更新数据");
                                isAllGranted = false;
                            }
                        }
                    }
                });
    }

    /**
     * 显示提示对话框，设置权限
     */
    private void showDialogSetting(String tips) {
        // The builder is created once and reused; every call resets the title, message and both
        // buttons before showing the dialog.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("权限提示");
        builder.setMessage(tips);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        // Not cancelable, so the dialog closes only through one of its two buttons; the negative
        // button does nothing further.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 跳转至应用设置界面
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Request code 9 is what onActivityResult checks to re-run RealRenew when the user returns
        // from the settings screen.
        startActivityForResult(intent, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 9 is checked first, so a return from settings is never forwarded to fragments, even
        // if its result code is 6.
        if (requestCode == 9) {
            RealRenew();
        } else if (resultCode == 6) {
            // Any other request that returns result code 6 is passed to every fragment currently
            // in the manager; all other results stop here.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    private void installApk(RenewBean m) {
        // Hands the server's version code, name, download path and remark to UpdateAppUtils with
        // notification and Android N handling switched on, then passes the server version code
        // again to start its check.
        UpdateAppUtils
                .from(this)
                .serverVersionCode(m.getVersionCode())
                .serverVersionName(m.getVersionName())
                .apkPath(m.getDown_url())
                .updateInfo(m.getRemark())
                .showNotification(true)
                .needFitAndroidN(true)
                //开始检查版本更新
                .AppInitUpdate(m.getVersionCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when logged in: the current tab is shown again, so tab 2 follows a changed RCTYPE,
        // and the IM service is started on every resume.
        if (AppConstants.isLogin) {//已经登陆
            switchTo(mCurrentPosition);
            startService(new Intent(this, ImService.class));
        }
    }

    private void initNavigation() {
        bttomnavigation.enableShiftingMode(false);
        bttomnavigation.enableItemShiftingMode(false);
        bttomnavigation.setTextSize(12f);
        bttomnavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_shopping_mall:
                    switchTo(0);
                    break;

                case R.id.navigation_headline:
                    switchTo(1);
                    break;
                case R.id.navigation_talent_recruitment:
                    switchTo(2);
                    break;
                case R.id.navigation_personal:

                    // Without a login, the personal item opens LoginActivity and returns false,
                    // which leaves the bar on the previous item and switches no fragment.
                    if (AppConstants.isLogin) {
                        switchTo(3);
                    } else {
                        startActivity(LoginActivity.class);
                        return false;
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction trn = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already restored the fragments under their
        // tags, so they are looked up instead of created, which avoids a second, overlapping set.
        if (savedInstanceState != null) {
            shoppingMallFragment = (ShoppingMallFragment) getSupportFragmentManager().findFragmentByTag("shoppingMallFragment");
            newsFragment = (HeadlineFragment) getSupportFragmentManager().findFragmentByTag("newsFragment");
            talentFragment = (TalentFragment) getSupportFragmentManager().findFragmentByTag("talentFragment");
            recruitmentFragment = (RecruitmentFragment) getSupportFragmentManager().findFragmentByTag("recruitmentFragment");
            personalFragment = (PersonalFragment) getSupportFragmentManager().findFragmentByTag("personalFragment");
            fleaFragment = (FleaFragment) getSupportFragmentManager().findFragmentByTag("fleaFragment");

        } else {
            shoppingMallFragment = new ShoppingMallFragment();
            newsFragment = new HeadlineFragment();
            talentFragment = new TalentFragment();
            recruitmentFragment = new RecruitmentFragment();
            personalFragment = new PersonalFragment();
            fleaFragment = new FleaFragment();

            trn.add(R.id.fl_container, shoppingMallFragment, "shoppingMallFragment");
            trn.add(R.id.fl_container, newsFragment, "newsFragment");
            trn.add(R.id.fl_container, talentFragment, "talentFragment");
            trn.add(R.id.fl_container, recruitmentFragment, "recruitmentFragment");
            trn.add(R.id.fl_container, personalFragment, "personalFragment");
            trn.add(R.id.fl_container, fleaFragment, "fleaFragment");
        }

        // The add transaction is committed before switchTo queues its own, so tab 0 is shown over
        // fully added fragments and the bar's selection matches it.
        trn.commit();
        switchTo(0);
        bttomnavigation.setCurrentItem(0);
    }

    /**
     * 切换页面
     */
    private void switchTo(int position) {
        LogUtils.logd("主页菜单position" + position);
        mCurrentPosition = position;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction trn = manager.beginTransaction();
        // Each case hides every other fragment and shows exactly one; any other position only
        // updates mCurrentPosition. commitAllowingStateLoss lets this run from onResume or
        // callbacks without throwing once state has been saved.
        switch (position) {
            case 0:
                trn.hide(newsFragment);
                trn.hide(talentFragment);
                trn.hide(recruitmentFragment);
                trn.hide(personalFragment);
                trn.show(shoppingMallFragment);
                trn.hide(fleaFragment);
                trn.commitAllowingStateLoss();
                break;
            case 1:
                trn.hide(talentFragment);
                trn.hide(recruitmentFragment);
                trn.hide(personalFragment);
                trn.hide(shoppingMallFragment);
                trn.show(newsFragment);
                trn.hide(fleaFragment);
                trn.commitAllowingStateLoss();
                break;
            case 2:
                trn.hide(shoppingMallFragment);
                trn.hide(newsFragment);

                // Tab 2 shows RecruitmentFragment only when RCTYPE equals "2". Because equals is
                // called on the literal, a null RCTYPE falls through to TalentFragment.
                if ("2".equals(AppConstants.RCTYPE)) {
                    trn.hide(talentFragment);
                    trn.show(recruitmentFragment);
                } else {
                    trn.show(talentFragment);
                    trn.hide(recruitmentFragment);
                }

                trn.hide(personalFragment);
                trn.hide(fleaFragment);
                trn.commitAllowingStateLoss();
                break;
            case 3:
                trn.hide(shoppingMallFragment);
                trn.hide(newsFragment);
                trn.hide(talentFragment);
                trn.hide(recruitmentFragment);
                trn.hide(fleaFragment);
                trn.show(personalFragment);
                trn.commitAllowingStateLoss();
                break;
            // Position 4 shows the flea fragment; the navigation listener itself only passes
            // positions 0 to 3.
            case 4:
                trn.hide(shoppingMallFragment);
                trn.hide(newsFragment);
                trn.hide(talentFragment);
                trn.hide(recruitmentFragment);
                trn.hide(personalFragment);
                trn.show(fleaFragment);
                trn.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, the activity stays open; otherwise default
        // back handling applies.
        if (JZVideoPlayer.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it is 0 until then.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the release of the back key is handled here; every other key event goes to the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return super.onKeyUp(keyCode, event);
        }
        if (JZVideoPlayer.backPress()) {
            return true;
        }
        long secondTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. A press at 10000 ms shows the toast and stores 10000. A
        // second press at 11500 (gap 1500) stops the IM service and ends the process, while one at
        // 12500 (gap 2500) shows the toast again and restarts the window.
        if (secondTime - firstTime > 2 * 1000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
            return true;
        } else {
            //停止IM服务
            stopService(new Intent(this, ImService.class));
            System.exit(0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        bttomnavigation = null;
        shoppingMallFragment = null;
        permissionsREAD = null;
    }

    @Override
    protected void onDestroy() {
        //停止IM服务
        stopService(new Intent(this, ImService.class));
        // A newer instance may already have replaced the static in its own onCreate; this check
        // leaves that reference intact.
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
}
