/*
 * Lists key/value pairs from the presenter, one SelectMore item per row, putting the key and the
 * value into two text views of a recycled row. The count, items and row content are all read from
 * the presenter on demand, so the adapter keeps no copy of the list.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.SelectMore;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.SelectMorePresenter;

public class SelectMoreAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private SelectMorePresenter presenter;

    public SelectMoreAdapter(Context context, SelectMorePresenter presenter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // The size of the presenter's more-list bounds the positions passed to getItem and
        // getView.
        return presenter.getMoreList().size();
    }

    @Override
    public Object getItem(int position) {
        return presenter.getMoreItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A fresh row is inflated and its holder tagged only when there is no recycled view;
        // otherwise the tagged holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mrc_layout_select_more_item, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // getView and getItem both go through getMoreItem, so the row shown at a position and the
        // item returned for it are the same.
        SelectMore item = presenter.getMoreItem(position);
        mHolder.tvKey.setText(item.getKey());
        mHolder.tvValue.setText(item.getValue());


        return convertView;
    }


    /**
     * Holds the key and value text views so rebinding a recycled row needs no lookups.
     */
    class ViewHolder {
        private TextView tvKey;
        private TextView tvValue;
        public ViewHolder(View itemView) {
            tvKey = itemView.findViewById(R.id.tv_key);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
