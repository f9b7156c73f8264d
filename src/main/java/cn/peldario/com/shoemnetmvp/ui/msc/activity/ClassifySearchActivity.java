/*
 * Lists goods categories in two panes and offers keyword search, and both lead to the goods list
 * screen. The category tree is fetched once. Top-level categories fill the left list, and the
 * selected one's children fill the right list, each child row with a grid of its own children.
 * Both adapters wrap mList and mList1 directly, so selection changes edit those lists in place and
 * notify the adapters. Tapping a category sends its ID as "cid", and searching sends the text as
 * "key". Each new keyword is first saved to the local search history.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ClassifyBean;
import cn.peldario.com.shoemnetmvp.ui.msc.db.RecordsDao;
import cn.peldario.com.shoemnetmvp.utils.CollectionUtils;
import cn.peldario.com.shoemnetmvp.utils.StatusBarUtil;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ClassifySearchActivity extends BaseActivity {

    ImageView ivBack;
    EditText etSearch;
    ListView lvGoodsClassify;
    ListView lvGoodsSecondClassify;
    Button et_search_btn;

    /**
     * Only these adapters' backing lists are refilled; the adapters are created once, inside the
     * fetch callback.
     */
    private CommonAdapter<ClassifyBean> leftLvAdapter;
    private CommonAdapter<ClassifyBean.ChildBeanX> rightLvAdapter;
    /**
     * Overwritten on every right-row bind, so it refers only to the grid of the last row bound.
     */
    private CommonAdapter<ClassifyBean.ChildBeanX.ChildBean> rightGvAdapter;

    /**
     * Holds the top-level categories and also stores which one is selected, through each bean's
     * selected flag.
     */
    private List<ClassifyBean> mList;
    /**
     * Holds the children of the selected top-level category, and is the same list object the right
     * adapter displays.
     */
    private List<ClassifyBean.ChildBeanX> mList1;
    private RecordsDao recordsDao;

    @Override
    public void initPresenter() {
        SetStatusBarColor();
        StatusBarUtil.setStatusColor(ClassifySearchActivity.this, false, true, R.color.white);
    }

    @Override
    public void initView() {
        // The lists must exist before getData(), because the fetch callback appends to them and
        // hands them to the adapters.
        mList = new ArrayList<>();
        mList1 = new ArrayList<>();
        recordsDao = new RecordsDao(mContext);
        ininListener();
        getData();
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_classify;
    }

    /**
     * 获取数据
     */
    private void getData() {
        ApiHelper.getDefault(1).getGoodsClass()
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<ClassifyBean>>(mContext,true) {
                    @Override
                    protected void _onNext(List<ClassifyBean> o) {
                        // If the list is non-empty, the first category's children fill the right
                        // pane. No row is marked selected here, so the left highlight depends on
                        // the flags sent by the server.
                        mList.addAll(o);
                        if (!o.isEmpty() && !CollectionUtils.isEmpty(o.get(0).getChild()))
                            mList1.addAll(o.get(0).getChild());
                        leftLvAdapter = new CommonAdapter<ClassifyBean>(mContext, mList, R.layout.item_classify) {
                            @Override
                            public void convert(ViewHolder viewholder, final ClassifyBean bean, int position) {
                                viewholder.setText(R.id.name, bean.getGc_name());
                                viewholder.setSelected(R.id.name, bean.isSelected());
                                viewholder.setVisibility(R.id.view_line, bean.isSelected());
                                viewholder.setSelected2(R.id.class_item_linear, bean.isSelected());
                            }
                        };
                        lvGoodsClassify.setAdapter(leftLvAdapter);
                        // Runs only on a user tap, after this callback has finished, so
                        // rightLvAdapter, assigned further down, is already set by then.
                        lvGoodsClassify.setOnItemClickListener((parent, view, position, id) -> {
                            if (mList.size() == 0) {
                                return;
                            }
                            // Clearing every flag before setting one keeps at most one row
                            // highlighted.
                            for (int i = 0; i < mList.size(); i++) {
                                mList.get(i).setSelected(false);
                            }
                            mList.get(position).setSelected(true);
                            // Notifying the adapter makes every visible row rebind with the new
                            // selection flags.
                            leftLvAdapter.notifyDataSetChanged();

                            // The list is cleared and refilled rather than replaced, because the
                            // right adapter keeps a reference to this exact list. For example,
                            // tapping the third category empties mList1 and adds that category's
                            // children.
                            mList1.clear();
                            if (!CollectionUtils.isEmpty(mList.get(position).getChild()))
                                mList1.addAll(mList.get(position).getChild());
                            rightLvAdapter.notifyDataSetChanged();
                        });
                        rightLvAdapter = new CommonAdapter<ClassifyBean.ChildBeanX>(mContext, mList1, R.layout.item_second_classify) {
                            @Override
                            public void convert(ViewHolder viewholder, ClassifyBean.ChildBeanX bean, int position) {
                                viewholder.setText(R.id.tv_second_name, bean.getGc_name());
                                viewholder.getView(R.id.tv_second_name).setOnClickListener(v -> {
                                    Bundle bundle=new Bundle();
                                    // Concatenating with an empty string turns the numeric ID into
                                    // the String that the goods list reads.
                                    bundle.putString("cid",""+bean.getGc_id());
                                    startActivity(GoodsListActivity.class,bundle);
                                });
                                NoScrollGridView noScrollGridView = viewholder.getView(R.id.noScrollGv);
                                // A new grid adapter is built each time a row binds, because
                                // recycled rows may show a different second-level category.
                                rightGvAdapter = new CommonAdapter<ClassifyBean.ChildBeanX.ChildBean>(mContext, bean.getChild(), R.layout.item_classify_third_txt) {
                                    @Override
                                    public void convert(ViewHolder viewholder, ClassifyBean.ChildBeanX.ChildBean childBean, int position) {
                                        viewholder.setText(R.id.name, childBean.getGc_name());
                                    }
                                };
                                noScrollGridView.setAdapter(rightGvAdapter);
                                noScrollGridView.setOnItemClickListener((parent, view, position12, id) -> {
                                    Bundle bundle=new Bundle();
                                    // bean is the one captured for this row, so position12 indexes
                                    // that category's own third-level children.
                                    bundle.putString("cid",""+bean.getChild().get(position12).getGc_id());
                                    startActivity(GoodsListActivity.class,bundle);
                                });
                            }
                        };
                        lvGoodsSecondClassify.setAdapter(rightLvAdapter);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }

    private void ininListener() {
        ivBack.setOnClickListener(v -> finish());
        // The button and the keyboard search action run the same steps, and both ignore the text
        // only when it is empty.
        et_search_btn.setOnClickListener(v -> {
            if (etSearch.getText().toString().length() > 0) {
                String keyWord = etSearch.getText().toString();
                // Checking first keeps the history free of duplicates; a repeated keyword still
                // opens the search.
                if (!recordsDao.isHasRecord(keyWord)) {
                    recordsDao.addRecords(keyWord);
                }
                Bundle bundle=new Bundle();
                bundle.putString("key",keyWord);
                startActivity(GoodsListActivity.class,bundle);
            } else {
                showShortToast("请输入关键词");
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().length() > 0) {
                    String keyWord = etSearch.getText().toString();
                    if (!recordsDao.isHasRecord(keyWord)) {
                        recordsDao.addRecords(keyWord);
                    }
                    Bundle bundle=new Bundle();
                    bundle.putString("key",keyWord);
                    startActivity(GoodsListActivity.class,bundle);
                } else {
                    showShortToast("请输入关键词");
                }
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs after the search starts.
            return false;
        });
    }
}
