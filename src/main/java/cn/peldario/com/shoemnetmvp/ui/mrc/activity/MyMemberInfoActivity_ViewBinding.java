/*
 * Connects each view field of MyMemberInfoActivity to its view in the layout by id, and clears
 * those fields again on unbind. The activity's listeners and callbacks rely on these fields being
 * set, so binding has to finish before any of them runs.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds its target until unbind, which is allowed only once.
 */
public class MyMemberInfoActivity_ViewBinding implements Unbinder {
  private MyMemberInfoActivity target;

  public MyMemberInfoActivity_ViewBinding(MyMemberInfoActivity target) {
    // With no root view given, the whole window's decor view is searched, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyMemberInfoActivity_ViewBinding(MyMemberInfoActivity target, View source) {
    // The target is kept only so unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in the error, so a layout change fails here at once and not later with a
    // null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_msg = Utils.findRequiredViewAsType(source, R.id.mrc_msg, "field 'mrc_msg'", TextView.class);
    target.mrc_submit = Utils.findRequiredViewAsType(source, R.id.mrc_submit, "field 'mrc_submit'", TextView.class);
    target.mrc_photo = Utils.findRequiredViewAsType(source, R.id.mrc_photo, "field 'mrc_photo'", SimpleDraweeView.class);
    target.mrc_name = Utils.findRequiredViewAsType(source, R.id.mrc_name, "field 'mrc_name'", EditText.class);
    target.mrc_sex_check = Utils.findRequiredViewAsType(source, R.id.mrc_sex_check, "field 'mrc_sex_check'", LinearLayout.class);
    target.mrc_sex = Utils.findRequiredViewAsType(source, R.id.mrc_sex, "field 'mrc_sex'", TextView.class);
    target.mrc_birthday_check = Utils.findRequiredViewAsType(source, R.id.mrc_birthday_check, "field 'mrc_birthday_check'", LinearLayout.class);
    target.mrc_birthday = Utils.findRequiredViewAsType(source, R.id.mrc_birthday, "field 'mrc_birthday'", TextView.class);
    target.mrc_edu_check = Utils.findRequiredViewAsType(source, R.id.mrc_edu_check, "field 'mrc_edu_check'", LinearLayout.class);
    target.mrc_edu = Utils.findRequiredViewAsType(source, R.id.mrc_edu, "field 'mrc_edu'", TextView.class);
    target.mrc_exp_check = Utils.findRequiredViewAsType(source, R.id.mrc_exp_check, "field 'mrc_exp_check'", LinearLayout.class);
    target.mrc_exp = Utils.findRequiredViewAsType(source, R.id.mrc_exp, "field 'mrc_exp'", TextView.class);
    target.mrc_living = Utils.findRequiredViewAsType(source, R.id.mrc_living, "field 'mrc_living'", TextView.class);
    target.mrc_address = Utils.findRequiredViewAsType(source, R.id.mrc_address, "field 'mrc_address'", TextView.class);
    target.mrc_linkemail = Utils.findRequiredViewAsType(source, R.id.mrc_linkemail, "field 'mrc_linkemail'", TextView.class);
    target.mrc_link_tel = Utils.findRequiredViewAsType(source, R.id.mrc_link_tel, "field 'mrc_link_tel'", TextView.class);
    // This text view opens the phone-change screen, separate from mrc_link_tel, which only shows
    // the number.
    target.mrc_link_phone_edit = Utils.findRequiredViewAsType(source, R.id.mrc_link_phone_edit, "field 'mrc_link_phone_edit'", TextView.class);
    target.mrc_status = Utils.findRequiredViewAsType(source, R.id.mrc_status, "field 'mrc_status'", RadioGroup.class);
    target.status_show = Utils.findRequiredViewAsType(source, R.id.status_show, "field 'status_show'", RadioButton.class);
    target.status_hide = Utils.findRequiredViewAsType(source, R.id.status_hide, "field 'status_hide'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MyMemberInfoActivity target = this.target;
    // A second unbind throws and does not quietly do nothing, so double cleanup shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind call hits the check above.
    this.target = null;

    // Nulling every field lets the views be freed while the activity object may still be
    // referenced; any use of these fields after unbind gets a NullPointerException.
    target.toolbar = null;
    target.title = null;
    target.tvSubmit = null;
    target.startBar = null;
    target.mrc_msg = null;
    target.mrc_submit = null;
    target.mrc_photo = null;
    target.mrc_name = null;
    target.mrc_sex_check = null;
    target.mrc_sex = null;
    target.mrc_birthday_check = null;
    target.mrc_birthday = null;
    target.mrc_edu_check = null;
    target.mrc_edu = null;
    target.mrc_exp_check = null;
    target.mrc_exp = null;
    target.mrc_living = null;
    target.mrc_address = null;
    target.mrc_linkemail = null;
    target.mrc_link_tel = null;
    target.mrc_link_phone_edit = null;
    target.mrc_status = null;
    target.status_show = null;
    target.status_hide = null;
  }
}
