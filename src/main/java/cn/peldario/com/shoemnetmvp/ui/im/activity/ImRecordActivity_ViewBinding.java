/*
 * Wires ImRecordActivity to its layout. The constructor looks up seventeen views by resource id
 * inside a source view and stores each one in the matching field of the activity. unbind later
 * sets every one of those fields back to null. The single-argument constructor searches the
 * window's decor view, so it only finds views once the activity's content view has been set. The
 * instance keeps its target until unbind, which may succeed only once.
 */
package cn.peldario.com.shoemnetmvp.ui.im.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ImRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private ImRecordActivity target;

  public ImRecordActivity_ViewBinding(ImRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which fails with an exception carrying
   * the quoted field description when the id is absent from source or the view is not of the given
   * class. A layout missing any of these ids therefore stops binding at that field.
   */
  public ImRecordActivity_ViewBinding(ImRecordActivity target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.tv_window_title = Utils.findRequiredViewAsType(source, R.id.tv_window_title, "field 'tv_window_title'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.chatting_lv = Utils.findRequiredViewAsType(source, R.id.chatting_lv, "field 'chatting_lv'", GridView.class);
    target.top_handle_bar = Utils.findRequiredViewAsType(source, R.id.top_handle_bar, "field 'top_handle_bar'", LinearLayout.class);
    target.handle_phone = Utils.findRequiredViewAsType(source, R.id.handle_phone, "field 'handle_phone'", TextView.class);
    target.handle_sqgw = Utils.findRequiredViewAsType(source, R.id.handle_sqgw, "field 'handle_sqgw'", TextView.class);
    target.handle_yqms = Utils.findRequiredViewAsType(source, R.id.handle_yqms, "field 'handle_yqms'", TextView.class);
    target.handle_no = Utils.findRequiredViewAsType(source, R.id.handle_no, "field 'handle_no'", TextView.class);
    target.edittext_layout = Utils.findRequiredViewAsType(source, R.id.edittext_layout, "field 'edittext_layout'", RelativeLayout.class);
    target.ll_picture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'll_picture'", RelativeLayout.class);
    target.text_editor = Utils.findRequiredViewAsType(source, R.id.text_editor, "field 'text_editor'", EditText.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    target.bar_bottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'bar_bottom'", LinearLayout.class);
    target.view_photo = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'view_photo'", LinearLayout.class);
    target.view_camera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'view_camera'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImRecordActivity target = this.target;
    // Clearing this.target before touching the fields makes a second unbind throw here rather than
    // null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds its views after unbinding.
    target.btn_back = null;
    target.tv_window_title = null;
    target.tv_job = null;
    target.refreshLayout = null;
    target.chatting_lv = null;
    target.top_handle_bar = null;
    target.handle_phone = null;
    target.handle_sqgw = null;
    target.handle_yqms = null;
    target.handle_no = null;
    target.edittext_layout = null;
    target.ll_picture = null;
    target.text_editor = null;
    target.btn_send = null;
    target.bar_bottom = null;
    target.view_photo = null;
    target.view_camera = null;
  }
}
