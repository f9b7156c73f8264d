/*
 * Full-screen dialog that collects interview invitation details for one person and saves them
 * through an InviteInterviewPresenter. setInvite must run first: it stores the CommonIKN and
 * callback, inflates the layout, wires the listeners and asks the presenter to load stored
 * invitation info for param.getId(). getInviteInterviewInfoSuc, once called, builds the job
 * drop-down and pre-fills the form from the presenter's info object, which the listeners and the
 * submit button also write into. Submitting copies the form into that info object and asks the
 * presenter to save it. inviteSuccess reports param's keyid to the callback.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.InviteInterviewBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.InviteInterviewPresenter;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectCategoryPopupWindow;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

public class InviteInterviewDialog extends Dialog {
    private ImageView dialog_close;
    private TextView dialog_uname;
    private TextView dialog_jobid;
    private TextView dialog_submit;
    private EditText dialog_linkman;
    private EditText dialog_linkphone;
    private EditText dialog_intertime;
    private EditText dialog_address;
    private EditText dialog_content;

    /**
     * Person being invited: its name is shown, its id goes into the saved info as uid, and its
     * keyid is what inviteSuccess hands to the callback.
     */
    private CommonIKN param;

    private InviteInterviewCallback callback;

    /**
     * Stays null until getInviteInterviewInfoSuc runs, so taps on the job field before then do
     * nothing.
     */
    private SelectCategoryPopupWindow selectCategoryPopupWindow;

    /**
     * Job currently chosen; once set, later calls to getInviteInterviewInfoSuc keep it instead of
     * resetting to the first item.
     */
    private InviteInterviewBean.JoblistBean selectJob;

    private InviteInterviewPresenter presenter;

    /**
     * Clears the job field's selected state whenever the drop-down closes, pairing with
     * setSelected(true) when it opens, so the field looks selected only while the list is showing.
     */
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            dialog_jobid.setSelected(false);
        }
    };

    /**
     * Records a tapped job: closes the drop-down, shows the job name and writes its id into the
     * presenter's info so the next submit sends it.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectCategoryPopupWindow.dismiss();
            selectJob = presenter.getItem(position);
            dialog_jobid.setText(selectJob.getName());
            presenter.getInfo().setJobid(selectJob.getId());
        }
    };

    public InviteInterviewDialog(Context context) {
        this(context,R.style.MyDialog);
    }

    /**
     * Makes the window fill the screen in both directions with no decor padding; the content view
     * is set later, in init.
     */
    public InviteInterviewDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

    /**
     * The views, listeners and presenter exist only after init runs here. Calling it again builds
     * a new presenter and requests the info again.
     */
    public void setInvite(CommonIKN param, InviteInterviewCallback callback){
        this.callback = callback;
        this.param = param;
        init();
    }

    private void init() {
        presenter = new InviteInterviewPresenter(this,getContext());
        setContentView(R.layout.mrc_dialog_invite_interview);
        dialog_close = findViewById(R.id.dialog_close);
        dialog_uname = findViewById(R.id.dialog_uname);
        dialog_jobid = findViewById(R.id.dialog_jobid);
        dialog_submit = findViewById(R.id.dialog_submit);
        dialog_linkman = findViewById(R.id.dialog_linkman);
        dialog_linkphone = findViewById(R.id.dialog_linkphone);
        dialog_intertime = findViewById(R.id.dialog_intertime);
        dialog_address = findViewById(R.id.dialog_address);
        dialog_content = findViewById(R.id.dialog_content);

        dialog_uname.setText(param.getName());

        dialog_jobid.setOnClickListener(v -> {
            if (selectCategoryPopupWindow != null) {
                // Matches the drop-down width to the tapped job field so the list lines up under
                // it.
                selectCategoryPopupWindow.setWidth(v.getWidth());
                selectCategoryPopupWindow.showAsDropDown(v);
                dialog_jobid.setSelected(true);
            }
        });
        // The drop-down and the pre-filled fields appear only when getInviteInterviewInfoSuc is
        // later called.
        presenter.getInviteInterviewInfo(param.getId());
        //submit
        dialog_submit.setOnClickListener(v -> {
            // Interview time is the only required field: empty input shows an error toast and
            // returns before anything is written or saved. Other fields are copied as they are, so
            // empty ones go out as empty strings.
            if (TextUtils.isEmpty(dialog_intertime.getText())){
                ToastUitl.showToastblackImg("面试时间不能为空","err");
                return;
            }else{
                presenter.getInfo().setIntertime(String.valueOf(dialog_intertime.getText()));
            }
            presenter.getInfo().setUid(param.getId());
            presenter.getInfo().setLinkman(String.valueOf(dialog_linkman.getText()));
            presenter.getInfo().setLinktel(String.valueOf(dialog_linkphone.getText()));
            presenter.getInfo().setAddress(String.valueOf(dialog_address.getText()));
            presenter.getInfo().setContent(String.valueOf(dialog_content.getText()));
            presenter.saveInviteInterviewInfo();
        });
        //close
        dialog_close.setOnClickListener(v -> {
            // Clearing the selected state here keeps the job field from looking active the next
            // time the dialog is shown.
            dismiss();
            dialog_jobid.setSelected(false);
        });
    }

    /**
     * Rebuilds the drop-down from the presenter's list on every call. With a non-empty list it
     * keeps an earlier choice or defaults to the first job: a fresh dialog with jobs A and B shows
     * A and stores A's id. With an empty list no job id is set here. Contact fields are then
     * filled from the presenter's info when it is not null.
     */
    public void getInviteInterviewInfoSuc() {
        selectCategoryPopupWindow = new SelectCategoryPopupWindow<>(getContext(),presenter.getlist(),onItemClickListener);
        selectCategoryPopupWindow.setOnDismissListener(onDismissListener);

        if (presenter.getlist().size()>0){
            if (selectJob ==null){
                selectJob = presenter.getItem(0);
            }
            dialog_jobid.setText(selectJob.getName());
            presenter.getInfo().setJobid(selectJob.getId());
        }
        if (presenter.getInfo()!=null){
            dialog_linkman.setText(presenter.getInfo().getLinkman());
            dialog_linkphone.setText(presenter.getInfo().getLinktel());
            dialog_address.setText(presenter.getInfo().getAddress());
            dialog_content.setText(presenter.getInfo().getContent());
        }
    }


    /**
     * Receives the keyid of the invited person.
     */
    public interface InviteInterviewCallback {
        void InviteInterviewSuccess(int keyid);
    }

    /**
     * Passes param's keyid, not its id, to the callback; does nothing when no callback was given.
     */
    public void inviteSuccess() {
        if (callback != null) callback.InviteInterviewSuccess(param.getKeyid());
    }
}
