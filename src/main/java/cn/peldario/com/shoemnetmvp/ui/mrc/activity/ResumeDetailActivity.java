/*
 * Shows one resume, fetched by the "id" and "uid" extras, and offers the actions its response
 * allows. initDate fills the views from ResumeDetailBean; when comtype is 1 the contact details,
 * dial buttons and download toggle are shown, otherwise a hint message replaces them and the
 * button bar is hidden. The photo is downloaded on a worker thread and handed to the main-thread
 * handle for display. The chat dialog and the interview-invite dialog take their data from the
 * loaded bean and report success through callbacks held in fields. A "browse" extra also reports
 * the view through comeditInvite.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeDetailBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.InviteInterviewDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;
import cn.peldario.com.shoemnetmvp.utils.CallPhone;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResumeDetailActivity extends BaseActivity implements CommonView.callView {

    TextView mrc_resume_uname;
    TextView mrc_resume_lastupdate;
    ImageView mrc_resume_photo;
    TextView mrc_resume_sex;
    TextView mrc_resume_age;
    TextView mrc_resume_exp;
    TextView mrc_resume_edu;
    TextView mrc_resume_living;
    TextView mrc_resume_Job_yx;
    TextView mrc_resume_Job_salary;
    TextView mrc_resume_job_type;
    TextView mrc_resume_Job_report;
    TextView mrc_resume_Job_addr;
    TextView mrc_resume_Job_hy;
    TextView mrc_resume_Job_status;
    TextView mrc_resume_telphone;
    TextView mrc_resume_email;
    TextView mrc_resume_calltel;
    CheckBox mrc_resume_collect;
    LinearLayout mrc_touch_show;
    TextView mrc_touch_hide;
    LinearLayout mrc_button_show;
    TextView mrc_resume_hits;

    LinearLayout startBar;
    Toolbar toolbar;
    TextView title;
    TextView mrc_resume_callphone;
    Button mrc_ljgt;
    private String id;
    private String uid;
    /**
     * Null until initDate succeeds; setRecord checks it before opening the chat dialog.
     */
    private ResumeDetailBean resumeDetailBean;
    private CallPhone callPhone;
    /**
     * The field shares its name with its type, so the callback below reaches the field through
     * ResumeDetailActivity.this.
     */
    private ImSetRecordDialog ImSetRecordDialog;
    TextView mrc_resume_msyq;
    private InviteInterviewDialog inviteInterviewDialog;
    TextView mrc_resume_ymsyq;

    /**
     * On success the chat dialog is closed and ImRecordActivity opens with the other party's
     * avatar, name, job tag and uid taken from the DUserBean.
     */
    private ImSetRecordDialog.ApplyImmediatelyCallback ImSetRecordDialogCallback = new ImSetRecordDialog.ApplyImmediatelyCallback() {
        @Override
        public void applyImmediatelySuccess(DUserBean dUserBean) {
            ResumeDetailActivity.this.ImSetRecordDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("AvatarStr", dUserBean.getRpic());
            bundle.putString("oname", dUserBean.getRname());
            bundle.putString("otag", dUserBean.getJob_name());
            bundle.putInt("ouid", dUserBean.getRuid());
            startActivity(ImRecordActivity.class, bundle);
        }
    };

    @Override
    public void initPresenter() {
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_resume_detail;
    }

    @Override
    public void initView() {
        // Set early so it is in place when finish runs.
        setResult(RESULT_OK);
        // id keys the detail request, the download and the browse report; uid is passed only to
        // getResumeDetail.
        id = getIntent().getStringExtra("id");
        uid = getIntent().getStringExtra("uid");
        initDate();
        String browse = getIntent().getStringExtra("browse");
        // Any value of the "browse" extra triggers the report; only its absence skips it.
        if (browse != null){
            setBrowseOn();
        }
    }

    private void setBrowseOn() {
        // id must be a decimal integer string here, since Integer.parseInt throws otherwise.
        ApiHelper.getMrcService().comeditInvite(AppConstants.TOKEN, Integer.parseInt(id), 2)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {

                    }

                    @Override
                    protected void _onError(int code, String err) {
                        ToastUitl.showToastblackImg(err, "err");
                    }
                });
    }

    private void initListenner() {
        // Wired only from initDate's success path, so the button does nothing until the detail has
        // loaded.
        mrc_ljgt.setOnClickListener(view -> setRecord());
    }

    private void setRecord() {

        if (resumeDetailBean != null) {
            ImSetRecordDialog = new ImSetRecordDialog(this);
            ImSetRecordDialog.setjobDetail(resumeDetailBean.getInfo(), ImSetRecordDialogCallback);
            ImSetRecordDialog.show();
        }
    }

    private void initDate() {
        ApiHelper.getMrcService().getResumeDetail(AppConstants.TOKEN, id, uid)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<ResumeDetailBean>(mContext, true) {
                    @Override
                    protected void _onNext(ResumeDetailBean resume) {
                        // Kept for setRecord, which hands its InfoBean to the chat dialog.
                        resumeDetailBean = resume;
                        ResumeDetailBean.InfoBean info = resume.getInfo();
                        mrc_resume_uname.setText(info.getUname());
                        mrc_resume_lastupdate.setText(info.getLastupdate());

                        mrc_resume_sex.setText(info.getSextag());
                        mrc_resume_age.setText(String.valueOf(info.getAge()));
                        mrc_resume_exp.setText(info.getExptag());
                        mrc_resume_hits.setText(String.valueOf(info.getHits()));
                        mrc_resume_edu.setText(info.getEdutag());
                        mrc_resume_living.setText(info.getLiving());

                        mrc_resume_Job_yx.setText(info.getJob_yx());
                        mrc_resume_Job_salary.setText(info.getSalarytag());
                        mrc_resume_job_type.setText(info.getTypetag());
                        mrc_resume_Job_report.setText(info.getReporttag());
                        mrc_resume_Job_addr.setText(info.getAddrtag());
                        mrc_resume_Job_hy.setText(info.getHytag());
                        mrc_resume_Job_status.setText(info.getJobstatustag());

                        // With comtype 1 the contact block stays visible and both dial views call
                        // the same number.
                        if (resume.getComtype() == 1) {

                            mrc_resume_telphone.setText(resume.getTouch().getTelphone());
                            String telphone = resume.getTouch().getTelphone();
                            mrc_resume_calltel.setOnClickListener(view1 -> ResumeDetailActivity.this.getCallPhone(telphone));
                            mrc_resume_callphone.setOnClickListener(view1 -> ResumeDetailActivity.this.getCallPhone(telphone));
                            mrc_resume_email.setText(resume.getTouch().getEmail());

                            // An already downloaded resume gets a checked, disabled toggle with
                            // the downloaded icon; otherwise a click starts downloadResume(1).
                            if (resume.isDown()) {
                                mrc_resume_collect.setChecked(true);
                                mrc_resume_collect.setEnabled(false);
                                Drawable nav_up = getResources().getDrawable(R.mipmap.mrc_icon_ysc);
                                // Width and height both come from getMinimumWidth, so the icon is
                                // drawn square.
                                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumWidth());
                                mrc_resume_collect.setCompoundDrawables(null, nav_up, null, null);
                                mrc_resume_collect.setText("已下载");
                            } else {
                                Drawable nav_up = getResources().getDrawable(R.mipmap.mrc_icon_sc);
                                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumWidth());
                                mrc_resume_collect.setCompoundDrawables(null, nav_up, null, null);
                                mrc_resume_collect.setChecked(false);
                                mrc_resume_collect.setText("下载");
                                mrc_resume_collect.setOnClickListener(view1 -> downloadResume(1));
                            }
                            // Shrinks mrc_RelativeLayout by the button bar's height, e.g. 1200 px
                            // minus a 150 px bar gives 1050 px; getHeight reads 0 for a view not
                            // yet laid out.
                            int rlh = findViewById(R.id.mrc_RelativeLayout).getHeight();
                            int buttonBarHeight = ResumeDetailActivity.this.mrc_button_show.getHeight();
                            findViewById(R.id.mrc_RelativeLayout).getLayoutParams().height = rlh-buttonBarHeight;

                        } else {
                            // Without contact access the hint message from the server takes the
                            // place of the contact block, and the button bar is hidden.
                            mrc_touch_show.setVisibility(View.GONE);
                            mrc_touch_hide.setVisibility(View.VISIBLE);
                            mrc_touch_hide.setText(resume.getHintMsg());
                            mrc_button_show.setVisibility(View.GONE);
                        }

                        // Not yet invited: a click opens the invite dialog for this user; already
                        // invited: the invite view is swapped for mrc_resume_ymsyq, the same state
                        // the invite callback produces.
                        if (!resume.isInvite()){
                            mrc_resume_msyq.setOnClickListener(view -> {
                                CommonIKN ikn = new CommonIKN(info.getUid(), 0, 0, info.getUname());
                                ResumeDetailActivity.this.setYqms(ikn);
                            });
                        }else {
                            mrc_resume_msyq.setVisibility(View.GONE);
                            mrc_resume_ymsyq.setVisibility(View.VISIBLE);
                        }
                        initListenner();
                        // The photo is fetched off the main thread because Android forbids network
                        // access there; the bitmap, null on failure, is posted to handle, which
                        // sets it on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bit = getURLimage(resume.getInfo().getPhoto());
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = bit;
                                handle.sendMessage(msg);
                            }
                        }).start();
                    }

                    @Override
                    protected void _onError(int code, String err) {
                        // The activity closes on a failed load; RESULT_OK was set earlier, so the
                        // caller still sees OK.
                        ToastUitl.showToastblackImg(err, "err");
                        ResumeDetailActivity.this.finish();
                    }
                });

    }

    /**
     * 拨打电话（直接拨打）
     *
     * @param telPhone 要拨打的电话号码
     */
    private void getCallPhone(String telPhone) {
        // Created lazily and kept, because onRequestPermissionsResult calls this same instance.
        if (callPhone == null) {
            callPhone = new CallPhone(this, mContext);
        }
        callPhone.getCallPhone(telPhone);
    }

    /**
     * 用户权限处理,
     * 返回值有三种情况，
     * 分别是允许，拒绝，拒绝并不再询问。
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限名称数据
     * @param grantResults 请求结果参数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled; an empty grantResults, as after a cancelled request,
        // counts as a refusal.
        if (requestCode == 100) {
            //如果用户同意授权
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Relies on getCallPhone having created callPhone before the permission was
                // requested.
                callPhone.CallPhone();

            } else {
                Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void downloadResume(int action) {
        // Only action == 1, a download, does anything; other values are ignored.
        if (action == 1) {
            ApiHelper.getMrcService().DownResume(AppConstants.TOKEN, id)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxObserver<String>(mContext, true) {
                        @Override
                        protected void _onNext(String s) {
                            // The server's message is shown and the toggle takes the same
                            // downloaded state as the isDown branch of initDate.
                            ToastUitl.showToastblackImg(s, "");

                            mrc_resume_collect.setChecked(true);
                            mrc_resume_collect.setEnabled(false);
                            mrc_resume_collect.setText("已下载");
                            Drawable nav_up = getResources().getDrawable(R.mipmap.mrc_icon_ysc);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumWidth());
                            mrc_resume_collect.setCompoundDrawables(null, nav_up, null, null);
                        }

                        @Override
                        protected void _onError(int code, String err) {
                            ToastUitl.showToastblackImg(err, "err");
                            // A CheckBox toggles itself before its click listener runs, so a
                            // failed download unchecks it again.
                            mrc_resume_collect.setChecked(false);
                        }
                    });
        }
    }

    /**
     * Created on the main thread with the activity, so messages run on the main looper; only what
     * == 0 is handled.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bitmap photo = (Bitmap) msg.obj;
                mrc_resume_photo.setImageBitmap(photo);
            }
        }
    };

    public Bitmap getURLimage(String url) {
        Bitmap bmp = null;
        try {
            // Any exception, including a null or malformed url or a failed connection, is caught
            // and leaves the result null.
            URL myurl = new URL(url);
            // 获得连接
            HttpURLConnection conn = (HttpURLConnection) myurl.openConnection();
            // Only the connect timeout is set.
            conn.setConnectTimeout(6000);//设置超时时间为6秒
            conn.setDoInput(true);
            conn.setUseCaches(false);//不缓存
            conn.connect();
            InputStream is = conn.getInputStream();//获得图片的数据流
            // decodeStream returns null when the data is not a decodable image.
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);//设置导航栏图标
        setSupportActionBar(toolbar);
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        // A status-bar height of 0 leaves startBar's padding as it is.
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("简历详情");
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    public void setYqms(CommonIKN ikn) {
        // A null ikn is ignored; otherwise a new dialog is built on each call.
        if (ikn != null) {
            inviteInterviewDialog = new InviteInterviewDialog(this);
            inviteInterviewDialog.setInvite(ikn, inviteInterviewCallback);
            inviteInterviewDialog.show();
        }
    }

    private InviteInterviewDialog.InviteInterviewCallback inviteInterviewCallback=new InviteInterviewDialog.InviteInterviewCallback() {
        @Override
        public void InviteInterviewSuccess(int uid) {
            // A successful invite closes the dialog and swaps to the invited view, matching what
            // initDate shows for isInvite.
            inviteInterviewDialog.dismiss();
            mrc_resume_msyq.setVisibility(View.GONE);
            mrc_resume_ymsyq.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onDestroy() {
        setResult(RESULT_OK);
        super.onDestroy();
    }
}
