/*
 * Binds the seven annotated view fields of StoreCommentActivity by id, and clears them again on
 * unbind. The one-argument constructor looks the views up in the activity window's decor view. The
 * two-argument constructor searches any root view it is given. Each lookup fails with an exception
 * naming the field if the id is missing or the view has another type.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreCommentActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks this binding as used up.
   */
  private StoreCommentActivity target;

  public StoreCommentActivity_ViewBinding(StoreCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreCommentActivity_ViewBinding(StoreCommentActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commont_list = Utils.findRequiredViewAsType(source, R.id.commont_list, "field 'commont_list'", GridView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
    target.send_content = Utils.findRequiredViewAsType(source, R.id.send_content, "field 'send_content'", EditText.class);
    target.send_submit = Utils.findRequiredViewAsType(source, R.id.send_submit, "field 'send_submit'", Button.class);
  }

  @Override
  public void unbind() {
    StoreCommentActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the binding is
    // released.
    target.refreshLayout = null;
    target.commont_list = null;
    target.tv_empty = null;
    target.top_bar = null;
    target.tv_back = null;
    target.send_content = null;
    target.send_submit = null;
  }
}
