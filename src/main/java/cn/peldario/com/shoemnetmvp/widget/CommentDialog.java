/*
 * Shows a full-width dialog at the bottom of the screen with an edit field and a send text, and
 * opens the soft keyboard with it. The hint and listener come in through the constructor. The send
 * text is enabled only while the trimmed input is non-empty. A tap on it passes that trimmed text
 * to the listener and dismisses the fragment.
 */
package cn.peldario.com.shoemnetmvp.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;

/**
 * Comment input at the bottom of the screen; "发送" hands the text to the listener and closes.
 */
public class CommentDialog extends DialogFragment {
    private final String hintText;
    private final SendListener sendListener;

    /** Used by the framework to restore the dialog when its activity is recreated. */
    public CommentDialog() {
        this(null, null);
    }

    /**
     * The arguments are kept only in fields, not in a Bundle, which is why a recreated instance
     * has neither.
     */
    public CommentDialog(String hintText, SendListener sendListener) {
        this.hintText = hintText;
        this.sendListener = sendListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored dialog has lost its listener, so it closes instead of showing.
        if (sendListener == null) {
            // Turning the dialog off stops the fragment from building one through onCreateDialog.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.setContentView(R.layout.dialog_comment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, placed at the bottom by the gravity set above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Asks for the keyboard to show whenever the window gets focus, so typing can start at
        // once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final EditText etComment = dialog.findViewById(R.id.et_comment);
        final TextView tvSend = dialog.findViewById(R.id.tv_send);
        etComment.setHint(hintText);
        tvSend.setEnabled(false);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input of only spaces, e.g. "   ", trims to length 0 and keeps sending disabled.
                tvSend.setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvSend.setOnClickListener((View v) -> {
            // Sends the trimmed text, so leading and trailing spaces never reach the listener.
            sendListener.sendComment(etComment.getText().toString().trim());
            dismiss();
        });
        return dialog;
    }

    public interface SendListener {
        void sendComment(String content);
    }
}
