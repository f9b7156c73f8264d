/*
 * Lists the user's saved delivery addresses and lets them add, edit, delete or mark one as
 * default. getAddress loads the list into mData and builds a fresh adapter each time, and each row
 * calls deleteAddress or setDefaultAddress, or opens EditAddressActivity. Adding and editing
 * return through onActivityResult with request codes 100 and 101, where RESULT_OK reloads the
 * list. A successful default change also reloads, while a delete only removes the row locally.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ManageAddressActivity extends BaseActivity {
  TextView title;
  TextView tvSubmit;
  Toolbar toolbar;
  ListView lvAddress;
  TextView tvAddAddress;
  TextView tvEmpty;

  /**
   * Backing list shared with the adapter. It is cleared and refilled on each load and shrunk in
   * place on delete.
   */
  List<AddressBean> mData;
  /**
   * Null until the first load succeeds. The delete and default handlers use it, but they can only
   * fire from rows it has drawn.
   */
  private CommonAdapter<AddressBean> adapter;

  @Override
  public void initView() {
    mData = new ArrayList<>();
    // Request code 100 marks a return from adding, so onActivityResult knows to reload.
    tvAddAddress.setOnClickListener(view -> startActivityForResult(AddAddressActivity.class, 100));

    getAddress();
  }

  private void getAddress() {
    ApiHelper.getDefault(1)
             .getAddrList(AppConstants.TOKEN)
             .compose(RxHelper.flatResponse())
             .compose(RxSchedulers.applySchedulers())
             .subscribe(new RxObserver<List<AddressBean>>(mContext, true) {
               @Override
               protected void _onNext(List<AddressBean> o) {
                 lvAddress.setVisibility(View.VISIBLE);
                 tvEmpty.setVisibility(View.GONE);
                 // Clearing first keeps a reload from appending a second copy of the addresses.
                 mData.clear();
                 mData.addAll(o);

                 // A new adapter is built on every load, so the delete and default handlers always
                 // refresh the latest one.
                 adapter = new CommonAdapter<AddressBean>(ManageAddressActivity.this.mContext, mData, R.layout.item_manage_address) {
                   @Override
                   public void convert(ViewHolder holder, AddressBean addressBean, int position) {
                     holder.setText(R.id.tv_addressee, "收件人： " + addressBean.getTrue_name());
                     holder.setText(R.id.tv_address, addressBean.getArea_info() + addressBean.getAddress());
                     // Each row's click handlers capture that row's own bean, so delete and edit
                     // act on that address.
                     holder.getView(R.id.tv_delete_address).setOnClickListener(view1 -> deleteAddress(addressBean));
                     holder.getView(R.id.tv_edit_address).setOnClickListener(view1 -> {
                       Bundle bundle = new Bundle();
                       bundle.putSerializable("data", addressBean);
                       // Code 101 marks a return from editing; the bean is passed whole as the
                       // "data" extra.
                       startActivityForResult(EditAddressActivity.class, bundle, 101);
                     });
                     RadioButton rbtn = holder.getView(R.id.rbtn_default_address);
                     // The default flag is compared with the string "1"; any other value, null
                     // included, leaves the radio unchecked.
                     if ("1".equals(addressBean.getIs_default())) {
                       rbtn.setChecked(true);
                     } else {
                       rbtn.setChecked(false);
                     }
                     // A click checks the radio before this runs, so the request goes out when it
                     // is checked. The displayed state is only settled by the reload on success or
                     // the redraw on error.
                     rbtn.setOnClickListener(view1 -> {
                       if (rbtn.isChecked()) {
                         setDefaultAddress(addressBean.getAddress_id());
                       }
                     });
                   }
                 };
                 lvAddress.setAdapter(adapter);
               }

               @Override
               protected void _onError(int errorCode, String message) {
                 // Any load error swaps the list for the empty view. A successful load with no
                 // addresses still shows the list view, with no rows, rather than tvEmpty.
                 lvAddress.setVisibility(View.GONE);
                 tvEmpty.setVisibility(View.VISIBLE);
                 if (8 == errorCode) {
                   startActivity(LoginActivity.class);
                 }
               }
             });
  }

  /**
   * On success the server's message is toasted and the whole list is reloaded, so the previous
   * default loses its check.
   */
  private void setDefaultAddress(int addId) {
    ApiHelper.getDefault(1)
             .setdefault(AppConstants.TOKEN, addId)
             .compose(RxHelper.flatResponse())
             .subscribe(new RxObserver<String>(mContext, false) {
               @Override
               protected void _onNext(String o) {
                 showShortToast(o);
                 getAddress();
               }

               @Override
               protected void _onError(int errorCode, String message) {
                 // Any error redraws the rows so only the known default stays checked.
                 if (8 == errorCode) {
                   startActivity(LoginActivity.class);
                 }
                 adapter.notifyDataSetChanged();
                 showShortToast(message);
               }
             });
  }

  /**
   * After the server confirms, the row is removed locally without a reload. When the last address
   * goes, the empty view replaces the list.
   */
  private void deleteAddress(AddressBean addData) {
    ApiHelper.getDefault(1)
             .delAddr(AppConstants.TOKEN, addData.getAddress_id())
             .compose(RxHelper.flatResponse())
             .subscribe(new RxObserver<String>(mContext, true) {
               @Override
               protected void _onNext(String o) {
                 mData.remove(addData);
                 adapter.notifyDataSetChanged();
                 if (mData.isEmpty()) {
                   lvAddress.setVisibility(View.GONE);
                   tvEmpty.setVisibility(View.VISIBLE);
                 }
               }

               @Override
               protected void _onError(int errorCode, String message) {
                 if (8 == errorCode) {
                   startActivity(LoginActivity.class);
                 }
                 showShortToast(message);
               }
             });
  }

  @Override
  public void initPresenter() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_address_manage;
  }

  @Override
  public void setToolbar() {
    toolbar.setNavigationIcon(R.drawable.back);
    setSupportActionBar(toolbar);
    Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
    title.setText("管理收货地址");
    toolbar.setNavigationOnClickListener(view -> finish());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Both codes reload the list; other codes, or any result other than RESULT_OK, do nothing.
      switch (requestCode) {
        case 100:
          getAddress();
          break;
        case 101:
          getAddress();
          break;
      }
    }
  }
}
