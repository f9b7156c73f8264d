/*
 * Fills SelectAddressActivity's five view fields from a root view and nulls them on unbind.
 * Without a given root, the activity's window decor view is searched; each lookup throws, naming
 * the field, if the id is missing or the view has another type.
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

public class SelectAddressActivity_ViewBinding implements Unbinder {
   /**
    * Cleared on the first unbind; a second call then throws IllegalStateException.
    */
   private SelectAddressActivity target;

   public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
      this.target = target;
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
   }

   @Override
   public void unbind() {
      SelectAddressActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Dropped before the fields are nulled so the binding no longer refers to the activity.
      this.target = null;

      target.title = null;
      target.tvSubmit = null;
      target.toolbar = null;
      target.listView = null;
      target.btnAddAddress = null;
   }
}
