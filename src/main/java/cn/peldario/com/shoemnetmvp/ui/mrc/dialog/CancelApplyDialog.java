/*
 * Shows a full-screen dialog for withdrawing a job application with a reason picked from a list
 * the presenter loads. init builds the views and requests the reasons;
 * getCancelApplyReasonListSuccess then builds the dropdown and preselects the first reason. The
 * caller passes the application and a listener through setJob. Confirm sends the application id
 * and reason through presenter.cancelJobApply, and cancelJobApplySuccess runs the listener and
 * closes the dialog.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ApplyJobListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.CancelApplyPresenter;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectCategoryPopupWindow;

public class CancelApplyDialog extends Dialog {
    private CancelApplyPresenter presenter;
    private ApplyJobListBean.ListBean job;
    private View.OnClickListener clickListener;
    private TextView tvReason;
    private SelectCategoryPopupWindow selectCategoryPopupWindow;
    private String cancelApplyReason;
    private TextView tvConfirm;


    public CancelApplyDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public CancelApplyDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        init();
    }

    /**
     * Only stores the values, so it may be called before or after the reasons arrive.
     */
    public void setJob(ApplyJobListBean.ListBean job, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.job = job;

    }

    private void init() {
        presenter = new CancelApplyPresenter(this, getContext());
        setContentView(R.layout.mrc_dialog_cancel_apply);
        tvReason = findViewById(R.id.tv_reason);
        tvConfirm = findViewById(R.id.tv_confirm);
        // Tapping the root view closes the dialog without cancelling anything.
        findViewById(R.id.rl_root).setOnClickListener((view) -> {
            dismiss();
        });
        tvReason.setOnClickListener((view) -> {
            if (selectCategoryPopupWindow != null) {
                // The field stays selected while the dropdown is open; the dismiss listener clears
                // it.
                tvReason.setSelected(true);
                selectCategoryPopupWindow.setWidth(tvReason.getWidth());
                selectCategoryPopupWindow.showAsDropDown(tvReason);
            }
        });
        tvConfirm.setOnClickListener((view) -> {
            // Confirm is ignored without a job or a reason, which is the case while the reason
            // list is empty or not yet loaded.
            if (job == null || TextUtils.isEmpty(cancelApplyReason)) {
                return;
            }
            presenter.cancelJobApply(job.getId(), cancelApplyReason);
        });
        presenter.getCancelApplyReasonList();
    }


    public void getCancelApplyReasonListSuccess() {
        selectCategoryPopupWindow = new SelectCategoryPopupWindow<String>(getContext(), presenter.getListInfo(), onItemClickListener);
        selectCategoryPopupWindow.setOnDismissListener(onDismissListener);
        // An empty reason list leaves cancelApplyReason null and the field's text as laid out.
        if (presenter.getListInfo().size() > 0) {
            cancelApplyReason = presenter.getItem(0);
            tvReason.setText(cancelApplyReason);
        }


    }


    public void cancelJobApplySuccess() {
        if (clickListener != null) {
            // The listener receives the confirm view and runs before the dialog closes.
            clickListener.onClick(tvConfirm);
        }
        dismiss();
    }


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            selectCategoryPopupWindow.dismiss();
            // The position indexes the same presenter list the popup was built from.
            cancelApplyReason = presenter.getItem(i);
            tvReason.setText(cancelApplyReason);


        }
    };


    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            tvReason.setSelected(false);
        }
    };


}
