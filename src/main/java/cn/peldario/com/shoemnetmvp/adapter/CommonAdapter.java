/*
 * Generic list adapter for one row layout. getView obtains a ViewHolder, which either inflates a
 * fresh row or reuses a recycled one, then hands it and the item at that position to the
 * subclass's convert(), which fills the row. The list is stored as given, not copied, so later
 * changes to it show after notifyDataSetChanged().
 */
package cn.peldario.com.shoemnetmvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter for ListView / GridView rows of one layout; convert() fills a row from its item.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mDatas;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they follow list order rather than the items themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView yields a new row, while a recycled one returns the holder stored in
        // its tag. convert() must therefore set every view it uses, or values from an earlier item
        // stay visible.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
