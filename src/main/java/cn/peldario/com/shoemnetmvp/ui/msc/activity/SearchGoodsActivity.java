/*
 * Search entry screen that keeps a local history of keywords and shows hot keywords fetched from
 * the server. Stored keywords are copied from RecordsDao into tempList, and reversedList rebuilds
 * searchRecordsList, which the history adapter shows in reverse of tempList's order. searchKeys
 * can be reached from the button, the keyboard search action, a history tap or a hot-keyword tap.
 * It records a new keyword in both tempList and the database, refreshes the history, and opens
 * SearchListActivity with that keyword. The clear action empties both lists and the database after
 * confirmation. The hot-keyword request is asynchronous and fills its own horizontal list when it
 * answers.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.dialog.ConfirmDialog;
import cn.peldario.com.shoemnetmvp.ui.msc.db.RecordsDao;
import cn.peldario.com.shoemnetmvp.utils.StatusBarUtil;
import cn.peldario.com.shoemnetmvp.widget.ClearEditText;
import cn.peldario.com.shoemnetmvp.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity {

    TextView tvType;
    ClearEditText etSearch;
    ListView lvSearchHistory;
    TextView tvClearSearchHistory;
    HorizontalListView hListView;
    Button et_search_btn;
    LinearLayout lv_empty, tv_history_box;

    /**
     * The list the history adapter is bound to. It is cleared and refilled in place, so the
     * adapter keeps seeing the same object.
     */
    List<String> searchRecordsList;
    /**
     * Keywords as loaded from the database, with new ones appended at the end; reversedList
     * derives the displayed order from this list.
     */
    List<String> tempList;

    CommonAdapter<String> adapter;
    private List<String> hotSearchList;
    RecordsDao recordsDao;

    @Override
    public void initPresenter() {
        SetStatusBarColor();
        StatusBarUtil.setStatusColor(this,false,true,R.color.white);
    }

    @Override
    public void initView() {
        recordsDao = new RecordsDao(mContext);

        searchRecordsList = new ArrayList<>();//显示的数据
        tempList = new ArrayList<>();//缓存的数据
        tempList.addAll(recordsDao.getRecordsList());
        hotSearchList = new ArrayList<>();
        // The request answers later, so hot keywords appear after the history list is already set
        // up.
        getHotKeys();
        //第一次进来的时候 显示的数据都是新的放在前面先新的显示
        reversedList();
        initListener();
        // Visibility is decided here too, because reversedList only ever shows the history box and
        // never switches back to the empty view.
        if (searchRecordsList.size() > 0) {
            tv_history_box.setVisibility(View.VISIBLE);
            lv_empty.setVisibility(View.GONE);
        } else {
            lv_empty.setVisibility(View.VISIBLE);
            tv_history_box.setVisibility(View.GONE);
        }
        // The adapter is created after reversedList has run, so it starts with the reversed
        // contents.
        adapter = new CommonAdapter<String>(mContext, searchRecordsList, R.layout.item) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.title, s);
            }
        };
        lvSearchHistory.setAdapter(adapter);
    }

    private void getHotKeys() {
        ApiHelper.getDefault(1)
                .getHotKey()
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<String>>(mContext,false) {
                    @Override
                    protected void _onNext(List<String> strings) {
                        // Each response appends to hotSearchList and sets a new adapter on the
                        // horizontal list.
                        hotSearchList.addAll(strings);
                        hListView.setAdapter(new CommonAdapter<String>(mContext, hotSearchList, R.layout.item_hot_search) {
                            @Override
                            public void convert(ViewHolder holder, String s, int position) {
                                holder.setText(R.id.record, s);
                            }
                        });
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });
    }

    private void initListener() {

        et_search_btn.setOnClickListener(v->searchKeys());
        //软键盘的点击
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeys();
            }
            // Returning false leaves the event to the editor's default handling.
            return false;
        });


        //清除历史  并刷新adapter
        tvClearSearchHistory.setOnClickListener(v -> {

            ConfirmDialog dialog = new ConfirmDialog(this, type -> {
                // Only a callback value of 1 clears the history; any other value leaves the lists
                // and the database untouched.
                if (type == 1) {
                    // Both lists and the database are cleared together, so a later reversedList
                    // cannot bring old keywords back.
                    tempList.clear();
                    searchRecordsList.clear();
                    recordsDao.deleteAllRecords();//从数据库中删除全部记录
                    lv_empty.setVisibility(View.VISIBLE);
                    tv_history_box.setVisibility(View.GONE);
                    // notifyDataSetChanged is enough because searchRecordsList was cleared in
                    // place rather than replaced.
                    adapter.notifyDataSetChanged();
                }
            });
            dialog.setContent("确定删除全部历史记录？");
            dialog.hideHeadline();
            dialog.setCancelable(false);
            dialog.show();
        });

        //搜索历史的item 的点击
        lvSearchHistory.setOnItemClickListener((parent, view, position, id) -> {
            //根据点击的位置拿到数据的实体内容
            etSearch.setText(searchRecordsList.get(position));
            // The text is set first because searchKeys reads the keyword from the edit text.
            searchKeys();
        });
        hListView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions index hotSearchList, which the horizontal adapter shows in the same order.
            etSearch.setText(hotSearchList.get(position));
            searchKeys();
        });

    }

    private void searchKeys() {
        // With an empty field only a toast is shown, and nothing is searched or stored.
        if (etSearch.getText().toString().length() > 0) {
            String keyword = etSearch.getText().toString();
            //先判断是否 已经记录过相同的记录了 如果记录过 就不用记录了
            //过滤掉重复的值
            if (!recordsDao.isHasRecord(keyword)) {
                tempList.add(keyword);//数据库中不存在 就缓存进去
                recordsDao.addRecords(keyword);//添加到数据库中
                // The rebuild puts the new keyword first: with tempList [a, b] and a search for c,
                // the display becomes [c, b, a].
                reversedList();//重新赋值 并刷新adapter
            }
            adapter.notifyDataSetChanged();
            Bundle bundle=new Bundle();
            bundle.putString("key",keyword);
            // The keyword travels under "key", the extra SearchListActivity reads in its initView.
            startActivity(SearchListActivity.class,bundle);
        } else {
            showShortToast("请输入关键词");
        }
    }

    //数据是新的放在前面显示 所以需要数据反转一下
    private void reversedList() {
        searchRecordsList.clear();
        // Walks tempList from its last element to its first to build the displayed order.
        for (int x = tempList.size() - 1; x >= 0; x--) {
            searchRecordsList.add(tempList.get(x));
        }
        // Only switches to showing the history; hiding it when empty is left to initView and the
        // clear action.
        if (searchRecordsList.size() > 0) {
            tv_history_box.setVisibility(View.VISIBLE);
            lv_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    public void setToolbar() {

    }


}
