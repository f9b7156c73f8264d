/*
 * Shows one job posting, loaded from the server by the "id" passed in the launching intent, and
 * lets the user apply, bookmark, share, call the contact or start a chat about it. initView reads
 * the id and calls initData, which subscribes to getJobDetail. On success it stores the result in
 * jobDetailBean, fills the views, sets up the bookmark buttons and only then calls initListener,
 * so the remaining buttons do nothing until data has arrived. On failure hideDetail replaces the
 * content panel with an error panel. Phone calls go through CallPhone, which is resumed from
 * onRequestPermissionsResult when the permission is granted.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImRecordActivity;
import cn.peldario.com.shoemnetmvp.ui.im.bean.DUserBean;
import cn.peldario.com.shoemnetmvp.ui.im.dialog.ImSetRecordDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobDetailBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.ApplyImmediatelyDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;
import cn.peldario.com.shoemnetmvp.utils.CallPhone;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields without modifiers are assigned by JobDetailActivity_ViewBinding by view id, so
 * they must stay non-private and keep matching the ids used there.
 */
public class JobDetailActivity extends BaseActivity implements CommonView.callView {


    Toolbar toolbar;
    TextView title;
    LinearLayout startBar;
    TagContainerLayout mTagContainerLayout;
    TextView mrc_job_name;
    TextView mrc_job_salary;
    TextView mrc_job_hits;
    TextView mrc_job_lastupdate;
    TextView mrc_job_com_name;
    TextView mrc_job_prtag;
    TextView mrc_job_muntag;
    RelativeLayout mrc_job_company;
    TextView mrc_job_info_prtag;
    TextView mrc_job_info_addrtag;
    TextView mrc_job_info_marriagetag;
    TextView mrc_job_info_edutag;
    TextView mrc_job_info_numbertag;
    TextView mrc_job_info_reporttag;
    TextView mrc_job_description;
    TextView mrc_job_linkman;
    TextView mrc_job_linktel;
    TextView mrc_job_telphone;
    TextView mrc_job_address;
    TextView mrc_job_sc;
    TextView mrc_job_ysc;
    TextView mrc_job_fx;
    CheckBox mrc_job_tdjl;
    LinearLayout mrc_person_show;
    Button mrc_ljgt;
    TextView mrc_detail_err_msg;
    RelativeLayout mrc_detail_suc;
    LinearLayout mrc_detail_err;

    /**
     * Looked up with findViewById only when contact details are hidden, because it is not among
     * the bound fields.
     */
    private TextView NoShowTel;
    private String id;
    /**
     * Set from the poster's uid on a successful load and passed as "id" to ComDetailActivity when
     * the company row is tapped.
     */
    private String cid;
    /**
     * Created on the first call request and then reused, so onRequestPermissionsResult can
     * continue the same pending call.
     */
    private CallPhone callPhone;
    private ImSetRecordDialog ImSetRecordDialog;
    /**
     * Null until the first successful load; the dialog and share actions depend on it.
     */
    private JobDetailBean jobDetailBean;
    private ApplyImmediatelyDialog applyImmediatelyDialog;

    @Override
    public void initPresenter() {
        // Only styles the status bar: transparent background with dark (light-mode) icons.
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    /**
     * 绑定布局文件ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_job_detail;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        // The fetch starts as soon as the id is read; a missing extra leaves id null and it is
        // sent as is.
        initData();
    }

    /**
     * Switches to the error panel with the server message and hides the detail panel; used as the
     * load failure path.
     */
    public void hideDetail(String msg) {
        mrc_detail_err.setVisibility(View.VISIBLE);
        mrc_detail_err_msg.setText(msg);
        mrc_detail_suc.setVisibility(View.GONE);

    }

    /**
     * Called from the success callback of each load, so every reload replaces these listeners
     * rather than adding new ones.
     */
    private void initListener() {
        mrc_job_tdjl.setOnClickListener(v -> {
            sendResume();
        });
        mrc_job_company.setOnClickListener(v ->{
            Bundle bundle = new Bundle();
            bundle.putString("id",cid);
            startActivity(ComDetailActivity.class,bundle);
        } );
        mrc_job_fx.setOnClickListener(v -> {
            showShare();
        });
        mrc_ljgt.setOnClickListener(v->{
            setRecord();
        });
    }

    /**
     * Opens the chat-record dialog for the loaded job; the null check makes taps before loading do
     * nothing.
     */
    private void setRecord() {
       if (jobDetailBean!=null){
           ImSetRecordDialog = new ImSetRecordDialog(this);
           ImSetRecordDialog.setjobDetail(jobDetailBean.getInfo(), ImSetRecordDialogCallback);
           ImSetRecordDialog.show();
       }
    }

    /**
     * The field shares its name with the dialog class, so ImSetRecordDialog.dismiss() below acts
     * on the instance created in setRecord.
     */
    private ImSetRecordDialog.ApplyImmediatelyCallback ImSetRecordDialogCallback = new ImSetRecordDialog.ApplyImmediatelyCallback() {
        @Override
        public void applyImmediatelySuccess(DUserBean bean) {
            ImSetRecordDialog.dismiss();
            // Passes the selected contact's picture, name, job name and uid to the chat screen
            // under the keys it reads.
            Bundle bundle = new Bundle();
            bundle.putString("AvatarStr",bean.getCpic());
            bundle.putString("oname",bean.getCname());
            bundle.putString("otag",bean.getJob_name());
            bundle.putInt("ouid",bean.getCuid());
            startActivity(ImRecordActivity.class,bundle);
        }
    };
    /**
     * 分享职位
     */
    private void showShare() {
        // Text comes from the loaded company name, so this runs only after initListener has been
        // called from a successful load.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("示例网APP下载");
        oks.setTitleUrl("http://download.app.example/download/share/share.html");
        // 分享文本
        oks.setText(jobDetailBean.getInfo().getCom_name()+"-招聘；找鞋业人才请上示例网APP,专注服务鞋行业相关人士;");
        oks.setImageUrl("http://download.app.example/download/share/logo60.png");
        oks.setUrl("http://download.app.example/download/share/share.html");
        oks.show(this);
    }

    /**
     * 简历投递
     */
    private void sendResume() {
        // The null guard covers taps that happen before any data has loaded.
        if (jobDetailBean!=null){
            applyImmediatelyDialog = new ApplyImmediatelyDialog(this);
            applyImmediatelyDialog.setjobDetail(jobDetailBean.getInfo(), applyImmediatelyCallback);
            applyImmediatelyDialog.show();

            }

    }

    private ApplyImmediatelyDialog.ApplyImmediatelyCallback applyImmediatelyCallback = new ApplyImmediatelyDialog.ApplyImmediatelyCallback() {
        @Override
        public void applyImmediatelySuccess() {
            // After a successful application the bean is marked as applied, and the checkbox is
            // unchecked, disabled, greyed out and relabelled. This matches the state a later load
            // shows when isUjobState is true.
            applyImmediatelyDialog.dismiss();
            jobDetailBean.setUjobState(true);
            mrc_job_tdjl.setChecked(false);
            mrc_job_tdjl.setEnabled(false);
            mrc_job_tdjl.setBackgroundColor(Color.parseColor("#999999"));
            mrc_job_tdjl.setText("已投递");
        }
    };
    /**
     * 收藏与取消收藏
     */
    private void sendCollect(Integer favid,Integer favtype) {
        // favtype 1 adds the bookmark, and any other value removes it. Each success swaps which of
        // the two bookmark views is visible, so the visible one always offers the opposite action.
        // Failures only show the server message and leave the views unchanged.
        if (favtype == 1){
            ApiHelper.getMrcService()
                    .addfav(AppConstants.TOKEN,favid)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxObserver<String>(mContext,true) {
                        @Override
                        protected void _onNext(String rdata) {
                            ToastUitl.showToastblackImg(rdata,"");
                            mrc_job_sc.setVisibility(View.INVISIBLE);
                            mrc_job_ysc.setVisibility(View.VISIBLE);
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            ToastUitl.showToastblackImg(message,"err");
                        }
                    });
        }else {
            ApiHelper.getMrcService()
                    .delfav(AppConstants.TOKEN,favid)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxObserver<String>(mContext,true) {
                        @Override
                        protected void _onNext(String rdata) {
                            ToastUitl.showToastblackImg(rdata,"");
                            mrc_job_sc.setVisibility(View.VISIBLE);
                            mrc_job_ysc.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            ToastUitl.showToastblackImg(message,"err");
                        }
                    });
        }

    }

    /**
     *  获取数据
     */
    private void initData() {
        // flatResponse unwraps the server envelope and applySchedulers sets the threading; the
        // true flag passed to RxObserver is passed on to its base class.
        ApiHelper.getMrcService()
                .getJobDetail(AppConstants.TOKEN, id)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<JobDetailBean>(mContext, true) {
                    @Override
                    protected void _onNext(JobDetailBean rdata) {
                        // Stored first so the dialogs and share action can use it; cid is needed
                        // by the company-row listener.
                        jobDetailBean = rdata;
                        cid = String.valueOf(rdata.getInfo().getUid());
                        // Both bookmark views post the job's own id. Only the favtype chooses
                        // between adding and removing.
                        mrc_job_sc.setOnClickListener(v->{
                            sendCollect(rdata.getInfo().getId(),1);
                        });
                        mrc_job_ysc.setOnClickListener(v->{
                            sendCollect(rdata.getInfo().getId(),2);
                        });
                        // Only an already-bookmarked job changes visibility here; otherwise the
                        // layout's default visibility applies.
                        if (rdata.isFavState()){
                            mrc_job_sc.setVisibility(View.INVISIBLE);
                            mrc_job_ysc.setVisibility(View.VISIBLE);
                        }

                        // When RCTYPE is "2" the bottom action bar is hidden. For any other value
                        // it is shown and the detail panel is shortened by the bar's height, for
                        // example 1600 − 140 = 1460 px, so the content is not covered.
                        if ("2".equals(AppConstants.RCTYPE)) {
                            mrc_person_show.setVisibility(View.INVISIBLE);
                        } else {
                            mrc_person_show.setVisibility(View.VISIBLE);
                            int height = mrc_detail_suc.getHeight();
                            int i = mrc_person_show.getHeight();
                            mrc_detail_suc.getLayoutParams().height = height-i;
                        }
                        mrc_job_name.setText(rdata.getInfo().getName());
                        // Concatenating with "" turns the hit count into text, since setText with
                        // an int would be read as a resource id.
                        mrc_job_hits.setText(rdata.getInfo().getHits() + "");
                        mrc_job_salary.setText("薪资：" + rdata.getInfo().getSalarytag());
                        mrc_job_lastupdate.setText(rdata.getInfo().getLastupdate());
                        List<String> tags = new ArrayList<>();
                        // Tags are replaced only when the welfare list is non-empty; an empty list
                        // leaves the container as it was.
                        if (rdata.getInfo().getWelfare().size() != 0) {
                            for (int i = 0; i < rdata.getInfo().getWelfare().size(); i++) {
                                tags.add(rdata.getInfo().getWelfare().get(i).getName());
                            }
                            mTagContainerLayout.setTags(tags);
                        }

                        mrc_job_com_name.setText(rdata.getInfo().getCom_name());
                        mrc_job_prtag.setText("性质：" + rdata.getInfo().getPrtag());
                        mrc_job_muntag.setText("规模：" + rdata.getInfo().getMuntag());

                        JobDetailBean.InfoBean info = rdata.getInfo();
                        mrc_job_info_prtag.setText(info.getPrtag());
                        mrc_job_info_addrtag.setText(info.getAddrtag());
                        mrc_job_info_marriagetag.setText(info.getMarriagetag());
                        mrc_job_info_edutag.setText(info.getEdutag());
                        mrc_job_info_numbertag.setText(info.getNumbertag());
                        mrc_job_info_reporttag.setText(info.getReporttag());
                        mrc_job_description.setText(info.getDescription());

                        // Showtype 2 hides the contact block and shows the server's hint message
                        // instead. Any other value fills the contact block from getTouch().
                        if (rdata.getShowtype() == 2) {
                            NoShowTel = findViewById(R.id.mrc_no_show_tel);
                            NoShowTel.setVisibility(View.VISIBLE);
                            NoShowTel.setText(rdata.getHintMsg());
                            findViewById(R.id.mrc_no_show_tel).setVisibility(View.VISIBLE);
                            findViewById(R.id.mrc_show_tel).setVisibility(View.GONE);
                        } else {
                            JobDetailBean.TouchBean touch = rdata.getTouch();
                            mrc_job_linkman.setText(touch.getLinkman());
                            // The landline is preferred. The mobile number is used only when the
                            // landline is the empty string, and when both are empty the view keeps
                            // its existing text.
                            if (!"".equals(touch.getLinktel())){
                                mrc_job_linktel.setText(touch.getLinktel());
                            }else if (!"".equals(touch.getLinkphone())){
                                mrc_job_linktel.setText(touch.getLinkphone());
                            }

                            mrc_job_telphone.setOnClickListener(v -> {
                                // The number is read from the view when tapped, not when set, so
                                // it dials whatever text the view holds at that moment.
                                getCallPhone(mrc_job_linktel.getText().toString().trim());
                            });
                            mrc_job_address.setText(touch.getAddress());
                        }

                        // A job the user has already applied to gets the same disabled, grey "已投递"
                        // state that applyImmediatelySuccess sets.
                        if (rdata.isUjobState()){
                            mrc_job_tdjl.setBackgroundColor(Color.parseColor("#999999"));
                            mrc_job_tdjl.setText("已投递");
                            mrc_job_tdjl.setEnabled(false);
                        }

                        // Wired last, so the company, share, apply and chat buttons only react
                        // after a successful load.
                        initListener();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        hideDetail(message);
                    }
                });
    }

    /**
     * The first call creates the helper and later calls reuse it, keeping its pending number for
     * the permission callback.
     */
    private void getCallPhone(String phoneNum) {
        if (callPhone == null) {
            callPhone = new CallPhone(this, mContext);
        }
        callPhone.getCallPhone(phoneNum);

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 100 is handled and other codes are ignored. When the permission is
        // granted the stored helper places the call; otherwise a toast reports the failure.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("zzxzzx", "call授权成功");
                callPhone.CallPhone();
            } else {
                Log.e("zzxzzx", "call授权失败-");
                Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);

        // A height of 0 means none could be found, so the padding that pushes the bar below the
        // status bar is added only for a non-zero height.
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }

        // The default action bar title is hidden so the custom title view shows "职位详情" instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        title.setText("职位详情");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

}
