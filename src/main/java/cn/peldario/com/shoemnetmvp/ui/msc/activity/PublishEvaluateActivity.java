/*
 * Lets the user review each item of one order and rate the store, then posts the review. initView
 * reads the order id from the intent and calls getData, which fetches the order's goods; the list
 * adapter and its footer are built only when that fetch succeeds. Each bound row writes its text
 * and star rating into comments and scores by row index. When the footer button is pressed, its
 * three store ratings go into goodsScore, serviceScore and logisticsScore. publish then turns all
 * of this into one form map and sends it, closing the screen with RESULT_OK on success.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.EvaluateOrderBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.widget.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 订单评价
 */

public class PublishEvaluateActivity extends BaseActivity {
    Toolbar toolbar;
    TextView title;
    TextView tvSubmit;
    RecyclerView recyclerView;
    /**
     * Created in getData only after a successful fetch, and null until then.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Rows of the list, filled from the server response; its indexes are the keys used in comments
     * and scores.
     */
    private List<EvaluateOrderBean.OrderGoodsBean> mGoodsList;
    private String orderid;
    /**
     * Comment and score entered for each row, keyed by its index in mGoodsList and kept as rows
     * are bound in convert. publish() reads them by index.
     */
    private final Map<Integer, String> comments = new HashMap<>();
    private final Map<Integer, Float> scores = new HashMap<>();
    /**
     * Store ratings copied from the footer's bars and truncated to whole stars; publish reads them
     * as they stand.
     */
    int goodsScore;
    int serviceScore;
    int logisticsScore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_evaluate;
    }

    @Override
    public void initView() {
        // Null if the starting intent has no "orderid" extra; getData and publish both send it as
        // is.
        orderid = getIntent().getStringExtra("orderid");
        mGoodsList = new ArrayList<>();
        //设置RecyclerView管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        getData();
    }

    @Override
    public void initPresenter() {

    }

    private void publish() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConstants.TOKEN);
        map.put("oid", orderid);
        map.put("store_desccredit", Integer.toString(goodsScore));
        map.put("store_servicecredit", Integer.toString(serviceScore));
        map.put("store_deliverycredit", Integer.toString(logisticsScore));
        //商品评价
        for (int i = 0; i < mGoodsList.size(); i++) {
            String comment = comments.get(i);
            // Each item adds two fields keyed by its goods id, so goods id 12 gives
            // goods[12][comment] and goods[12][score]. A row never typed into sends an empty
            // comment. Two rows with the same goods id share keys, and the later row's values are
            // the ones kept.
            map.put("goods[" + mGoodsList.get(i).getGoods_id() + "][comment]", comment == null ? "" : comment);
            Float rating = scores.get(i);
            // A row whose rating was never recorded counts as 5, the same default its bar shows;
            // the cast drops any fraction, so 3.5 stars is sent as 3.
            int score = (int) (rating == null ? 5 : rating);
            map.put("goods[" + mGoodsList.get(i).getGoods_id() + "][score]", Integer.toString(score));
        }

        ApiHelper.getDefault(1).commitEvaluate(map)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        showShortToast(s);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        // Error code 8 opens the login screen before the message is shown; other
                        // codes only show the message.
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(errorMsg);
                    }
                });
    }

    private void getData() {
        ApiHelper.getDefault(1).getEvaluateOrder(AppConstants.TOKEN, orderid)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<EvaluateOrderBean>(mContext, true) {
                    @Override
                    protected void _onNext(EvaluateOrderBean evaluateOrderBean) {
                        // The list is empty from initView, so after addAll it holds exactly the
                        // returned goods.
                        mGoodsList.addAll(evaluateOrderBean.getOrder_goods());
                        //商品数据适配器
                        mAdapter = new BaseQuickAdapter<EvaluateOrderBean.OrderGoodsBean, BaseViewHolder>(R.layout.item_publish_evaluate, mGoodsList) {
                            @Override
                            protected void convert(BaseViewHolder helper, final EvaluateOrderBean.OrderGoodsBean item) {
                                helper.setText(R.id.tv_goods_name, item.getGoods_name());
                                helper.setText(R.id.tv_goods_price, item.getGoods_price());
                                helper.setText(R.id.tv_number, "×" + item.getGoods_num());
                                ImageView imageView = helper.getView(R.id.goods_image);
                                ImageLoaderUtils.display(mContext, imageView, item.getGoods_image_url());
                                // Index into mGoodsList and the key into comments and scores. No
                                // header view is added, so getHeaderLayoutCount is 0 and the index
                                // equals the layout position.
                                final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                                EditText etEvaluate = helper.getView(R.id.et_evaluate);
                                // Row views are recycled, so the watcher left from the view's
                                // previous binding is removed first. Otherwise, typing here would
                                // also write into the old row's entry, and the setText below would
                                // copy this row's text into it.
                                if (etEvaluate.getTag() instanceof TextWatcher) {
                                    etEvaluate.removeTextChangedListener((TextWatcher) etEvaluate.getTag());
                                }
                                // Restores this row's saved text, and clears the field when
                                // nothing is saved. No watcher is attached yet, so this does not
                                // write back into comments.
                                etEvaluate.setText(comments.get(position));
                                TextWatcher watcher = new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        comments.put(position, s.toString());
                                    }
                                };
                                etEvaluate.addTextChangedListener(watcher);
                                // The tag keeps the watcher so the next binding of this view can
                                // remove it.
                                etEvaluate.setTag(watcher);
                                RatingBar totalScrore = helper.getView(R.id.rateBar_totalScrore);
                                // The listener is replaced before setRating, so the restore below
                                // writes this row's own value (5 when unset) into scores and not
                                // into the previous row's entry.
                                totalScrore.setOnRatingBarChangeListener((bar, rating, fromUser) -> scores.put(position, rating));
                                Float score = scores.get(position);
                                totalScrore.setRating(score == null ? 5 : score);

                            }
                        };
                        recyclerView.setAdapter(mAdapter);

                        // The footer holds the store ratings and the publish button, and its text
                        // comes from the response, so it is added only here.
                        mAdapter.addFooterView(getFooterView(evaluateOrderBean));
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(errorMsg);
                    }
                });
    }

    private View getFooterView(EvaluateOrderBean evaluateOrderBean) {
        View footerView = getLayoutInflater().inflate(R.layout.footer_evalauate_list, (ViewGroup) recyclerView.getParent(), false);
        //店铺名称
        TextView tvStoreName = footerView.findViewById(R.id.tv_store_name);
        tvStoreName.setText(evaluateOrderBean.getStore_info().getStore_name());
        //订单编号
        TextView tvOrderNo = footerView.findViewById(R.id.tv_order_no);
        tvOrderNo.setText(String.format("订单编号：%s", evaluateOrderBean.getOrder_info().getOrder_sn()));
        //进行评分
        final RatingBar ratebar_goods = footerView.findViewById(R.id.ratebar_goods);
        final RatingBar ratebar_logistics = footerView.findViewById(R.id.ratebar_logistics);
        final RatingBar ratebar_seller = footerView.findViewById(R.id.ratebar_seller);
        Button btnPublish = footerView.findViewById(R.id.btn_publish);

        btnPublish.setOnClickListener(v -> {
            // A bar at 0 blocks publishing with a prompt. The checks run goods, then seller, then
            // logistics, so only the first unrated bar is reported.
            if (ratebar_goods.getRating() == 0) {
                showShortToast("请对店铺信用进行评分");
            } else if (ratebar_seller.getRating() == 0) {
                showShortToast("请对卖家服务进行评分");
            } else if (ratebar_logistics.getRating() == 0) {
                showShortToast("请对物流服务进行评分");
            } else {
                // The values are copied into the fields right before publish, which reads them.
                goodsScore = (int) ratebar_goods.getRating();
                serviceScore = (int) ratebar_seller.getRating();
                logisticsScore = (int) ratebar_logistics.getRating();
                publish();
            }
        });
        return footerView;
    }


    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("发布评价");
        // Leaving asks for confirmation first. The negative button only closes the dialog and
        // keeps the form; the positive one finishes with RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(v -> {
            new AlertDialog(mContext).builder().setMsg("确认取消发布吗？").setNegativeButton("继续发布", v13 -> {

            }).setPositiveButton("确认取消", v12 -> {
                setResult(RESULT_CANCELED);
                finish();
            }).show();

        });
    }
}
