/*
 * Shows the user's personal center: shortcuts to other screens, a header filled from a profile
 * request, and red badges set from count requests. onResume and onHiddenChanged post the shared
 * runnable on mHandlerData, which calls RealTimeUp every 5 s while visible; pausing, stopping or
 * hiding clears that handler. AppConstants.RCTYPE picks the personal or company layout and which
 * count is polled. The update item sends the installed version code, VersionCheckObserver stores
 * the reply in renew and calls RealRenew, which gets storage permission before installApk. Logout
 * goes through ConfirmDialog and LogoutCallback to loginOut.
 */
package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.dialog.ConfirmDialog;
import cn.peldario.com.shoemnetmvp.ui.login.activity.FindPasswordActivity;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.login.bean.UserBean;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MyCollectionActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.ScanHistoryActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComAttestationActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComCompanyInfoActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComHistoryResumeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComInvitationListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComLoadResumeAlreadyActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComPublishJobActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComPublishJobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComReceiverResumeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyApplyJobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyFavoriteJobActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyFollowCompanyActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyInterviewNoticeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyMemberInfoActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyResumeListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.RenewBean;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ManageAddressActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ManageInvocieActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.MyOrderActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.PersonInfoActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.RefundActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.FansListActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.FollowListActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.MyBurstActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.PersonHompageActivity;
import cn.peldario.com.shoemnetmvp.ui.personal.AboutUSActivity;
import cn.peldario.com.shoemnetmvp.ui.personal.OnlineHelpActivity;
import cn.peldario.com.shoemnetmvp.ui.personal.OpinionFeedBackActivity;
import cn.peldario.com.shoemnetmvp.ui.personal.SettingActivity;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.UpdateApp.UpdateAppUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Locale;
import java.util.Objects;

public class PersonalFragment extends BaseFragment {
    /**
     * True while the fragment is shown. Only onHiddenChanged sets it, so it keeps its default
     * false until the fragment has been hidden and shown once. Until then the runnable and
     * onResume skip their refresh.
     */
    protected boolean isVisible;
    /**
     * Polling loop for the badge counts: each run calls RealTimeUp and reposts itself on
     * mHandlerData, and it stops when the activity finishes or the fragment is not visible.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A finishing activity drops the handler reference, so this run and any later one do
            // not reschedule.
            if (getActivity().isFinishing()) {
                mHandlerData = null;
            } else if (mHandlerData != null) {
                // Returning here without a repost ends the loop, and only a new post from onResume
                // or onHiddenChanged restarts it.
                if (!isVisible) {
                    return;
                }
                RealTimeUp();

                // Self-repost keeps the badges refreshing every 5000 ms until the handler's
                // callbacks are removed.
                mHandlerData.postDelayed(this, 5000);
            }
        }
    };
    /**
     * Set true at the start of each RealRenew and cleared by the first refused storage permission,
     * so one refusal blocks the install for that request.
     */
    private Boolean isAllGranted;
    /**
     * Carries the polling runnable. Its callbacks are cleared on pause, stop and hide, and it is
     * replaced by a new Handler whenever the fragment is shown again.
     */
    private Handler mHandlerData;
    /**
     * 头条
     */
    TextView tvHistory;
    TextView tvCollection;
    TextView tvpersonPage;
    TextView tvMyOrder;
    TextView tvFans;
    TextView tvFollow;
    TextView tvBurst;
    ImageView ivAvatar;
    TextView tvName;
    TextView tvBursts;
    /**
     * 订单
     */
    TextView tvWaitPay;
    TextView tvWaitReceipt;
    TextView tvWaitEvaluate;
    TextView tvBuyAlready;
    TextView tvSupplyAlready;
    TextView tvPublishBuy;
    TextView tvCustomerService;
    /**
     * 招聘中心
     */
    TextView mrcMyResume;
    TextView mrcMyApplyJob;
    TextView mrcMyFollowCompany;
    TextView mrcMyInterviewNotice;
    TextView mrc_my_favorite_job;
    TextView mrc_my_member_info;
    RelativeLayout rlHeader;
    ImageView ivCheckStatus;
    /**
     * 企业招聘
     */
    TextView com_receiver_resume;
    TextView com_history_resume;
    TextView com_publish_job;
    TextView com_publish_job_list;
    TextView com_load_resume_already;
    TextView com_company_info;
    TextView com_invitation_list;
    TextView com_attestation;
    /**
     * 设置分享
     */
    TextView tv_share;
    TextView tvSetting;
    /**
     * 其他
     */
    TextView tvAddressManagement;
    TextView tvInvoiceManage;
    TextView tvEditPassword;
    TextView tvLogout;
    TextView tvFeedback;
    TextView tvOnlineHelp;
    TextView tvAboutUs;
    TextView tvVersionUpdate;
    LinearLayout llMyJob;
    LinearLayout llRecruitmentCenter;
    /**
     * Reused across permission prompts; each showDialogSetting call overwrites its title, message
     * and buttons before showing it.
     */
    private AlertDialog.Builder builder = null;
    /**
     * Latest update info from the server, written by VersionCheckObserver just before it calls
     * RealRenew; RealRenew does nothing while this is null.
     */
    RenewBean renew = null;

    @Override
    public void onResume() {
        super.onResume();
        // Role switch: "1" hides the recruitment center and audit badge and uses the personal
        // header. "2" hides the job-seeker block, shows the badge and uses the company header. Any
        // other value leaves the layout unchanged.
        if ("1".equals(AppConstants.RCTYPE)) {
            llRecruitmentCenter.setVisibility(View.GONE);
            rlHeader.setBackgroundResource(R.drawable.bg_person);
            ivCheckStatus.setVisibility(View.GONE);

        } else if ("2".equals(AppConstants.RCTYPE)) {
            rlHeader.setBackgroundResource(R.drawable.bg_company);
            llMyJob.setVisibility(View.GONE);
            ivCheckStatus.setVisibility(View.VISIBLE);
        }
        // Both branches post the runnable at once; the first also creates the handler, which is
        // null on first resume or after a finishing activity dropped it.
        if (mHandlerData == null) {
            mHandlerData = new Handler();
            mHandlerData.postDelayed(runnable, 0);
        } else {
            mHandlerData.postDelayed(runnable, 0);
        }
        // Profile reload on resume happens only when isVisible is true; initView already loads it
        // once on creation.
        if (isVisible) {
            getinfo();
        }
    }

    /**
     * Fetches the one badge count for the current role with the stored token. A count above zero
     * paints the matching item red, and anything else clears the background with resource 0. For
     * example, a count of 3 for a role "1" user marks the interview notice item red.
     */
    private void RealTimeUp() {
        if ("1".equals(AppConstants.RCTYPE)) {
            ApiHelper.getMrcService()
                    .getCountUserIdMsgCount(AppConstants.TOKEN)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxObserver<Integer>(getActivity(), false) {
                        @Override
                        protected void _onNext(Integer count) {
                            if (count > 0) {
                                mrcMyInterviewNotice.setBackgroundResource(R.drawable.personal_item_red_bg);
                            } else {
                                mrcMyInterviewNotice.setBackgroundResource(0);
                            }
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            // Each failed poll shows a toast, so a lasting error repeats the toast
                            // every 5 s while polling runs.
                            ToastUitl.showShort(message);
                        }
                    });
        } else if ("2".equals(AppConstants.RCTYPE)) {
            ApiHelper.getMrcService()
                    .getComUserJobCount(AppConstants.TOKEN)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxObserver<Integer>(getActivity(), false) {
                        @Override
                        protected void _onNext(Integer count) {
                            if (count > 0) {
                                com_receiver_resume.setBackgroundResource(R.drawable.personal_item_red_bg);
                            } else {
                                com_receiver_resume.setBackgroundResource(0);
                            }
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            ToastUitl.showShort(message);
                        }
                    });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHandlerData != null) {
            // Passing null removes every pending post on this handler, which ends the 5 s loop.
            mHandlerData.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Repeats the clearing from onPause so no poll stays queued once the fragment is stopped.
        if (mHandlerData != null) {
            mHandlerData.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Feeds the runnable's visibility check and the profile reload in onResume.
        isVisible = !hidden;
        if (hidden) {
            if (mHandlerData != null) {
                mHandlerData.removeCallbacksAndMessages(null);
            }

        } else {
            getinfo();
            // A fresh handler is made on each show; the previous one had its callbacks cleared
            // when the fragment was hidden.
            mHandlerData = new Handler();
            mHandlerData.postDelayed(runnable, 0);
        }
    }


    /**
     * Loads the user's profile with the token and fills the header: name, fan and follow counts,
     * audit badge and avatar. Errors are ignored, so a failed request leaves the header as it was.
     */
    private void getinfo() {
        ApiHelper.getDefault(1)
                .getNewInfo(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<UserBean>(getActivity(), false) {
                    @Override
                    protected void _onNext(UserBean bean) {
                        tvName.setText(bean.getName());
                        tvFans.setText(String.format(Locale.getDefault(), "%d 粉丝 · ", bean.getMember_fans()));
                        tvFollow.setText(String.format(Locale.getDefault(), "%d关注", bean.getMember_follow()));
                        // rcrz picks the audit icon: 0 shows the checking icon, 1 the approved
                        // icon, and any other value the failed icon.
                        if (0 == bean.getRcrz()) {
                            ivCheckStatus.setBackgroundResource(R.drawable.icon_checking);
                        } else if (1 == bean.getRcrz()) {
                            ivCheckStatus.setBackgroundResource(R.drawable.icon_auth_already);
                        } else {
                            ivCheckStatus.setBackgroundResource(R.drawable.icon_check_fail);
                        }
                        // The avatar URL is saved both to preferences and to AppConstants, so
                        // later reads from either source get the same value.
                        SPUtils.put("avatar", bean.getAvatar());
                        AppConstants.avatar = bean.getAvatar();
                        // A random query parameter gives each load a different URL string, e.g.
                        // avatar.png?key=0.42, so a changed avatar at the same path is not matched
                        // to the previous URL.
                        ImageLoaderUtils.displayRound(getActivity(), ivAvatar, bean.getAvatar() + "?key=" + Math.random(), 1);
                    }

                    @Override
                    protected void _onError(int code, String message) {

                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_person;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Loads the profile once and wires every click handler; the view fields are dereferenced here,
     * so they must be non-null by now.
     */
    @Override
    protected void initView() {
        getinfo();
        ininListener();
    }

    /**
     * Maps each item to the screen it opens; a few pass extras in a Bundle or use
     * startActivityForResult.
     */
    private void ininListener() {

        ivAvatar.setOnClickListener(view -> startActivity(PersonInfoActivity.class));
        tvFans.setOnClickListener(view -> startActivity(FansListActivity.class));
        tvFollow.setOnClickListener(view -> startActivity(FollowListActivity.class));
        tvBurst.setOnClickListener(view -> startActivity(MyBurstActivity.class));
        tvBursts.setOnClickListener(view -> startActivity(MyBurstActivity.class));
        // The three order shortcuts open the same order list with an order_state string
        // (state_new, state_send or state_noeval); tvMyOrder opens it without one.
        tvWaitPay.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("order_state", "state_new");
            startActivity(MyOrderActivity.class, bundle);
        });
        tvWaitReceipt.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("order_state", "state_send");
            startActivity(MyOrderActivity.class, bundle);
        });
        tvWaitEvaluate.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("order_state", "state_noeval");
            startActivity(MyOrderActivity.class, bundle);
        });
        tvCustomerService.setOnClickListener(view -> startActivity(RefundActivity.class));
        tvMyOrder.setOnClickListener(view -> startActivity(MyOrderActivity.class));
        tvpersonPage.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Opens the current user's own home page, keyed by AppConstants.scid.
            bundle.putInt("uid", AppConstants.scid);
            startActivity(PersonHompageActivity.class, bundle);
        });
        tvCollection.setOnClickListener(view -> startActivity(MyCollectionActivity.class));
        tvHistory.setOnClickListener(view -> startActivity(ScanHistoryActivity.class));
        mrcMyResume.setOnClickListener(view -> startActivity(MyResumeListActivity.class));
        mrcMyApplyJob.setOnClickListener(view -> startActivity(MyApplyJobListActivity.class));
        mrcMyFollowCompany.setOnClickListener(view -> startActivity(MyFollowCompanyActivity.class));
        mrcMyInterviewNotice.setOnClickListener(view -> startActivity(MyInterviewNoticeActivity.class));
        mrc_my_favorite_job.setOnClickListener(view -> startActivity(MyFavoriteJobActivity.class));
        mrc_my_member_info.setOnClickListener(view -> startActivity(MyMemberInfoActivity.class));
        com_receiver_resume.setOnClickListener(view -> startActivity(ComReceiverResumeActivity.class));
        com_history_resume.setOnClickListener(view -> startActivity(ComHistoryResumeActivity.class));
        com_publish_job.setOnClickListener(view -> startActivity(ComPublishJobActivity.class));
        com_publish_job_list.setOnClickListener(view -> startActivity(ComPublishJobListActivity.class));
        com_load_resume_already.setOnClickListener(view -> startActivity(ComLoadResumeAlreadyActivity.class));
        com_company_info.setOnClickListener(view -> startActivity(ComCompanyInfoActivity.class));
        com_invitation_list.setOnClickListener(view -> startActivity(ComInvitationListActivity.class));
        com_attestation.setOnClickListener(view -> startActivityForResult(ComAttestationActivity.class, 666));
        tvAddressManagement.setOnClickListener(view -> startActivity(ManageAddressActivity.class));
        tvFeedback.setOnClickListener(view -> startActivity(OpinionFeedBackActivity.class));
        tvOnlineHelp.setOnClickListener(view -> startActivity(OnlineHelpActivity.class));
        tvAboutUs.setOnClickListener(view -> startActivity(AboutUSActivity.class));
        // Fetched once while wiring; requireNonNull throws if the fragment has no activity at this
        // point.
        PackageManager packageManager = Objects.requireNonNull(getActivity()).getPackageManager();
        tvVersionUpdate.setOnClickListener(view -> {
            // versionCode stays 0 when the package lookup fails, and 0 is then sent to getRenew.
            int versionCode = 0;
            try {
                versionCode = packageManager.getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            ApiHelper.getMrcService()
                    .getRenew(versionCode)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new VersionCheckObserver(this, getActivity(), false));
        });
        tvInvoiceManage.setOnClickListener(view -> startActivity(ManageInvocieActivity.class));
        // Password change reuses the find-password screen, told apart by the title extra.
        tvEditPassword.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "修改密码");
            startActivity(FindPasswordActivity.class, bundle);
        });
        tvLogout.setOnClickListener(view -> {
            // LogoutCallback calls loginOut only for callback type 1, and setCancelable(false)
            // keeps the back key from dismissing the prompt.
            ConfirmDialog dialog = new ConfirmDialog(getContext(), new LogoutCallback(this));
            dialog.setContent("确定退出当前账号吗？");
            dialog.hideHeadline();
            dialog.setCancelable(false);
            dialog.show();
        });
        tv_share.setOnClickListener(view -> showShare());
        tvSetting.setOnClickListener(view -> startActivity(SettingActivity.class));
    }

    /**
     * Configures a one-key share with a fixed title, text, link and image URL and opens the share
     * picker, with SSO turned off during authorization.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("示例应用");
        oks.setTitleUrl("http://download.app.example/download/share/share.html");
        oks.setText("看鞋业头条、找鞋材鞋机、求职招聘、找业务订单库存，丰富多彩、应有尽有，专注服务鞋产业");

//网络图片的url
        oks.setImageUrl("http://download.app.example/download/share/logo60.png");
        oks.setUrl("http://download.app.example/download/share/share.html");
// 启动分享GUI
        oks.show(getContext());
    }

    /**
     * Asks for read and write storage permission. requestEach emits one result per permission in
     * request order. The install starts only on the write grant, and only if no earlier result
     * cleared isAllGranted. For example, read granted then write granted gives one installApk
     * call, while read refused then write granted gives none.
     */
    final void RealRenew() {
        if (renew == null) return;

        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));
        // Reset per request so a refusal from an earlier attempt does not block this one.
        isAllGranted = true;
        //先申请权限
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (isAllGranted) {
                                installApk(renew);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』
                        isAllGranted = false;
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        if ((Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) && isAllGranted) {
                            showDialogSetting("需要打开存存储空间权限更新数据");
                            isAllGranted = false;
                        }
                    }
                });


    }

    private void showDialogSetting(String message) {
        // Built lazily on first use with the fragment's context, then reused.
        if (builder == null) {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle("权限提示");
        builder.setMessage(message);
        // Cancel has an empty handler, so the dialog just closes without action.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startAppSettings();
            }
        });
        // Not cancelable, so only the two buttons close it.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动系统设置
     */
    private void startAppSettings() {
        // A package: URI opens this app's details page in system settings, where the user can
        // grant the refused storage permission.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + Objects.requireNonNull(getActivity()).getPackageName()));
        startActivity(intent);
    }

    /**
     * Hands the server version code and name, download URL and remark to UpdateAppUtils, with its
     * notification off and the needFitAndroidN flag false.
     */
    private void installApk(RenewBean renew) {

        UpdateAppUtils.from(getActivity())
                .serverVersionCode(renew.getVersionCode()).
                serverVersionName(renew.getVersionName()).
                apkPath(renew.getDown_url())
                .updateInfo(renew.getRemark())
                .showNotification(false).needFitAndroidN(false).update();


    }

    /**
     * Clears the session in both places the app keeps it, preferences and AppConstants. It resets
     * type and RCTYPE to "1" and the ids to 0, then opens the login screen and finishes the host
     * activity so back does not return here. Called from LogoutCallback.
     */
    final void loginOut() {
        SPUtils.put("uname", "");
        SPUtils.put("token", "");
        SPUtils.put("type", "1");
        SPUtils.put("avatar", "");
        SPUtils.put("isLogin", false);
        SPUtils.put("rcid", 0);
        SPUtils.put("scid", 0);
        AppConstants.uname = "";
        AppConstants.TOKEN = "";
        AppConstants.RCTYPE = "1";
        AppConstants.avatar = "";
        AppConstants.isLogin = false;
        AppConstants.rcid = 0;
        AppConstants.scid = 0;

        startActivity(LoginActivity.class);
        Objects.requireNonNull(getActivity()).finish();
    }


}
