/*
 * Shows a two-panel "more" filter in a popup window: one list of filter categories and one list of
 * options for the chosen category. All the data lives in the presenter, which loads the categories
 * for classId. getParamSuccess attaches the adapters and click listeners. Tapping a category loads
 * its options, highlights the option saved earlier and swaps the panels. Tapping an option saves
 * its id and name on that category and goes back. tv_screen hands the whole category list to the
 * callback and dismisses.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.SelectMoreAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.SelectMoreDetailAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.SelectMore;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.SelectMorePresenter;

import java.util.List;

public class SelectMorePopupWindow extends PopupWindow implements CommonView.ParamView {
    private LinearLayout llMore, llMoreDetail;
    private ListView lvMore, lvMoreDetail;
    private SelectMorePresenter presenter;
    private SelectMoreAdapter moreAdapter;
    private SelectMoreDetailAdapter moreDetailAdapter;
    /**
     * Index of the category whose options are showing. The category click sets it and the option
     * click reads it, so an option is always written back to the category that was opened.
     */
    private int currentMorePosition;
    private Context mContext;
    private SelectMoreCallBack selectMoreCallBack;

    public SelectMorePopupWindow(Context context, SelectMoreCallBack selectMoreCallBack, String classId) {
        mContext = context;
        this.selectMoreCallBack = selectMoreCallBack;
        View view = LayoutInflater.from(context).inflate(R.layout.mrc_layout_select_more, null);
        setContentView(view);
        setWidth(AppConstants.SCREEN_WIDTH);
        setHeight(AppConstants.VIEW_HEIGHT);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setOutsideTouchable(true);
        setTouchable(true);
        view.setFocusableInTouchMode(true);
        llMore = view.findViewById(R.id.ll_more);
        llMoreDetail = view.findViewById(R.id.ll_more_detail);
        lvMore = view.findViewById(R.id.lv_more);
        lvMoreDetail = view.findViewById(R.id.lv_more_detail);
        presenter = new SelectMorePresenter(this, context);
        presenter.getClassList(classId);
        // The callback is optional, but the popup is dismissed either way.
        view.findViewById(R.id.tv_screen).setOnClickListener(v -> {
            if (SelectMorePopupWindow.this.selectMoreCallBack != null) {
                SelectMorePopupWindow.this.selectMoreCallBack.selectMoreSuccess(presenter.getMoreList());
            }

            dismiss();
        });
        view.findViewById(R.id.tv_back).setOnClickListener(v -> showMore());
    }

    @Override
    public void getParamSuccess() {
        moreAdapter = new SelectMoreAdapter(mContext, presenter);
        lvMore.setAdapter(moreAdapter);

        moreDetailAdapter = new SelectMoreDetailAdapter(mContext, presenter);
        lvMoreDetail.setAdapter(moreDetailAdapter);

        // Listeners are attached only here, after the adapters exist, because both handlers use
        // the adapters.
        lvMore.setOnItemClickListener(onMoreItemClickListener);
        lvMoreDetail.setOnItemClickListener(onMoreLoadItemClickListener);
    }

    @Override
    public void paramChangeSuccess() {
        // Refreshes the option list each time the presenter reports a change.
        moreDetailAdapter.notifyDataSetChanged();
    }

    /*更多*/
    private AdapterView.OnItemClickListener onMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SelectMore selectMore = presenter.getMoreItem(position);
            currentMorePosition = position;
            presenter.setMoreList(selectMore.getId());
            // The saved selectId is a String, so each option id is turned into text before
            // comparing; id 12 becomes "12". Only the first match is highlighted. If nothing
            // matches, no row is marked.
            if (selectMore.getSelectId() != null) {
                for (int i = 0; i < presenter.getMoreDetailList().size(); i++) {
                    String str = presenter.getMoreDetailList().get(i).getId() + "";
                    Log.e("skkkk", "str:" + str + ";id:" + selectMore.getSelectId());
                    if (str.equals(selectMore.getSelectId())) {
                        Log.e("skkkk", i + "");
                        moreDetailAdapter.itemSelect(i);
                        break;
                    }
                }
            }
            // INVISIBLE, not GONE, so the two panels swap in place without changing the layout
            // size.
            llMore.setVisibility(View.INVISIBLE);
            llMoreDetail.setVisibility(View.VISIBLE);

        }
    };

    /*二级判断*/
    private AdapterView.OnItemClickListener onMoreLoadItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CommonIKN commonIKN = presenter.getMoreDetailItem(position);
            SelectMore selectMore = presenter.getMoreItem(currentMorePosition);
            // Saves the choice on the category object held by the presenter, so it goes out with
            // getMoreList() when tv_screen is tapped.
            selectMore.setSelectId(commonIKN.getId() + "");
            selectMore.setValue(commonIKN.getName());
            moreAdapter.notifyDataSetChanged();
            SelectMorePopupWindow.this.showMore();
        }

    };

    private void showMore() {
        // Clears the option list so the next category opened does not show the last category's
        // rows first.
        presenter.getMoreDetailList().clear();
        moreDetailAdapter.notifyDataSetChanged();
        llMoreDetail.setVisibility(View.INVISIBLE);
        llMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void getParamError() {

    }

    public interface SelectMoreCallBack {
        void selectMoreSuccess(List<SelectMore> moreList);
    }
}
