/*
 * Attaches MyCollectionActivity's toolbar, two text views, tab strip and pager from the layout,
 * and detaches them later. The one-argument constructor searches under the window's decor view,
 * and each lookup throws if its id is missing or the view has another type, so the layout must
 * contain all five ids. unbind nulls target first, so calling it twice throws.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.NoScrollViewPager;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The pager is resolved as NoScrollViewPager, so the layout element with this id must be that
    // type or a subclass of it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
