/*
 * Shows a full-screen dialog in which the user picks one of their resumes and applies for a job.
 * The constructor lays out the views and asks ApplyImmediatelyPresenter for the resumes. The
 * presenter answers through getMyResumeSuccess, which builds the dropdown and preselects a resume.
 * The caller supplies the job and a callback through setjobDetail; submit sends the job and resume
 * ids through presenter.applyjob, and applyJobSuccess passes success on to the callback.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.dialog;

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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobDetailBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ApplyImmediatelyPresenter;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectCategoryPopupWindow;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

public class ApplyImmediatelyDialog extends Dialog {
    private ApplyImmediatelyPresenter presenter;
    private TextView dialogCheckResume;
    private JobDetailBean.InfoBean jobDetail;
    private SelectCategoryPopupWindow selectCategoryPopupWindow;
    private ResumeBean selectResume;
    private TextView dialogComname;
    private TextView dialogJobname;
    private ApplyImmediatelyCallback callback;


    /**
     * Told once the presenter reports a successful application.
     */
    public interface ApplyImmediatelyCallback {
        void applyImmediatelySuccess();


    }


    public ApplyImmediatelyDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public ApplyImmediatelyDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        // Removing the decor padding and matching the parent lets the dialog cover the whole
        // window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        // Views exist once the constructor returns, which setjobDetail needs since it writes to
        // them at once.
        init();
    }

    private void init() {
        presenter = new ApplyImmediatelyPresenter(this, getContext());
        setContentView(R.layout.mrc_dialog_apply_immediately);
        dialogJobname = findViewById(R.id.dialog_jobname);
        dialogComname = findViewById(R.id.dialog_comname);
        dialogCheckResume = findViewById(R.id.dialog_check_resume);
        dialogCheckResume.setOnClickListener((view) -> {
            // The dropdown exists only after resumes load; earlier taps do nothing.
            if (selectCategoryPopupWindow != null) {
                selectCategoryPopupWindow.setWidth(view.getWidth());
                selectCategoryPopupWindow.showAsDropDown(view);
            }
        });
        findViewById(R.id.dialog_submit).setOnClickListener((view) -> {
            // Without a job or a chosen resume, a warning toast is shown and nothing is sent.
            if (jobDetail == null || selectResume == null) {
                ToastUitl.showToastblackImg("请先添加简历", "WARN");
                return;
            }
            presenter.applyjob(jobDetail.getId(), selectResume.getId());
        });
        presenter.getMyResume();

    }


    /**
     * info must not be null, since its name and company are read straight away.
     */
    public void setjobDetail(JobDetailBean.InfoBean info, ApplyImmediatelyCallback callback) {
        this.callback = callback;
        jobDetail = info;
        dialogJobname.setText(jobDetail.getName());
        dialogComname.setText(jobDetail.getCom_name());


    }


    public void getMyResumeSuccess() {
        selectCategoryPopupWindow = new SelectCategoryPopupWindow<ResumeBean>(getContext(), presenter.getListInfo(), onItemClickListener);
        selectCategoryPopupWindow.setOnDismissListener(onDismissListener);
        if (presenter.getListInfo().size() > 0) {
            // The resume whose defaults equals 1 is chosen; if several qualify the last one wins,
            // and if none does the first item is used.
            for (ResumeBean res : presenter.getListInfo()
                    ) {
                if (res.getDefaults() == 1) {
                    selectResume = res;
                }
            }
            if (selectResume == null) {
                selectResume = presenter.getItem(0);
            }
            dialogCheckResume.setText(selectResume.getName());
        } else {
            // With no resumes the submit button is greyed and selectResume stays null, so pressing
            // it shows the toast.
            findViewById(R.id.dialog_submit).setBackgroundColor(Color.GRAY);

        }


    }


    public void applyJobSuccess() {
        // No callback is set until setjobDetail runs.
        if (callback != null) {
            callback.applyImmediatelySuccess();
        }
    }


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            selectCategoryPopupWindow.dismiss();
            // The clicked position indexes the presenter's list, the same list the popup was built
            // from.
            selectResume = presenter.getItem(i);
            dialogCheckResume.setText(selectResume.getName());


        }
    };


    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Clears the resume field's selected state when the dropdown closes.
            dialogCheckResume.setSelected(false);
        }
    };


}
