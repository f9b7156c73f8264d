/*
 * Connects twelve view fields of a VideoDetailsActivity to views found by resource id, and
 * releases them again through the butterknife Unbinder contract. The two-argument constructor does
 * every lookup under the given root view, while the one-argument form uses the activity's window
 * decor view as that root. Each lookup must find a view of the stated type. unbind may run once
 * after construction, and a second call throws.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so it doubles as the flag that tells whether the
   * bindings are still live.
   */
  private VideoDetailsActivity target;

  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // The decor view holds the whole window, so the activity's content view must already be set or
    // the required lookups cannot find their views.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is absent or the view
    // has another type.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_Avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.chkFollow = Utils.findRequiredViewAsType(source, R.id.chk_follow, "field 'chkFollow'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.chkCollection = Utils.findRequiredViewAsType(source, R.id.chk_collection, "field 'chkCollection'", CheckBox.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // Copying the target to a local and nulling the field first makes any later unbind call fail
    // here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding.
    target.videoplayer = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.chkFollow = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvComment = null;
    target.ivComment = null;
    target.chkCollection = null;
    target.ivShare = null;
    target.ivBack = null;
  }
}
