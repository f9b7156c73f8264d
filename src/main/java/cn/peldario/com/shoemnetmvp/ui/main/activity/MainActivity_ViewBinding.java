/*
 * Attaches MainActivity's fragment container and bottom navigation bar from the layout, using the
 * window's decor view as root when given only the activity, and detaches them in unbind. A second
 * unbind throws because target is already null.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.BottomNavigationViewEx;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // bttomnavigation must be bound before MainActivity.initFragment runs, because that method
    // selects item 0 on it.
    target.bttomnavigation = Utils.findRequiredViewAsType(source, R.id.bttomnavigation, "field 'bttomnavigation'", BottomNavigationViewEx.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.bttomnavigation = null;
  }
}
