/*
 * Binds ImformListActivity's four view fields to views found by id in a source view, by default
 * the window's decor view, and clears them again in unbind. The RecyclerView field is looked up
 * under R.id.recycler rather than an id matching its field name.
 */
package cn.peldario.com.shoemnetmvp.ui.im.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class ImformListActivity_ViewBinding implements Unbinder {
  private ImformListActivity target;

  public ImformListActivity_ViewBinding(ImformListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImformListActivity_ViewBinding(ImformListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field
    // description in the message.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImformListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.mRecyclerView = null;
    target.startBar = null;
    target.mrc_empty = null;
  }
}
