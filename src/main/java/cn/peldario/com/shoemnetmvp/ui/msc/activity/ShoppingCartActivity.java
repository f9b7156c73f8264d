/*
 * Keeps the cart list, the empty notice and the total in step with the server. initView builds the
 * row adapter over mData and loads the cart; a row's tick changes local state only, while minus,
 * plus and delete call the cart API and change mData on success. Each change ends in refresh,
 * which redraws rows, the empty notice and the total of ticked lines; settle builds the order
 * request from ticked lines. Every request passes AppConstants.TOKEN and opens login on error code
 * 8, toasting the message for any error.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddToCartBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CartBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CartOrderBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The cart: changes quantities, deletes lines and checks the ticked lines out through
 * order/confirm with ifcart 1, sending "cart_id|num" per line.
 */
public class ShoppingCartActivity extends BaseActivity {
    /**
     * Package-private so ShoppingCartActivity_ViewBinding can assign them; null before binding and
     * after unbind.
     */
    TextView title;
    Toolbar toolbar;
    ListView lvCart;
    TextView tvEmpty;
    TextView tvTotal;
    Button btnSettle;

    /**
     * Edited in place with clear, addAll and remove so the adapter keeps this reference; each edit
     * is followed by refresh.
     */
    private List<CartBean.CartGoodsBean> mData;
    private CommonAdapter<CartBean.CartGoodsBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mData = new ArrayList<>();
        adapter = new CommonAdapter<CartBean.CartGoodsBean>(mContext, mData, R.layout.item_shopping_cart) {
            @Override
            public void convert(ViewHolder holder, CartBean.CartGoodsBean bean, int position) {
                holder.setText(R.id.tv_goods_name, bean.getGoods_name());
                holder.setText(R.id.tv_goods_price, "￥" + bean.getGoods_price());
                holder.setText(R.id.tv_goods_num, "" + bean.getGoods_num());
                ImageLoaderUtils.display(mContext, holder.getView(R.id.iv_goods), bean.getGoods_image_url());
                CheckBox chkSelect = holder.getView(R.id.chk_select);
                // Rows are recycled, so the tick is restored from the bean on every bind instead
                // of being kept in the view.
                chkSelect.setChecked(bean.isChecked());
                // A click listener, so the setChecked above does not fire it on rebinding; ticking
                // only redraws the total, with no request.
                chkSelect.setOnClickListener(v -> {
                    bean.setChecked(chkSelect.isChecked());
                    showTotal();
                });
                holder.getView(R.id.tv_reduce).setOnClickListener(v -> {
                    // The minus button stops at 1: a tap on a line of one does nothing, so a line
                    // is only removed through delete.
                    if (bean.getGoods_num() > 1) {
                        // setCartNum changes the count only after the server accepts: 3 sends 2,
                        // and the row shows 2 once the answer arrives.
                        setCartNum(bean, bean.getGoods_num() - 1);
                    }
                });
                holder.getView(R.id.tv_increase).setOnClickListener(v -> setCartNum(bean, bean.getGoods_num() + 1));
                holder.getView(R.id.tv_delete).setOnClickListener(v -> delete(bean));
            }
        };
        lvCart.setAdapter(adapter);
        btnSettle.setOnClickListener(v -> settle());
        getCartList();
    }

    /**
     * Replaces mData with the server's cart_list; a null list leaves the cart empty and the total
     * 0.
     */
    private void getCartList() {
        ApiHelper.getDefault(1).getCartList(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<CartBean>(mContext, true) {
                    @Override
                    protected void _onNext(CartBean bean) {
                        mData.clear();
                        if (bean.getCart_list() != null) {
                            mData.addAll(bean.getCart_list());
                        }
                        refresh();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    private void setCartNum(CartBean.CartGoodsBean bean, int num) {
        // The line is named by goods_id here, while delete and settle use cart_id; both values are
        // sent as strings.
        ApiHelper.getDefault(1).setCartNum(AppConstants.TOKEN, bean.getGoods_id() + "", num + "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<AddToCartBean>(mContext, false) {
                    @Override
                    protected void _onNext(AddToCartBean o) {
                        bean.setGoods_num(num);
                        refresh();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    private void delete(CartBean.CartGoodsBean bean) {
        ApiHelper.getDefault(1).delCartGoods(AppConstants.TOKEN, bean.getCart_id() + "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<AddToCartBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddToCartBean o) {
                        // Removed only after the server confirms; refresh shows the empty notice
                        // if this was the last line.
                        mData.remove(bean);
                        refresh();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    /**
     * Orders the ticked lines, e.g. "57|2,58|1", and opens the order confirmation.
     */
    private void settle() {
        StringBuilder cartArr = new StringBuilder();
        for (CartBean.CartGoodsBean bean : mData) {
            if (bean.isChecked()) {
                // A comma goes before every entry but the first, so a single ticked line gives
                // just 57|2.
                if (!TextUtils.isEmpty(cartArr)) {
                    cartArr.append(",");
                }
                cartArr.append(bean.getCart_id()).append("|").append(bean.getGoods_num());
            }
        }
        // No ticked line leaves the builder empty: the toast asks the user to pick goods and no
        // request is sent.
        if (TextUtils.isEmpty(cartArr)) {
            showShortToast("请选择要结算的商品");
            return;
        }
        ApiHelper.getDefault(1).confirmOrder(AppConstants.TOKEN, cartArr.toString(), 1)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<CartOrderBean>(mContext, true) {
                    @Override
                    protected void _onNext(CartOrderBean bean) {
                        Bundle bundle = new Bundle();
                        // The whole answer goes into the bundle under data, which relies on
                        // CartOrderBean and its nested lines being Serializable.
                        bundle.putSerializable("data", bean);
                        startActivity(OrderConfirmActivity.class, bundle);
                        // Finishing after starting the confirmation removes the cart from the back
                        // stack, so going back from there does not return here.
                        finish();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    /**
     * Rebinds rows, shows tvEmpty only for an empty list, then recomputes the total.
     */
    private void refresh() {
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        showTotal();
    }

    private void showTotal() {
        // Sums price times count over ticked lines, e.g. 12.5 x 2 plus 3 x 1 gives 28.0 before
        // formatting; Double.valueOf throws on a price that is not a number.
        double total = 0;
        for (CartBean.CartGoodsBean bean : mData) {
            if (bean.isChecked()) {
                total += Double.valueOf(bean.getGoods_price()) * bean.getGoods_num();
            }
        }
        tvTotal.setText(String.format("合计：￥%s", Utils.formatDouble2(total)));
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden so the title TextView carries the name; requireNonNull
        // fails at once if no action bar was set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("购物车");
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
