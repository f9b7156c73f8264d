/*
 * Fills SelectInvoiceActivity's six view fields, including the no-invoice button, from a root view
 * and nulls them on unbind. The one-argument form searches the activity window's decor view; each
 * lookup throws, naming the field, when the id is absent or the view has another type.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class SelectInvoiceActivity_ViewBinding implements Unbinder {
   /**
    * Null after the first unbind, which makes a repeated unbind throw IllegalStateException.
    */
   private SelectInvoiceActivity target;

   public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target, View source) {
      this.target = target;
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      target.btnAddInvoice = Utils.findRequiredViewAsType(source, R.id.btn_add_invoice, "field 'btnAddInvoice'", Button.class);
      // btn_no_invoice is bound even when the activity later hides it, so the layout must contain
      // it in all cases.
      target.btn_no_invoice = Utils.findRequiredViewAsType(source, R.id.btn_no_invoice, "field 'btn_no_invoice'", Button.class);
   }

   @Override
   public void unbind() {
      SelectInvoiceActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.title = null;
      target.tvSubmit = null;
      target.toolbar = null;
      target.listView = null;
      target.btnAddInvoice = null;
      target.btn_no_invoice = null;
   }
}
