/*
 * Binds the search screen's eight views into SearchGoodsActivity's fields by resource id and
 * clears them on unbind. The one-argument constructor uses the activity window's decor view as the
 * search root and delegates to the two-argument one. Each lookup throws, naming the field, when
 * its view is missing or has another class. unbind drops the reference to the activity before
 * nulling the fields, and throws if called a second time.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.ClearEditText;
import cn.peldario.com.shoemnetmvp.widget.HorizontalListView;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // ClearEditText is looked up as its own type, so the layout must declare that widget class at
    // this id, not a plain EditText.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.lvSearchHistory = Utils.findRequiredViewAsType(source, R.id.lv_search_history, "field 'lvSearchHistory'", ListView.class);
    target.tvClearSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
    target.hListView = Utils.findRequiredViewAsType(source, R.id.hListView, "field 'hListView'", HorizontalListView.class);
    target.et_search_btn = Utils.findRequiredViewAsType(source, R.id.et_search_btn, "field 'et_search_btn'", Button.class);
    // lv_empty and tv_history_box are both LinearLayouts; the activity toggles their visibility
    // between the empty state and the history list.
    target.lv_empty = Utils.findRequiredViewAsType(source, R.id.lv_empty, "field 'lv_empty'", LinearLayout.class);
    target.tv_history_box = Utils.findRequiredViewAsType(source, R.id.tv_history_box, "field 'tv_history_box'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.etSearch = null;
    target.lvSearchHistory = null;
    target.tvClearSearchHistory = null;
    target.hListView = null;
    target.et_search_btn = null;
    target.lv_empty = null;
    target.tv_history_box = null;
  }
}
