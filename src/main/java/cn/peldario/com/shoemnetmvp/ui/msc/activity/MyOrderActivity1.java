/*
 * Shows an order screen with a toolbar, a row of seven status tabs and a list backed by
 * OrderAdapter. initView builds the tabs, then fills mData with nineteen placeholder Testbean
 * entries and starts the order-list request, and finally attaches the adapter over mData to the
 * RecyclerView. The view fields are null until MyOrderActivity1_ViewBinding assigns them, so
 * initView and setToolbar depend on that binding.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.adapter.OrderAdapter;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.OrderBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.Testbean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MyOrderActivity1 extends BaseActivity {


    TextView title;
    Toolbar toolbar;
    TabLayout tabLayout;
    TextView tvSubmit;
    RecyclerView recyclerView;
    List<Testbean> mData;
    OrderAdapter adapter;

    @Override
    public void initView() {
        initTab();
        initData();
        // initData has already created and filled mData by this point, so the adapter receives the
        // complete placeholder list.
        adapter = new OrderAdapter(mData, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        mData = new ArrayList<>();
        // Runs for i = 1 to 19, giving 19 entries. The second argument cycles through i % 3; for
        // example, i = 5 gives 2 and i = 6 gives 0.
        for (int i = 1; i < 20; i++) {
                mData.add(new Testbean("雨伞"+i,i%3));
        }
        getOrderList();

    }

    private void getOrderList() {
        // Sends the stored token with three empty strings. RxHelper.flatResponse is applied before
        // subscribing, so the observer gets a List<OrderBean> in _onNext or a code and message in
        // _onError.
        ApiHelper.getDefault(1).getOrderList(AppConstants.TOKEN,"","","",1)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<OrderBean>>(mContext, true) {
                    @Override
                    protected void _onError(int code,String message) {
                        // code 8: token is no longer valid, log in again
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        // The message is toasted for every error code, including code 8 after the
                        // login screen has been started.
                        showShortToast(message);
                    }

                    @Override
                    protected void _onNext(List<OrderBean> orderBeans) {

                    }
                });
    }

    private void initTab() {

        // Tabs are added in this order, so onTabSelected reports them as positions 0 to 6.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("月结"));
        tabLayout.addTab(tabLayout.newTab().setText("分期"));
        tabLayout.addTab(tabLayout.newTab().setText("待付款"));
        tabLayout.addTab(tabLayout.newTab().setText("待发货"));
        tabLayout.addTab(tabLayout.newTab().setText("待收货"));
        tabLayout.addTab(tabLayout.newTab().setText("待评价"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows only the zero-based position, for example 3 for the fourth tab. The list
                // is not filtered here.
                showLongToast(""+tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void setToolbar() {
        // setSupportActionBar must come before getSupportActionBar on the next line. The built-in
        // title is hidden so the title TextView carries the heading, and the navigation icon
        // closes the activity.
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("我的订单");
        toolbar.setNavigationOnClickListener(v -> finish());
    }



}
