/*
 * Binds the refund-apply screen's views into the activity's fields and releases them again. The
 * one-argument constructor uses the activity window as the search root and delegates to the
 * two-argument one. That constructor looks up each of the ten views by resource id and casts it to
 * its field's type. unbind later nulls every field it set. The binding holds its activity only
 * between construction and unbind, and unbind can succeed only once.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class RefundApplyActivity_ViewBinding implements Unbinder {
    private RefundApplyActivity target;

    public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public RefundApplyActivity_ViewBinding(RefundApplyActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another class, so a layout change that drops or retypes one of these ids fails here
        // instead of leaving a null field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",  TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'",  TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",  Toolbar.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'",  Spinner.class);
        target.etRefundAmount = Utils.findRequiredViewAsType(source, R.id.et_refund_amount, "field 'etRefundAmount'",  EditText.class);
        target.etRefundNumber = Utils.findRequiredViewAsType(source, R.id.et_refund_number, "field 'etRefundNumber'",  EditText.class);
        target.etConcreteReason = Utils.findRequiredViewAsType(source, R.id.et_concrete_reason, "field 'etConcreteReason'",  EditText.class);
        target.btnSubmitApply = Utils.findRequiredViewAsType(source, R.id.btn_submit_apply, "field 'btnSubmitApply'",  Button.class);
        target.tvMaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_max_number, "field 'tvMaxNumber'",  TextView.class);
        target.tvMaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_max_amount, "field 'tvMaxAmount'",  TextView.class);
    }

    @Override
    public void unbind() {
        RefundApplyActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before nulling the fields means this binding no longer keeps the
        // activity reachable once unbind returns.
        this.target = null;

        target.title = null;
        target.tvSubmit = null;
        target.toolbar = null;
        target.spinner = null;
        target.etRefundAmount = null;
        target.etRefundNumber = null;
        target.etConcreteReason = null;
        target.btnSubmitApply = null;
        target.tvMaxNumber = null;
        target.tvMaxAmount = null;
    }
}
