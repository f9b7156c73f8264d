/*
 * Looks up the search screen's views by id inside a root view and stores them in the activity's
 * fields, then nulls them on unbind. The one-argument constructor searches the activity window's
 * decor view. Any missing id or wrong view type fails at once, and the message names the field.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.ClearEditText;
import cn.peldario.com.shoemnetmvp.widget.HorizontalListView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Field names differ from their ids here: hotListView uses mrc_hot_search, SearchKeys uses
    // mrc_search_keys, and the history list uses mrc_history_search.
    target.hotListView = Utils.findRequiredViewAsType(source, R.id.mrc_hot_search, "field 'hotListView'", HorizontalListView.class);
    target.SearchKeys = Utils.findRequiredViewAsType(source, R.id.mrc_search_keys, "field 'SearchKeys'", ClearEditText.class);
    target.mrc_search_type = Utils.findRequiredViewAsType(source, R.id.mrc_search_type, "field 'mrc_search_type'", TextView.class);
    target.ClearSearchHistory = Utils.findRequiredViewAsType(source, R.id.mrc_clear_history_search, "field 'ClearSearchHistory'", TextView.class);
    target.SearchHistory = Utils.findRequiredViewAsType(source, R.id.mrc_history_search, "field 'SearchHistory'", ListView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.mrc_search_button, "field 'searchButton'", Button.class);
    target.mrcOnback = Utils.findRequiredViewAsType(source, R.id.mrc_onback, "field 'mrcOnback'", ImageView.class);
    target.lv_empty = Utils.findRequiredViewAsType(source, R.id.lv_empty, "field 'lv_empty'", LinearLayout.class);
    target.tv_history_box = Utils.findRequiredViewAsType(source, R.id.tv_history_box, "field 'tv_history_box'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // unbind works once per binding; target is cleared first, so a repeat call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotListView = null;
    target.SearchKeys = null;
    target.mrc_search_type = null;
    target.ClearSearchHistory = null;
    target.SearchHistory = null;
    target.searchButton = null;
    target.mrcOnback = null;
    target.lv_empty = null;
    target.tv_history_box = null;
  }
}
