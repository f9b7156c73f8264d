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

public class TalentFragment_ViewBinding implements Unbinder {
  private TalentFragment target;

  public TalentFragment_ViewBinding(TalentFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mrc_search_button = Utils.findRequiredViewAsType(source, R.id.mrc_search_button, "field 'mrc_search_button'", LinearLayout.class);
    target.mrc_talent_class = Utils.findRequiredViewAsType(source, R.id.mrc_talent_class, "field 'mrc_talent_class'", NoScrollGridView.class);
    target.mrc_talent_tjzw = Utils.findRequiredViewAsType(source, R.id.mrc_talent_tjzw, "field 'mrc_talent_tjzw'", NoScrollGridView.class);
    target.mrc_talent_mqzp = Utils.findRequiredViewAsType(source, R.id.mrc_talent_mqzp, "field 'mrc_talent_mqzp'", NoScrollGridView.class);
    target.mrc_more_job = Utils.findRequiredViewAsType(source, R.id.mrc_more_job, "field 'mrc_more_job'", Button.class);
    target.mrc_more_company = Utils.findRequiredViewAsType(source, R.id.mrc_more_company, "field 'mrc_more_company'", Button.class);
    target.mrc_im = Utils.findRequiredViewAsType(source, R.id.mrc_im, "field 'mrc_im'", RelativeLayout.class);
    target.mrc_im_num = Utils.findRequiredViewAsType(source, R.id.mrc_im_num, "field 'mrc_im_num'", TextView.class);
  }

  @Override
  public void unbind() {
    TalentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.banner = null;
    target.mrc_search_button = null;
    target.mrc_talent_class = null;
    target.mrc_talent_tjzw = null;
    target.mrc_talent_mqzp = null;
    target.mrc_more_job = null;
    target.mrc_more_company = null;
    target.mrc_im = null;
    target.mrc_im_num = null;
  }
}
