/*
 * Two-button confirmation dialog. It inflates dialog_confirm and wires the right and left buttons
 * to report 1 or 0 to the Callback, then cancel the dialog. Chainable setters change the button
 * labels, the headline and the content text. Each setter returns this, so a caller can configure
 * the dialog and show it in one expression.
 */
package cn.peldario.com.shoemnetmvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;

public class ConfirmDialog extends Dialog{


    private TextView rightBtn;
    private TextView leftBtn;
    private TextView headline;
    private TextView content;
    /**
     * Must be non-null, because both button handlers call it before cancelling.
     */
    Callback callback;


    public ConfirmDialog(Context context,Callback callback) {
        super(context, R.style.CustomDialog);
        this.callback = callback;
        setCustomDialog();
    }

    private void setCustomDialog(){
        View   mView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm,null);
        rightBtn = mView.findViewById(R.id.dialog_confirm_right);
        leftBtn = mView.findViewById(R.id.dialog_confirm_left);
        // The view with id dialog_confirm_title holds the content text, while
        // dialog_confirm_headline holds the headline.
        content = mView.findViewById(R.id.dialog_confirm_title);
        headline  = mView.findViewById(R.id.dialog_confirm_headline);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(1);
                // The callback runs before cancel(), so it sees the dialog still open.
                cancel();
            }
        });

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(0);
                cancel();
            }
        });
        // The child views are looked up in mView before it becomes the content, so the setters
        // work even before show() is called.
        super.setContentView(mView);
    }

    public   ConfirmDialog setRightText(String text){
        rightBtn.setText(text);
        return this;
    }

    public  ConfirmDialog setLeftText(String text){
        leftBtn.setText(text);
        return this;
    }

    public  ConfirmDialog setHeadline(String text){
        headline.setText(text);
        return this;
    }

    public  ConfirmDialog hideHeadline(){
        // GONE removes the headline from the layout, so it takes up no space, rather than only
        // making it invisible.
        headline.setVisibility(View.GONE);
        return this;
    }

    public  ConfirmDialog setContent(String text){
        content.setText(text);
        return this;
    }


}
