/*
 * Shows the details of one interview invitation. initView reads the user name and the invitation
 * id from the intent, then getDataInfo requests the invitation with the token, that id as a string
 * and AppConstants.RCTYPE. A successful result is handed to setViewInfo, which fills the text
 * fields and decides whether the resume line opens the resume screen; a failure only shows a
 * toast.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.InterviewInfoBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;

public class InterviewNoticeActivity extends BaseActivity {
    Toolbar toolbar;
    TextView title;
    LinearLayout startBar;
    TextView mrc_unmae;
    TextView mrc_fname;
    TextView mrc_job_name;
    TextView mrc_linkman;
    TextView mrc_linktel;
    TextView mrc_intertime;
    TextView mrc_address;
    TextView mrc_content;
    TextView mrc_resume_msg;

    @Override
    public void initPresenter() {
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        String invunames = getIntent().getStringExtra("invUname");
        // The name from the intent is shown before the request so the screen is not blank while
        // loading; null or empty leaves the field as it is.
        if (invunames != null && !invunames.isEmpty()) {
            mrc_unmae.setText(invunames);
        }
        // A missing id falls back to 0, and that value is still sent in the request.
        int id = getIntent().getIntExtra("id", 0);
        getDataInfo(id);
    }

    /**
     * 获取邀请通知的内容
     */
    private void getDataInfo(int id) {
        ApiHelper.getMrcService().getInerviewInfo(AppConstants.TOKEN, String.valueOf(id), AppConstants.RCTYPE)
                .compose(RxHelper.flatResponse()).compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<InterviewInfoBean>(mContext, false) {
                    @Override
                    protected void _onNext(InterviewInfoBean bean) {
                        setViewInfo(bean);
                    }

                    @Override
                    protected void _onError(int resultCode, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }

    /**
     * 数据赋值
     */
    private void setViewInfo(InterviewInfoBean bean) {
        // The server name replaces the intent name only when it is non-empty, so a blank name from
        // the server keeps the one passed in.
        if (bean.getUname() != null && !bean.getUname().isEmpty()) {
            mrc_unmae.setText(bean.getUname());
        }
        mrc_fname.setText(bean.getFname());
        mrc_job_name.setText(bean.getJobname());
        mrc_linkman.setText(bean.getLinkman());
        mrc_linktel.setText(bean.getLinktel());
        mrc_intertime.setText(bean.getIntertime());
        mrc_address.setText(bean.getAddress());
        mrc_content.setText(bean.getContent());
        // When isExpect is true, tapping the resume line opens ResumeDetailActivity with the uid
        // as a string; otherwise no listener is set and the line is changed to a gray notice text
        // instead.
        if (bean.isExpect()) {
            mrc_resume_msg.setOnClickListener(view -> {
                Bundle bundl = new Bundle();
                bundl.putString("uid", bean.getUid() + "");
                startActivity(ResumeDetailActivity.class, bundl);
            });
        } else {
            mrc_resume_msg.setText("该用户已删除所有简历信息");
            mrc_resume_msg.setBackgroundResource(R.color.gray99);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_interview_notice;
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int statusBarHeight1 = Utils.getStatusBarHeight(mContext);
        // Padding by the status bar height keeps the toolbar below the transparent status bar set
        // in initPresenter; a height of 0 leaves the padding alone.
        if (statusBarHeight1 != 0) startBar.setPadding(0, statusBarHeight1, 0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("邀请详细");
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
