/*
 * Copies views from an inflated layout into a RecruitmentFragment's fields and later clears them
 * again. The constructor looks up each view by id with ButterKnife's findRequiredViewAsType, which
 * throws when a view is missing or has another type, so the layout must contain all ten ids.
 * unbind nulls every field the constructor set, and it may run only once per binding object.
 */
package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.NoScrollGridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class RecruitmentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null here marks the bindings as already cleared.
   */
  private RecruitmentFragment target;

  public RecruitmentFragment_ViewBinding(RecruitmentFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message thrown when this id is absent or is
    // not of the given class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mrc_recruitment_tjrc = Utils.findRequiredViewAsType(source, R.id.mrc_recruitment_tjrc, "field 'mrc_recruitment_tjrc'", NoScrollGridView.class);
    target.mrc_recruitment_zxfb = Utils.findRequiredViewAsType(source, R.id.mrc_recruitment_zxfb, "field 'mrc_recruitment_zxfb'", NoScrollGridView.class);
    target.mrc_recrutment_hotcity = Utils.findRequiredViewAsType(source, R.id.mrc_recrutment_hotcity, "field 'mrc_recrutment_hotcity'", NoScrollGridView.class);
    target.mrc_search_button = Utils.findRequiredViewAsType(source, R.id.mrc_search_button, "field 'mrc_search_button'", LinearLayout.class);
    target.mrc_more_recommend = Utils.findRequiredViewAsType(source, R.id.mrc_more_recommend, "field 'mrc_more_recommend'", Button.class);
    target.mrc_more_new = Utils.findRequiredViewAsType(source, R.id.mrc_more_new, "field 'mrc_more_new'", Button.class);
    target.mrc_im = Utils.findRequiredViewAsType(source, R.id.mrc_im, "field 'mrc_im'", RelativeLayout.class);
    target.mrc_im_num = Utils.findRequiredViewAsType(source, R.id.mrc_im_num, "field 'mrc_im_num'", TextView.class);
  }

  @Override
  public void unbind() {
    RecruitmentFragment target = this.target;
    // A second unbind call finds target null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding stops referring to the
    // fragment even while its views are being released.
    this.target = null;

    target.refreshLayout = null;
    target.banner = null;
    target.mrc_recruitment_tjrc = null;
    target.mrc_recruitment_zxfb = null;
    target.mrc_recrutment_hotcity = null;
    target.mrc_search_button = null;
    target.mrc_more_recommend = null;
    target.mrc_more_new = null;
    target.mrc_im = null;
    target.mrc_im_num = null;
  }
}
