/*
 * Draws a list of CommonIKN options and marks every item whose selected flag is set, with a
 * selected name style and a visible marker view. The adapter keeps the caller's list reference, so
 * changes to the flags or the contents show on the next redraw. A null list gives no rows.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;

import java.util.List;

/**
 * Rows of a one-choice list; the selected item (CommonIKN.isSelected) is highlighted.
 */
public class SelectCommonIKNAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CommonIKN> list;

    public SelectCommonIKNAdapter(Context context, List<CommonIKN> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so both views are looked up on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mrc_layout_select_province_item, parent, false);
        }
        CommonIKN item = list.get(position);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(item.getName());
        tvName.setSelected(item.isSelected());
        // INVISIBLE keeps the marker's layout space, so marked and unmarked rows are laid out
        // alike.
        convertView.findViewById(R.id.view_line).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
