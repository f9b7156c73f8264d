/*
 * Shows a single-list popup for choosing one filter value. The item comment mentions education and
 * experience, and the class comment says salary. The adapter is attached in the constructor and
 * reads its rows from the presenter, which is built with type. It is refreshed when
 * getParamSuccess is called. keyid decides which request is made. Tapping a row reports keyid and
 * the chosen item to the callback, then dismisses.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.SelectParamAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.SearchParamPresenter;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

/**
 * 筛选薪资
 */
public class SelectSalaryPopupWindow extends PopupWindow implements CommonView.ParamView {
    private SearchParamPresenter presenter;
    private ListView listView;
    /**
     * keyid picks the data source and is echoed back in the callback. type is only passed to the
     * presenter.
     */
    private int keyid, type;
    private SelectParamAdapter adapter;
    private SelectParamCallBack selectParamCallBack;

    public SelectSalaryPopupWindow(Context context, SelectParamCallBack selectParamCallBack, int keyid, int type) {
        presenter = new SearchParamPresenter(this, context, type);
        this.selectParamCallBack = selectParamCallBack;
        this.keyid = keyid;
        this.type = type;
        View view = LayoutInflater.from(context).inflate(R.layout.mrc_layout_select_param, null);
        setContentView(view);
        setWidth(AppConstants.SCREEN_WIDTH);
        setHeight(AppConstants.VIEW_HEIGHT);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setOutsideTouchable(true);
        setTouchable(true);
        view.setFocusableInTouchMode(true);
        listView = view.findViewById(R.id.listview);
        adapter = new SelectParamAdapter(context, presenter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        // Tapping view_line dismisses without calling the callback.
        view.findViewById(R.id.view_line).setOnClickListener(v -> dismiss());
        // 207 loads getHyList. Any other non-zero keyid loads getParamList(keyid). Zero shows an
        // error toast and leaves the list empty.
        if (keyid == 207) {
            presenter.getHyList();
        } else if (keyid != 0) {
            presenter.getParamList(keyid);
        } else {
            ToastUitl.showToastblackImg("参数错误~~", "err");
        }

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CommonIKN commonIKN = presenter.getItem(position); //获取当前选择的学历、经验等参数
            // The callback runs before the row is marked and the popup closes, so the caller gets
            // the item the presenter held at that position.
            selectParamCallBack.selectParamSuccess(keyid, commonIKN);
            adapter.itemSelect(position);
            dismiss();
        }
    };

    @Override
    public void getParamSuccess() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void paramChangeSuccess() {

    }

    @Override
    public void getParamError() {

    }

    /**
     * keyId is the value passed to the constructor, so one callback can tell apart several popups
     * of this kind.
     */
    public interface SelectParamCallBack {
        void selectParamSuccess(int keyId, CommonIKN commonIKN);
    }
}
