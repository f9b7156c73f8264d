/*
 * Runs the search entry screen: the user picks a category (1, 2 or 3), types or taps a keyword,
 * and is sent to the matching result list. Past keywords come from RecordsModel into tempList,
 * which holds every category oldest first. reversedList filters tempList by the current category,
 * newest first, into searchRecordsList, which the history list shows. clickSearch writes each
 * search to the store and to tempList before navigating, and the clear action empties both. Hot
 * keywords load from the API into a separate horizontal list. The adapter must exist before any
 * call to reversedList, which notifies it.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.dialog.Callback;
import cn.peldario.com.shoemnetmvp.dialog.ConfirmDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonKV;
import cn.peldario.com.shoemnetmvp.ui.mrc.contract.SearchContract;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.RecordsModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.model.SearchModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.SearchPresenter;
import cn.peldario.com.shoemnetmvp.widget.ClearEditText;
import cn.peldario.com.shoemnetmvp.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  搜索中页
 */

public class SearchActivity extends BaseActivity<SearchPresenter, SearchModel> implements SearchContract.View,
    PopupMenu.OnMenuItemClickListener {
  HorizontalListView hotListView;
  ClearEditText SearchKeys;
  TextView mrc_search_type;
  TextView ClearSearchHistory;
  ListView SearchHistory;
  Button searchButton;
  ImageView mrcOnback;
  LinearLayout lv_empty;
  LinearLayout tv_history_box;
  CommonAdapter<String> adapter;
  RecordsModel recordsModel;
  /**
   * Backing list of the history adapter; reversedList clears and refills it in place for the
   * current category, so item positions match the visible rows.
   */
  List<String> searchRecordsList;
  /**
   * History entries of all categories, with id as the category and name as the keyword, kept
   * oldest first; new or repeated searches are appended at the end.
   */
  List<CommonKV> tempList;
  /**
   * Current category: 3 company, 2 job, 1 resume, matching the menu ids handled in
   * onMenuItemClick.
   */
  private int search_type;
  private List<String> hotSearchList;

  @Override
  public void initPresenter() {
    mPresenter.setVM(this, mModel);
    transparencyBar(this);
    setAndroidNativeLightStatusBar(this, true);
  }

  @Override
  public void setToolbar() {

  }

  @Override
  public void initView() {
    recordsModel = new RecordsModel(mContext);
    searchRecordsList = new ArrayList<>();
    tempList = new ArrayList<>();
    tempList.addAll(recordsModel.getRecordList());
    hotSearchList = new ArrayList<>();
    if (searchRecordsList.size() > 0) {
      tv_history_box.setVisibility(View.VISIBLE);
      lv_empty.setVisibility(View.GONE);
    } else {
      lv_empty.setVisibility(View.VISIBLE);
      tv_history_box.setVisibility(View.GONE);
    }
    // Created before initSearchType runs, because initSearchType calls reversedList, which
    // notifies this adapter.
    adapter = new CommonAdapter<String>(mContext, searchRecordsList, R.layout.item) {
      @Override
      public void convert(ViewHolder holder, String s, int i) {
        holder.setText(R.id.title, s);
      }
    };
    // The category comes from the "type" intent extra and defaults to 2 when it is absent; any
    // other value leaves the label as it is and later navigates to the job list.
    search_type = getIntent().getIntExtra("type", 2);
    initSearchType(search_type);
    SearchHistory.setAdapter(adapter);
    getHotKeys();
    initListener();
    reversedList();
  }

  private void initSearchType(int search_type) {
    switch (search_type) {
      case 3:
        mrc_search_type.setText("公司");
        break;
      case 2:
        mrc_search_type.setText("岗位");
        break;
      case 1:
        mrc_search_type.setText("人才");
        break;
    }
    reversedList();
  }

  public void getHotKeys() {
    ApiHelper.getDefault(1)
        .getHotKey()
        .compose(RxHelper.flatResponse())
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new RxObserver<List<String>>(mContext, false) {
          // Each successful response appends to hotSearchList and sets a new adapter over it; on
          // error only a toast is shown and the list stays as it was.
          @Override protected void _onNext(List<String> stringList) {
            hotSearchList.addAll(stringList);
            hotListView.setAdapter(new CommonAdapter<String>(mContext, hotSearchList, R.layout.item_hot_search) {
              @Override public void convert(ViewHolder holder, String s, int i) {
                holder.setText(R.id.record, s);
              }
            });
          }

          @Override protected void _onError(int code, String errorMsg) {
            showShortToast(errorMsg);
          }
        });
  }

  @Override
  public int getLayoutId() {
    return R.layout.mrc_activity_search;
  }

  /**
   * 初始化点击事件
   */
  private void initListener() {
    // Returning false lets the editor still run its own handling after the search starts.
    SearchKeys.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == 3) {
        clickSearch();
      }
      return false;
    });
    searchButton.setOnClickListener(v -> {
      clickSearch();
    });
    ClearSearchHistory.setOnClickListener(v -> {
      /*清空历史记录*/
      ConfirmDialog dialog = new ConfirmDialog(this, new Callback() {
        @Override
        public void callback(int type) {
          // Only callback type 1 clears the history: both in-memory lists and the stored records
          // are emptied, then the empty view is shown.
          if (type == 1) {
            tempList.clear();
            searchRecordsList.clear();
            recordsModel.deleteAllRecords();
            lv_empty.setVisibility(View.VISIBLE);
            tv_history_box.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
          }
        }
      });
      dialog.setContent("确定删除全部历史记录？");
      dialog.hideHeadline();
      dialog.setCancelable(false);
      dialog.show();
    });
    SearchHistory.setOnItemClickListener((parent, view, position, id) -> {
      // position indexes searchRecordsList, the list the history view displays.
      SearchKeys.setText(searchRecordsList.get(position));
      clickSearch();
    });
    hotListView.setOnItemClickListener((parent, view, position, id) -> {
      SearchKeys.setText(hotSearchList.get(position));
      clickSearch();
    });
    mrc_search_type.setOnClickListener(v -> {
      // The label stays selected while the menu is open, and the dismiss listener resets it.
      mrc_search_type.setSelected(true);
      PopupMenu menu = new PopupMenu(this, v);
      menu.getMenuInflater().inflate(R.menu.mrc_serach, menu.getMenu());
      menu.setOnMenuItemClickListener(this);
      menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
        @Override
        public void onDismiss(PopupMenu menu) {
          mrc_search_type.setSelected(false);
        }
      });
      menu.show();
    });
    mrcOnback.setOnClickListener((v) -> {
      finish();
    });
  }

  /**
   * 弹出菜单的点击事件
   */
  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Changes the category and its label; an item id not listed leaves both unchanged. In either
    // case the history is rebuilt for the category in effect, and returning true marks the click
    // as handled.
    switch (item.getItemId()) {
      case R.id.mrc_search_company:
        search_type = 3;
        mrc_search_type.setText(item.getTitle());
        break;
      case R.id.mrc_search_job:
        search_type = 2;
        mrc_search_type.setText(item.getTitle());
        break;
      case R.id.mrc_search_resume:
        search_type = 1;
        mrc_search_type.setText(item.getTitle());
        break;
    }
    reversedList();
    return true;
  }

  /**
   * 查询请求
   */
  private void clickSearch() {
    // Empty text only shows a toast. A keyword already stored for this category is updated in the
    // store and its old tempList entries are removed, so adding it again moves it to the top. For
    // example, with tempList [(2,a),(2,b)], a search for a gives [(2,b),(2,a)], and the list then
    // shows a, b.
    if (SearchKeys.getText().toString().length() > 0) {
      String keyword = SearchKeys.getText().toString();
      if (!recordsModel.isHasRecord(keyword, search_type)) {
        recordsModel.addRecords(keyword, search_type);
      } else {
        recordsModel.updateRecords(keyword, search_type);
        removeTempListItem(keyword);
      }
      tempList.add(new CommonKV(search_type, keyword));
      reversedList();
      SearchSkip();
    } else {
      showShortToast("请输入关键词");
    }
  }

  /**
   * 跳转列表
   */
  private void SearchSkip() {
    Bundle bundle = new Bundle();
    // The next screen gets the trimmed text under "keys", while the stored record keeps the text
    // as typed.
    bundle.putString("keys", SearchKeys.getText().toString().trim());
    if (search_type == 3) {
      startActivity(ComListActivity.class, bundle);
    } else if (search_type == 1) {
      startActivity(ResumeListActivity.class, bundle);
    } else {
      startActivity(JobListActivity.class, bundle);
    }
  }

  /**
   * 反向遍历
   */
  private void reversedList() {
    // Walks tempList from the end so the newest entries come first. For example, tempList
    // [(2,a),(1,b),(2,c)] with type 2 gives [c, a]. The history box or the empty view is then
    // shown according to whether anything matched.
    searchRecordsList.clear();
    for (int i = tempList.size() - 1; i >= 0; i--) {
      if (tempList.get(i).getId() == search_type) {
        searchRecordsList.add(tempList.get(i).getName());
      }
    }
    if (searchRecordsList.size() > 0) {
      tv_history_box.setVisibility(View.VISIBLE);
      lv_empty.setVisibility(View.GONE);
    } else {
      lv_empty.setVisibility(View.VISIBLE);
      tv_history_box.setVisibility(View.GONE);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * 从临时数组中移除对应那条数据
   */
  private void removeTempListItem(String s) {
    // Iterates backward so removing index i does not shift entries not yet visited; every entry
    // matching both the name and the current category is removed.
    for (int i = tempList.size() - 1; i >= 0; i--) {
      if (tempList.get(i).getName().equals(s) && tempList.get(i).getId() == search_type) {
        tempList.remove(i);
      }
    }
  }
}
