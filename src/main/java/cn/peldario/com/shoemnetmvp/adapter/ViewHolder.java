/*
 * Per-row holder used by CommonAdapter. It inflates the row layout once and stores itself in the
 * row's tag, so a recycled row gives back the same holder. It also caches looked-up child views in
 * a SparseArray keyed by view id. The setters return the holder so calls can be chained inside
 * convert().
 */
package cn.peldario.com.shoemnetmvp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;

/**
 * Row holder for CommonAdapter: inflates the row once and caches its views by id.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the list adds the row itself; parent only supplies the
        // layout params.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get() finds this holder again when the list recycles the row.
        convertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Any non-null convertView is assumed to come from this class, because its tag is cast
        // without a check.
        return (ViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // The first lookup for an id searches the view tree and later ones hit the cache. An id
        // that is not found stores null, so the search runs again on the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view, or a
        // ClassCastException appears at the call site.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    /** Marks a selected row by its background: white when selected, grey otherwise. */
    public ViewHolder setSelected2(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        // The selection state and the background change together: base_item_selected when true,
        // base_item_unselected when false.
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(),
                selected ? R.color.base_item_selected : R.color.base_item_unselected));
        return this;
    }

    public ViewHolder setVisibility(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
