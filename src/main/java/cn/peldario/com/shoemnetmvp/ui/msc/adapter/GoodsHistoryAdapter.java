/*
 * Adapts a list of GoodsHistoryBean groups to an expandable list: group rows show the date, child
 * rows the goods name, price and image. Groups are list entries and children are each entry's
 * child list, which may be null. Delete taps only report positions to the DeleteInterface; the
 * adapter never edits datas, so removal and the change notification belong to the listener.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsHistoryBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import java.util.List;

/**
 * Browse history: one group per day, one child per goods. Each row has a delete button that is
 * handed to the DeleteInterface.
 */
public class GoodsHistoryAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, not copied, so edits made by the caller appear after the next change
     * notification.
     */
    private final List<GoodsHistoryBean> datas;
    private final Context mContext;
    /**
     * Null until setDeleteInterface; delete taps are ignored while null.
     */
    private DeleteInterface deleteInterface;

    public GoodsHistoryAdapter(List<GoodsHistoryBean> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    public void setDeleteInterface(DeleteInterface deleteInterface) {
        this.deleteInterface = deleteInterface;
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<GoodsHistoryBean.ChildBean> child = datas.get(groupPosition).getChild();
        // A null child list counts as no children.
        return child == null ? 0 : child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check: it relies on positions staying below getChildrenCount, which is 0 for a
        // null list.
        return datas.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift after a deletion, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_history_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(datas.get(groupPosition).getDate());
        // Set on every bind because a recycled view would otherwise keep a listener holding an
        // earlier groupPosition.
        convertView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            if (deleteInterface != null) {
                deleteInterface.deleteGroup(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_history_child, parent, false);
        }
        GoodsHistoryBean.ChildBean bean = datas.get(groupPosition).getChild().get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(bean.getGoods_name());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("￥" + bean.getGoods_price());
        ImageLoaderUtils.display(mContext, convertView.findViewById(R.id.iv_goods), bean.getGoods_image());
        // Captures both positions at bind time; if datas changes without a notification, a tap
        // reports stale positions.
        convertView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            if (deleteInterface != null) {
                deleteInterface.deleteChild(groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so child clicks reach the list's child click listener.
        return true;
    }

    public interface DeleteInterface {
        void deleteGroup(int groupPosition);

        void deleteChild(int groupPosition, int childPosition);
    }
}
