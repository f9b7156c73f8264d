/*
 * Binds the seven views of ForwardActivity's layout, including the video player, to the activity's
 * fields via Butter Knife and releases them again. The one-argument constructor searches under the
 * window's decor view, so it must run after the content view is set. Each lookup throws, naming
 * the field, when the id is missing or the view is of another type. unbind clears the target
 * before nulling the fields, so calling it twice throws instead of running again.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.R;

public class ForwardActivity_ViewBinding implements Unbinder {
  private ForwardActivity target;

  public ForwardActivity_ViewBinding(ForwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForwardActivity_ViewBinding(ForwardActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tvNewsContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ForwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPublish = null;
    target.etComment = null;
    target.ivImage = null;
    target.videoplayer = null;
    target.tvNewsTitle = null;
    target.tvNewsContent = null;
  }
}
