/*
 * Connects CommentsListActivity's view fields to the views in its layout and later clears them.
 * The constructor looks up each id in the source view and assigns the typed result to the matching
 * field. The one-argument form uses the window's decor view as the source. unbind sets every field
 * back to null and can run only once per binding.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the binding as cleared.
   */
  private CommentsListActivity target;

  public CommentsListActivity_ViewBinding(CommentsListActivity target) {
    // Uses the window's decor view, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public CommentsListActivity_ViewBinding(CommentsListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the given type; the quoted field
    // name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.chkZanNumber = Utils.findRequiredViewAsType(source, R.id.chk_zan_number, "field 'chkZanNumber'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.chkZan = Utils.findRequiredViewAsType(source, R.id.chk_zan, "field 'chkZan'", CheckBox.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentsListActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above holds even if a later step
    // fails.
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them in
    // the activity throws a NullPointerException.
    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvCommentContent = null;
    target.tvTime = null;
    target.tvFollow = null;
    target.chkZanNumber = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvComment = null;
    target.chkZan = null;
    target.ivShare = null;
  }
}
