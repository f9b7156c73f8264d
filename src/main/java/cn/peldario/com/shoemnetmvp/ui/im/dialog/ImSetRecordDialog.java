/*
 * A full-screen dialog that starts a chat by applying with one job and one resume. Which
 * setjobDetail overload is called sets the direction: a job detail makes it load the user's
 * resumes, and a resume detail makes it load the user's jobs. The presenter answers through
 * getMyResumeSuccess or getMyJobSuccess. These build the drop-down popup and preselect a default
 * entry. Submitting calls presenter.applyjob with the chosen pair, and applyJobSuccess forwards
 * the returned DUserBean to the caller's callback. Both directions share the popup field, the
 * dismiss listener and the trigger view dialogCheckResume.
 */
package cn.peldario.com.shoemnetmvp.ui.im.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.im.bean.DUserBean;
import cn.peldario.com.shoemnetmvp.ui.im.presenter.ImRecordPresenter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComJobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobDetailBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeDetailBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectCategoryPopupWindow;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

public class ImSetRecordDialog extends Dialog {

    private TextView dialogtitle;
    private TextView dialog_submit;
    private TextView dialogJobname;
    private TextView dialogComname;
    private TextView dialogCheckResume;
    private ComJobBean selectJob;
    private TextView dialog_label1;
    private TextView dialog_label2;
    private TextView dialog_label3;

    public ImSetRecordDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    /**
     * Zero decor padding and MATCH_PARENT in both dimensions make the window fill the screen. init
     * runs afterwards, so the layout is set into the resized window.
     */
    public ImSetRecordDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        // 设置布局全屏显示，不要痕迹
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        init();
    }

    private ImRecordPresenter presenter;

    private void init() {

        // The presenter keeps a reference to this dialog so it can call the success methods below.
        presenter = new ImRecordPresenter(this, getContext());
        setContentView(R.layout.mrc_dialog_apply_immediately);
        dialogtitle = findViewById(R.id.tv_dialog_title);
        dialogJobname = findViewById(R.id.dialog_jobname);
        dialogComname = findViewById(R.id.dialog_comname);
        dialogCheckResume = findViewById(R.id.dialog_check_resume);
        dialog_submit = findViewById(R.id.dialog_submit);

        // A tap does nothing until a success callback has built the popup. The popup width is
        // matched to the tapped view.
        dialogCheckResume.setOnClickListener(v -> {
            if (selectCategoryPopupWindow != null) {
                selectCategoryPopupWindow.setWidth(v.getWidth());
                selectCategoryPopupWindow.showAsDropDown(v);
            }
        });

    }

    /**
     * Receives the conversation bean returned after a successful application.
     */
    public interface ApplyImmediatelyCallback {
        void applyImmediatelySuccess(DUserBean spStr);
    }

    private ApplyImmediatelyCallback callback;
    private SelectCategoryPopupWindow selectCategoryPopupWindow;
    private ResumeBean selectResume;

    private JobDetailBean.InfoBean jobDetail;

    /**
     * 初始化招聘设置请求
     *
     * @param detail 职位详情
     */
    public void setjobDetail(JobDetailBean.InfoBean detail, ApplyImmediatelyCallback callback) {
        this.callback = callback;
        this.jobDetail = detail;

        // The resume request is asynchronous. Until getMyResumeSuccess runs, selectResume is null
        // and a tap on submit shows the add-resume warning.
        presenter.getMyResume();
        dialogJobname.setText(jobDetail.getName());
        dialogComname.setText(jobDetail.getCom_name());

        dialogtitle.setText("选择简历");
        dialog_submit.setText("立即沟通");
        dialog_submit.setBackgroundColor(getContext().getResources().getColor(R.color.blue1));


        // Finds the same view as dialog_submit, so this listener replaces any set by the other
        // overload.
        findViewById(R.id.dialog_submit).setOnClickListener(v -> {
            // selectResume stays null when the user has no resumes, which is the case the toast
            // covers.
            if (jobDetail != null && selectResume != null) {
                presenter.applyjob(jobDetail.getId(), selectResume.getId());
            } else {
                ToastUitl.showToastblackImg("请先添加简历", "WARN");
            }


        });
    }


    private ResumeDetailBean.InfoBean resumeDetail;

    /**
     * 初始化招聘设置请求
     *
     * @param detail 简历详情
     */
    public void setjobDetail(ResumeDetailBean.InfoBean detail, ApplyImmediatelyCallback callback) {
        this.callback = callback;
        this.resumeDetail = detail;

        presenter.getMyJob();
        // The label views are looked up only here, because only the resume direction renames them.
        dialog_label1 = findViewById(R.id.dialog_label1);
        dialog_label2 = findViewById(R.id.dialog_label2);
        dialog_label3 = findViewById(R.id.dialog_label3);
        dialogJobname.setText(resumeDetail.getUname());
        dialogComname.setText(resumeDetail.getJob_yx());
        dialog_label1.setText("牛人称呼：");
        dialog_label2.setText("牛人意向：");
        dialog_label3.setText("选择岗位：");

        dialogtitle.setText("选择岗位");
        dialog_submit.setText("立即沟通");
        dialog_submit.setBackgroundColor(getContext().getResources().getColor(R.color.blue1));


        findViewById(R.id.dialog_submit).setOnClickListener(v -> {
            if (resumeDetail != null && selectJob != null) {
                // Arguments keep the same order as in the other overload: job id first, then
                // resume id.
                presenter.applyjob(selectJob.getId(), resumeDetail.getId());
            } else {
                ToastUitl.showToastblackImg("请先添加岗位", "WARN");
            }


        });
    }

    public void getMyResumeSuccess() {

        // The popup lists the presenter's resume list, so a click position indexes that same list
        // in onItemClickListener.
        selectCategoryPopupWindow = new SelectCategoryPopupWindow<>(getContext(), presenter.getListInfo(), onItemClickListener);
        selectCategoryPopupWindow.setOnDismissListener(onDismissListener);

        // The loop keeps the last resume with defaults 1, not the first. If none has it, index 0
        // is used. For example, flags 0, 1, 1 select the third resume.
        if (presenter.getListInfo().size() > 0) {
            for (ResumeBean bean : presenter.getListInfo()) {
                if (bean.getDefaults() == 1) {
                    this.selectResume = bean;
                }
            }
            if (selectResume == null) {
                selectResume = presenter.getItem(0);
            }
            dialogCheckResume.setText(selectResume.getName());

        } else {
            // An empty list only greys the submit button and keeps its listener, so a tap still
            // shows the warning toast.
            findViewById(R.id.dialog_submit).setBackgroundColor(Color.GRAY);
        }

    }

    /**
     * 弹窗消失时取消选中状态
     */
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Clears the highlighted state of the trigger view whichever way the popup closes.
            dialogCheckResume.setSelected(false);

        }
    };
    /**
     * 切换简历
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            // The popup is closed first. The chosen position maps to the resume list the popup was
            // built from.
            selectCategoryPopupWindow.dismiss();

            selectResume = presenter.getItem(position);
            dialogCheckResume.setText(selectResume.getName());
        }
    };

    public void getMyJobSuccess() {

        selectCategoryPopupWindow = new SelectCategoryPopupWindow<>(getContext(), presenter.getJobListInfo(), onJobItemClickListener);
        selectCategoryPopupWindow.setOnDismissListener(onDismissListener);

        // Uses the same default rule as for resumes: the last job with defaults 1 wins, otherwise
        // the first job is used.
        if (presenter.getJobListInfo().size() > 0) {
            for (ComJobBean bean : presenter.getJobListInfo()) {
                if (bean.getDefaults() == 1) {
                    this.selectJob = bean;
                }
            }
            if (selectJob == null) {
                selectJob = presenter.getJobItem(0);
            }
            dialogCheckResume.setText(selectJob.getName());

        } else {
            // With no jobs, submit turns grey and a tap shows the add-job warning.
            findViewById(R.id.dialog_submit).setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * 切换岗位
     */
    private AdapterView.OnItemClickListener onJobItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            selectCategoryPopupWindow.dismiss();

            // The position indexes the job list passed to the popup in getMyJobSuccess.
            selectJob = presenter.getJobItem(position);

            dialogCheckResume.setText(selectJob.getName());
        }
    };

    public void applyJobSuccess(DUserBean bean) {

        // The callback is null if neither setjobDetail overload has run, so the result is dropped
        // silently.
        if (callback != null) {
            callback.applyImmediatelySuccess(bean);
        }
    }
}
