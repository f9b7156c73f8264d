/*
 * Fetches the shipment trace for one order and lists its steps. initView reads e_code,
 * shipping_code and eName from the intent and calls getData once. The response is a list of
 * LogisticsBean whose step lists are joined into arrBeanList and shown through a CommonAdapter on
 * item_trace. The first row gets a red dot and the last row drops its divider line.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.LogisticsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LogisticsDetailActivity extends BaseActivity {
  TextView title;
  TextView tvSubmit;
  Toolbar toolbar;
  ListView listView;
  TextView tvOrderNo;
  TextView tvOrderPhone;
  /**
   * Holds the steps of every returned bean in response order. The adapter reads it both for row
   * data and for the last-row check.
   */
  List<LogisticsBean.ArrBean> arrBeanList;
  private String e_code;
  private String shipping_code;
  private String eName;

  @Override
  public void initView() {
    e_code = getIntent().getStringExtra("e_code");
    shipping_code = getIntent().getStringExtra("shipping_code");
    eName = getIntent().getStringExtra("eName");
    // Created before getData so the response handler always has a list to append to.
    arrBeanList = new ArrayList<>();

    getData();
  }

  private void getData() {
    ApiHelper.getDefault(1)
             .getExpress(AppConstants.TOKEN, e_code, shipping_code)
             .compose(RxHelper.flatResponse())
             .subscribe(new RxObserver<List<LogisticsBean>>(mContext, true) {
               @Override
               protected void _onNext(List<LogisticsBean> o) {
                 // The order-number label shows e_code and the second label shows eName, both
                 // taken straight from the intent.
                 tvOrderNo.setText(String.format("订单编号：%s", e_code));
                 tvOrderPhone.setText(String.format("%s", eName));
                 // Flattens the beans: two beans with 3 and 2 steps give 5 rows, with the first
                 // bean's steps first.
                 for (int i = 0; i < o.size(); i++) {
                   arrBeanList.addAll(o.get(i).getArr());
                 }
                 // The adapter is set only after data arrives, so the list stays empty until then
                 // and stays empty on error.
                 listView.setAdapter(new CommonAdapter<LogisticsBean.ArrBean>(LogisticsDetailActivity.this.mContext, arrBeanList, R.layout.item_trace) {
                   @Override
                   public void convert(ViewHolder holder, LogisticsBean.ArrBean arrBean, int position) {
                     ImageView ivDot = holder.getView(R.id.iv_dot);
                     // Row 0 gets the red dot with no padding. Every other row gets the gray dot
                     // shifted 12 px right, since setPadding takes pixels.
                     if (position == 0) {
                       ivDot.setImageResource(R.drawable.icon_dot_red);
                       ivDot.setPadding(0, 0, 0, 0);
                     } else {
                       ivDot.setImageResource(R.drawable.icon_dot_gray);
                       ivDot.setPadding(12, 0, 0, 0);
                     }
                     // With 5 rows, only position 4 hides its divider; the else branch makes every
                     // other row show it.
                     if (position == arrBeanList.size() - 1) {
                       holder.getView(R.id.divider_line_view).setVisibility(View.GONE);
                     } else {
                       holder.getView(R.id.divider_line_view).setVisibility(View.VISIBLE);
                     }
                     holder.setText(R.id.accept_station_tv, arrBean.getContext());
                     holder.setText(R.id.accept_time_tv, arrBean.getHis());
                   }
                 });
               }

               @Override
               protected void _onError(int errorCode, String message) {
                 // Errors only show a toast; unlike the other screens, there is no login redirect
                 // here.
                 showShortToast(message);
               }
             });
  }

  @Override
  public void initPresenter() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_logistics_detail;
  }

  @Override
  public void setToolbar() {
    toolbar.setNavigationIcon(R.drawable.back);
    setSupportActionBar(toolbar);
    Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
    title.setText("物流详情");
    toolbar.setNavigationOnClickListener(view -> finish());
  }

}
