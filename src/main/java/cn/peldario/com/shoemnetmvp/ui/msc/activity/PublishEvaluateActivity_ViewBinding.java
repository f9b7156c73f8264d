/*
 * Connects a PublishEvaluateActivity to four views of its layout by id and clears them again. The
 * one-argument constructor uses the window's decor view as the source. unbind nulls the activity
 * reference and each bound field, and throws if it is called a second time.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class PublishEvaluateActivity_ViewBinding implements Unbinder {
  private PublishEvaluateActivity target;

  public PublishEvaluateActivity_ViewBinding(PublishEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishEvaluateActivity_ViewBinding(PublishEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, so all
    // four fields are non-null once construction returns.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
