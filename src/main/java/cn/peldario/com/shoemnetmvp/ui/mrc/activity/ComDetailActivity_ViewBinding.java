/*
 * Connects ComDetailActivity's view fields to its layout. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor looks up each id in that root and
 * assigns the view to the matching field. unbind sets the target and every bound field back to
 * null, so a second unbind throws.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ComDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private ComDetailActivity target;

  /**
   * Searches the whole window, so the activity's content view has to be set before this runs.
   */
  public ComDetailActivity_ViewBinding(ComDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is missing under source or the view is not of the given class. The
   * quoted field name is the label used in that failure.
   */
  public ComDetailActivity_ViewBinding(ComDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // For example, tv_share is cast to ImageView and tv_collect to CheckBox, so the layout has to
    // declare those view types under those ids.
    target.share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'share'", ImageView.class);
    target.mrc_com_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mrc_com_collect'", CheckBox.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_company_logo = Utils.findRequiredViewAsType(source, R.id.mrc_company_logo, "field 'mrc_company_logo'", SimpleDraweeView.class);
    target.mrc_company_name = Utils.findRequiredViewAsType(source, R.id.mrc_company_name, "field 'mrc_company_name'", TextView.class);
    target.mrc_company_address = Utils.findRequiredViewAsType(source, R.id.mrc_company_address, "field 'mrc_company_address'", TextView.class);
    target.mrc_company_pr = Utils.findRequiredViewAsType(source, R.id.mrc_company_pr, "field 'mrc_company_pr'", TextView.class);
    target.mrc_company_mun = Utils.findRequiredViewAsType(source, R.id.mrc_company_mun, "field 'mrc_company_mun'", TextView.class);
    target.mrc_company_money = Utils.findRequiredViewAsType(source, R.id.mrc_company_money, "field 'mrc_company_money'", TextView.class);
    target.mrc_company_hy = Utils.findRequiredViewAsType(source, R.id.mrc_company_hy, "field 'mrc_company_hy'", TextView.class);
    target.mrc_company_content = Utils.findRequiredViewAsType(source, R.id.mrc_company_content, "field 'mrc_company_content'", TextView.class);
    target.mrc_company_linkman = Utils.findRequiredViewAsType(source, R.id.mrc_company_linkman, "field 'mrc_company_linkman'", TextView.class);
    target.mrc_company_linktel = Utils.findRequiredViewAsType(source, R.id.mrc_company_linktel, "field 'mrc_company_linktel'", TextView.class);
    target.mrc_company_calltel = Utils.findRequiredViewAsType(source, R.id.mrc_company_calltel, "field 'mrc_company_calltel'", TextView.class);
    target.mrc_company_linkphone = Utils.findRequiredViewAsType(source, R.id.mrc_company_linkphone, "field 'mrc_company_linkphone'", TextView.class);
    target.mrc_company_callphone = Utils.findRequiredViewAsType(source, R.id.mrc_company_callphone, "field 'mrc_company_callphone'", TextView.class);
    target.mrc_company_linkmail = Utils.findRequiredViewAsType(source, R.id.mrc_company_linkmail, "field 'mrc_company_linkmail'", TextView.class);
    target.mrc_company_website = Utils.findRequiredViewAsType(source, R.id.mrc_company_website, "field 'mrc_company_website'", TextView.class);
    target.mrc_company_addr = Utils.findRequiredViewAsType(source, R.id.mrc_company_addr, "field 'mrc_company_addr'", TextView.class);
    target.mrc_company_telHide = Utils.findRequiredViewAsType(source, R.id.mrc_company_telHide, "field 'mrc_company_telHide'", TextView.class);
    target.mrc_company_telShow = Utils.findRequiredViewAsType(source, R.id.mrc_company_telShow, "field 'mrc_company_telShow'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ComDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard trips on any later call.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.share = null;
    target.mrc_com_collect = null;
    target.startBar = null;
    target.mrc_company_logo = null;
    target.mrc_company_name = null;
    target.mrc_company_address = null;
    target.mrc_company_pr = null;
    target.mrc_company_mun = null;
    target.mrc_company_money = null;
    target.mrc_company_hy = null;
    target.mrc_company_content = null;
    target.mrc_company_linkman = null;
    target.mrc_company_linktel = null;
    target.mrc_company_calltel = null;
    target.mrc_company_linkphone = null;
    target.mrc_company_callphone = null;
    target.mrc_company_linkmail = null;
    target.mrc_company_website = null;
    target.mrc_company_addr = null;
    target.mrc_company_telHide = null;
    target.mrc_company_telShow = null;
    target.tabLayout = null;
  }
}
