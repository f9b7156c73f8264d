/*
 * Binds EditWebviwActivity's toolbar, title, status-bar spacer, web view and submit button to its
 * fields by id. unbind nulls the same five fields and the target, so it must follow binding and
 * may run only once.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class EditWebviwActivity_ViewBinding implements Unbinder {
  private EditWebviwActivity target;

  public EditWebviwActivity_ViewBinding(EditWebviwActivity target) {
    // The decor view serves as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditWebviwActivity_ViewBinding(EditWebviwActivity target, View source) {
    this.target = target;

    // Any lookup throws if the id is missing under source or the view is of another class, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    EditWebviwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.startBar = null;
    target.webview = null;
    target.btn_submit = null;
  }
}
