/*
 * Binds twelve views of InterviewNoticeActivity's layout into the activity's fields and sets them
 * all to null on unbind. The one-argument constructor uses the window's decor view as root and
 * passes it to the two-argument constructor, which performs each lookup. ButterKnife's
 * findRequiredViewAsType throws if an id is missing or the view has another type, so every id
 * listed must be in the layout.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class InterviewNoticeActivity_ViewBinding implements Unbinder {
  private InterviewNoticeActivity target;

  public InterviewNoticeActivity_ViewBinding(InterviewNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterviewNoticeActivity_ViewBinding(InterviewNoticeActivity target, View source) {
    this.target = target;

    // All lookups run in the constructor, so the fields are set once here and the activity's code
    // that reads them must run after this binding is built.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_unmae = Utils.findRequiredViewAsType(source, R.id.mrc_unmae, "field 'mrc_unmae'", TextView.class);
    target.mrc_fname = Utils.findRequiredViewAsType(source, R.id.mrc_fname, "field 'mrc_fname'", TextView.class);
    target.mrc_job_name = Utils.findRequiredViewAsType(source, R.id.mrc_job_name, "field 'mrc_job_name'", TextView.class);
    target.mrc_linkman = Utils.findRequiredViewAsType(source, R.id.mrc_linkman, "field 'mrc_linkman'", TextView.class);
    target.mrc_linktel = Utils.findRequiredViewAsType(source, R.id.mrc_linktel, "field 'mrc_linktel'", TextView.class);
    target.mrc_intertime = Utils.findRequiredViewAsType(source, R.id.mrc_intertime, "field 'mrc_intertime'", TextView.class);
    target.mrc_address = Utils.findRequiredViewAsType(source, R.id.mrc_address, "field 'mrc_address'", TextView.class);
    target.mrc_content = Utils.findRequiredViewAsType(source, R.id.mrc_content, "field 'mrc_content'", TextView.class);
    target.mrc_resume_msg = Utils.findRequiredViewAsType(source, R.id.mrc_resume_msg, "field 'mrc_resume_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    InterviewNoticeActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds its views once the bindings are
    // cleared; any code that still reads these fields after unbind would see null.
    target.toolbar = null;
    target.title = null;
    target.startBar = null;
    target.mrc_unmae = null;
    target.mrc_fname = null;
    target.mrc_job_name = null;
    target.mrc_linkman = null;
    target.mrc_linktel = null;
    target.mrc_intertime = null;
    target.mrc_address = null;
    target.mrc_content = null;
    target.mrc_resume_msg = null;
  }
}
