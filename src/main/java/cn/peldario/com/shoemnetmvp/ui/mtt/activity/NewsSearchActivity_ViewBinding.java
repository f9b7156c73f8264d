/*
 * Connects the search screen's eleven widgets to NewsSearchActivity fields through ButterKnife:
 * the input, cancel button, result list, refresh layout, empty text, history panels and history
 * list. unbind releases them again. A constructor fills the fields from a root view. unbind, which
 * works only after that, clears the target and nulls the same eleven fields.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  private NewsSearchActivity target;

  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewsSearchActivity_ViewBinding(NewsSearchActivity target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted description names the field in ButterKnife's error
    // if the view is missing or of the wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Field names do not follow the ids here: tvcontent receives the ll_content RelativeLayout and
    // tvhisttory the ll_history LinearLayout. The activity toggles these two to swap between
    // results and history.
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'tvcontent'", RelativeLayout.class);
    target.tvhisttory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'tvhisttory'", LinearLayout.class);
    target.lvSearchHistory = Utils.findRequiredViewAsType(source, R.id.lv_search_history, "field 'lvSearchHistory'", ListView.class);
    target.tvClearSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
    target.lv_empty = Utils.findRequiredViewAsType(source, R.id.lv_empty, "field 'lv_empty'", LinearLayout.class);
    target.tv_history_box = Utils.findRequiredViewAsType(source, R.id.tv_history_box, "field 'tv_history_box'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means a repeated unbind throws
    // instead of clearing twice.
    NewsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvEmpty = null;
    target.tvcontent = null;
    target.tvhisttory = null;
    target.lvSearchHistory = null;
    target.tvClearSearchHistory = null;
    target.lv_empty = null;
    target.tv_history_box = null;
  }
}
