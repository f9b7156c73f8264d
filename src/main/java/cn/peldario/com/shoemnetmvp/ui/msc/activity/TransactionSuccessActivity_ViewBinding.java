/*
 * Binds the five view fields of the transaction success screen by id and clears them again.
 * Lookups go through Utils.findRequiredViewAsType under source, or under the window's decor view
 * for the one-argument constructor. They throw if a view is missing or has the wrong class. unbind
 * may run only once.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class TransactionSuccessActivity_ViewBinding implements Unbinder {
  private TransactionSuccessActivity target;

  public TransactionSuccessActivity_ViewBinding(TransactionSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionSuccessActivity_ViewBinding(TransactionSuccessActivity target, View source) {
    this.target = target;

    // Each id must resolve to the given class, e.g. R.id.toolbar must be a Toolbar.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnOrderDetail = Utils.findRequiredViewAsType(source, R.id.btn_order_detail, "field 'btnOrderDetail'", Button.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btnReturn'", Button.class);
  }

  @Override
  public void unbind() {
    TransactionSuccessActivity target = this.target;
    // Clearing target first makes any later call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.btnOrderDetail = null;
    target.btnReturn = null;
  }
}
