/*
 * Shows one company's detail screen. initView reads the company id from the intent, and initData
 * fetches the detail with the shared token. The success callback fills the header and contact
 * views, sets the follow checkbox, and only then calls initFragment, so the job-list fragment gets
 * the company name set in that same callback. The follow checkbox posts through attention. The
 * call buttons go through a CallPhone helper made on first use, and its permission result comes
 * back to onRequestPermissionsResult under request code 100. Selecting tab 0 shows the job
 * fragment.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComDetailBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.fragment.CompanyJobFragment;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;
import cn.peldario.com.shoemnetmvp.utils.CallPhone;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业详情
 */

public class ComDetailActivity extends BaseActivity implements CommonView.callView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_share)
    ImageView share;
    @BindView(R.id.tv_collect)
    CheckBox mrc_com_collect;
    @BindView(R.id.startBar)
    LinearLayout startBar;

    @BindView(R.id.mrc_company_logo)
    SimpleDraweeView mrc_company_logo;
    @BindView(R.id.mrc_company_name)
    TextView mrc_company_name;
    @BindView(R.id.mrc_company_address)
    TextView mrc_company_address;
    @BindView(R.id.mrc_company_pr)
    TextView mrc_company_pr;
    @BindView(R.id.mrc_company_mun)
    TextView mrc_company_mun;
    @BindView(R.id.mrc_company_money)
    TextView mrc_company_money;
    @BindView(R.id.mrc_company_hy)
    TextView mrc_company_hy;
    @BindView(R.id.mrc_company_content)
    TextView mrc_company_content;
    @BindView(R.id.mrc_company_linkman)
    TextView mrc_company_linkman;
    @BindView(R.id.mrc_company_linktel)
    TextView mrc_company_linktel;
    @BindView(R.id.mrc_company_calltel)
    TextView mrc_company_calltel;
    @BindView(R.id.mrc_company_linkphone)
    TextView mrc_company_linkphone;
    @BindView(R.id.mrc_company_callphone)
    TextView mrc_company_callphone;
    @BindView(R.id.mrc_company_linkmail)
    TextView mrc_company_linkmail;
    @BindView(R.id.mrc_company_website)
    TextView mrc_company_website;
    @BindView(R.id.mrc_company_addr)
    TextView mrc_company_addr;
    @BindView(R.id.mrc_company_telHide)
    TextView mrc_company_telHide;
    @BindView(R.id.mrc_company_telShow)
    LinearLayout mrc_company_telShow;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Created in initFragment once the detail has loaded; switchTo shows it for tab position 0.
     */
    private CompanyJobFragment jobListFragment;
    /**
     * Made on the first call request and then reused, so the permission result for code 100
     * retries on the same instance.
     */
    private CallPhone callPhone;
    /**
     * Company id from the intent extra "id". It is sent as a string to getComDetail but parsed to
     * an int for the fragment and for checkatn, so it has to hold a decimal integer.
     */
    private String id;
    /**
     * Filled from the detail response; used in the share text and passed to the job fragment.
     */
    private String cname;
    private CommonAdapter<JobBean> adapter;
    private List<JobBean> mDatas;

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_com_detail;
    }

    /**
     * No presenter is made here because this screen issues its requests directly; only the base
     * class's status bar styling is applied.
     */
    @Override
    public void initPresenter() {
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        mDatas = new ArrayList<>();
        // Only one tab is added, so switchTo has only position 0 to handle.
        tabLayout.addTab(tabLayout.newTab().setText("招聘岗位"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTo(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // initListener does nothing but start the detail request.
        initListener();
    }

    /**
     * Shows the fragment for a tab position; any position other than 0 falls through and nothing
     * is committed. commitAllowingStateLoss lets the commit run even after the state has been
     * saved.
     */
    private void switchTo(int position) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.show(jobListFragment);
                transaction.commitAllowingStateLoss();
                break;

        }
    }

    private void initListener() {
        //获取详情
        initData();
    }

    /**
     * Builds a one-key share with a fixed title, link and image, and a text that begins with
     * cname. The share button is wired in initFragment, after cname is set, so the text carries
     * the loaded name.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();  //关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("示例网APP下载");   // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("http://download.example/download/share/share.html");
// text是分享文本，所有平台都需要这个字段
        oks.setText(cname+"-招聘；找鞋业人才请上示例网APP,专注服务鞋行业相关人士;");
//分享网络图片
        oks.setImageUrl("http://download.example/download/share/logo60.png");
// url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://download.example/download/share/share.html");
//启动分享GUI
        oks.show(this);
    }

    /**
     * Adds the job-list fragment into fl_container, passing the company id as an int and the name
     * as its arguments, then wires the share button. It is called only from the detail success
     * callback.
     */
    private void initFragment() {

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        //列表
        jobListFragment = new CompanyJobFragment();
        Bundle bundle = new Bundle();
        // Integer.parseInt throws NumberFormatException if id is null or not numeric.
        bundle.putInt("id",Integer.parseInt(id));
        bundle.putString("cname",cname);
        jobListFragment.setArguments(bundle);
        transaction.add(R.id.fl_container, jobListFragment, "jobListFragment");
        transaction.commitAllowingStateLoss();

        share.setOnClickListener(view ->//分享
                showShare()
        );

    }

    private void initData() {

        // flatResponse unwraps the server response, so _onNext receives the ComDetailBean itself,
        // while _onError gets an error code and message that are shown in a toast.
        ApiHelper.getMrcService().getComDetail(AppConstants.TOKEN, id)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<ComDetailBean>(mContext, true) {
                    @Override
                    protected void _onNext(ComDetailBean bean) {
                        ComDetailBean.DetailBean detail = bean.getDetail();
                        // Stored before initFragment runs, so the fragment arguments and the share
                        // text both carry the name.
                        cname = detail.getName();
                        // The logo string is parsed into a Uri for the drawee view to load.
                        Uri uri = Uri.parse(detail.getLogo());
                        mrc_company_logo.setImageURI(uri);
                        mrc_company_name.setText(detail.getName());
                        mrc_company_address.setText(detail.getAddrtag());
                        mrc_company_pr.setText(detail.getPrtag());
                        mrc_company_mun.setText(detail.getMuntag());
                        mrc_company_money.setText(detail.getMoney());
                        mrc_company_hy.setText(detail.getHytag());
                        mrc_company_content.setText(detail.getContent());

                        ComDetailBean.TouchBean touch = bean.getTouch();

                        // A showtype of 1 reveals the contact block. Any other value hides the
                        // follow checkbox and shows the server's hint message in place of the
                        // contacts.
                        if(bean.getShowtype()==1){
                            mrc_company_linkman.setText(touch.getLinkman());
                            // An empty or "0" number hides its call button and leaves the number
                            // text unset; otherwise the button dials that number. For example, a
                            // linktel of "0" hides mrc_company_calltel.
                            if("".equals(touch.getLinktel())||"0".equals(touch.getLinktel()))
                                mrc_company_calltel.setVisibility(View.GONE);
                            else {
                                mrc_company_linktel.setText(touch.getLinktel());
                                mrc_company_calltel.setOnClickListener(view -> getCallPhone(touch.getLinktel()));
                            }

                            // The mobile number follows the same rule: "" or "0" hides
                            // mrc_company_callphone.
                            if("".equals(touch.getLinkphone())||"0".equals(touch.getLinkphone()))
                                mrc_company_callphone.setVisibility(View.GONE);
                            else {
                                mrc_company_linkphone.setText(touch.getLinkphone());
                                mrc_company_callphone.setOnClickListener(view -> getCallPhone(touch.getLinkphone()));
                            }

                            mrc_company_linkmail.setText(touch.getLinkmail());
                            mrc_company_addr.setText(touch.getAddress());
                            mrc_company_website.setText(touch.getWebsite());

                            mrc_company_telHide.setVisibility(View.GONE);
                            mrc_company_telShow.setVisibility(View.VISIBLE);
                        }else{
                            mrc_com_collect.setVisibility(View.GONE);
                            mrc_company_telHide.setText(bean.getHintMsg());
                            mrc_company_telHide.setVisibility(View.VISIBLE);
                            mrc_company_telShow.setVisibility(View.GONE);
                        }

                        // gzState picks the followed or unfollowed icon. setBounds uses the
                        // minimum width for both sides, so the icon is drawn square at that width.
                        if(bean.isGzState()){
                            mrc_com_collect.setChecked(true);
                            Drawable mrc = getResources().getDrawable(R.mipmap.mrc_icon_ysc);
                            /// 这一步必须要做,否则不会显示.
                            mrc.setBounds(0, 0, mrc.getMinimumWidth(), mrc.getMinimumWidth());
                            mrc_com_collect.setCompoundDrawables(mrc, null, null, null);
                        }else {
                            mrc_com_collect.setChecked(false);
                            Drawable mrc = getResources().getDrawable(R.mipmap.mrc_icon_sc);
                            /// 这一步必须要做,否则不会显示.
                            mrc.setBounds(0, 0, mrc.getMinimumWidth(), mrc.getMinimumWidth());
                            mrc_com_collect.setCompoundDrawables(mrc, null, null, null);
                        }
                        // A CheckBox toggles before its click listener runs. So checked here means
                        // the user asked to follow (type 1), and unchecked means unfollow (type
                        // 2).
                        mrc_com_collect.setOnClickListener(view -> {
                            if(mrc_com_collect.isChecked()){
                                attention(1);
                            }else {
                                attention(2);
                            }
                        });
                        // Runs last, so the fragment is built with the cname assigned above.
                        initFragment();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }


    /**
     * Creates the helper only if it is null and then delegates the number to it. This keeps one
     * instance for the later permission callback.
     */
    private void getCallPhone(String tel) {
        if(callPhone==null)
            callPhone = new CallPhone(this,mContext);
        callPhone.getCallPhone(tel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled. If the first result is granted, the call is retried
        // through callPhone; otherwise a failure toast is shown. An empty grant array, as with a
        // cancelled request, counts as denied.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("cccccc", "授权成功");
                    callPhone.CallPhone();
                } else {
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                    Log.e("cccccc", "授权失败");
                }
                break;
        }
    }

    /**
     * Posts follow (type 1) or unfollow (type 2) for this company. On success, the checked state
     * and icon are set to match the type. On error, the checked state is set to the opposite of
     * the type, which undoes the click's toggle, and the icon is left as it was.
     */
    private void attention(int type){
        ApiHelper.getMrcService().checkatn(AppConstants.TOKEN,Integer.valueOf(id),type)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String message) {
                        // Type 1 shows a fixed success text; type 2 shows the message returned by
                        // the server.
                        if(type==1) {
                            ToastUitl.showToastblackImg("关注成功", "");
                            mrc_com_collect.setChecked(true);
                            Drawable mrc = getResources().getDrawable(R.mipmap.mrc_icon_ysc);
                            /// 这一步必须要做,否则不会显示.
                            mrc.setBounds(0, 0, mrc.getMinimumWidth(), mrc.getMinimumWidth());
                            mrc_com_collect.setCompoundDrawables(mrc, null, null, null);
                        }else {
                            ToastUitl.showToastblackImg(message, "");
                            mrc_com_collect.setChecked(false);
                            Drawable mrc = getResources().getDrawable(R.mipmap.mrc_icon_sc);
                            /// 这一步必须要做,否则不会显示.
                            mrc.setBounds(0, 0, mrc.getMinimumWidth(), mrc.getMinimumWidth());
                            mrc_com_collect.setCompoundDrawables(mrc, null, null, null);
                        }

                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // Example: a failed follow (type 1) sets checked back to false.
                        mrc_com_collect.setChecked(type != 1);
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }

    /**
     * Makes the share and follow controls visible and installs the toolbar as the action bar, with
     * back finishing the screen. The default title is hidden so the custom title view shows
     * instead.
     */
    @Override
    public void setToolbar() {
        share.setVisibility(View.VISIBLE);
        mrc_com_collect.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back);
        this.setSupportActionBar(toolbar);
        //沉浸状态栏
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        // A status bar height of 0 leaves the top padding untouched.
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }
        /**
         * 使用自定义Title
         */
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("企业详情");
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
