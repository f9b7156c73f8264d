/*
 * Looks up the search screen's views by id and stores them in SearchListActivity's package-visible
 * fields, then nulls them again on unbind. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any given root; both end in the same ten
 * lookups. unbind may run only once per binding, because it clears target first and a second call
 * then finds it null.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.ClearEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchListActivity_ViewBinding implements Unbinder {
   /**
    * Held only so unbind can reach the fields; null means the bindings were already cleared.
    */
   private SearchListActivity target;

   public SearchListActivity_ViewBinding(SearchListActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
      this.target = target;
      // Each lookup throws if the id is absent under source or the view is not of the stated
      // class, and the quoted field name goes into that error message.
      target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
      target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
      target.gvGoodsList = Utils.findRequiredViewAsType(source, R.id.gv_goods_list, "field 'gvGoodsList'", GridView.class);
      target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.chkLeast = Utils.findRequiredViewAsType(source, R.id.chk_least, "field 'chkLeast'", CheckBox.class);
      target.chkSalesVolume = Utils.findRequiredViewAsType(source, R.id.chk_sales_volume, "field 'chkSalesVolume'", CheckBox.class);
      target.chkPopularity = Utils.findRequiredViewAsType(source, R.id.chk_popularity, "field 'chkPopularity'", CheckBox.class);
      target.chkPrice = Utils.findRequiredViewAsType(source, R.id.chk_price, "field 'chkPrice'", CheckBox.class);
      target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.et_search_btn = Utils.findRequiredViewAsType(source, R.id.et_search_btn, "field 'et_search_btn'", Button.class);
   }

   @Override
   public void unbind() {
      SearchListActivity target = this.target;
      // Copying target into a local and clearing the field before nulling the views makes a second
      // unbind fail at once instead of repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvType = null;
      target.etSearch = null;
      target.gvGoodsList = null;
      target.refreshLayout = null;
      target.chkLeast = null;
      target.chkSalesVolume = null;
      target.chkPopularity = null;
      target.chkPrice = null;
      target.ivBack = null;
      target.et_search_btn = null;
   }
}
