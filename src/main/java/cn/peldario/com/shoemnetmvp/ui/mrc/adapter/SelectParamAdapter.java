/*
 * Shows a single-choice list of CommonIKN items owned by a SearchParamPresenter, reading count,
 * items and selection flags from the presenter on each call rather than holding its own list.
 * itemSelect moves the selected flag to one item and triggers a redraw. getView maps each flag
 * onto the selected state of the row's name TextView, reusing rows through a ViewHolder kept in
 * the view tag.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.SearchParamPresenter;

public class SelectParamAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private SearchParamPresenter presenter;

	public SelectParamAdapter(Context context, SearchParamPresenter presenter) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.presenter = presenter;
	}

	/**
	 * Unsets every item, then sets the one the presenter returns for position. With an empty list
	 * the loop does nothing, but getItem is still called with position.
	 */
	public void itemSelect(int position) {
		// 先清除所有条目的选中状态
		for (int i = 0; i < presenter.getListInfo().size(); i++) {
			presenter.getListInfo().get(i).setSelected(false);
		}
		presenter.getItem(position).setSelected(true);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return presenter.getListInfo().size();
	}

	@Override
	public Object getItem(int position) {
		return presenter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
		ViewHolder holder;
		// Only new rows are inflated; the ViewHolder stored as the tag lets recycled rows skip the
		// findViewById lookups.
		if (cv == null) {
			cv = inflater.inflate(R.layout.mrc_layout_select_province_item,
					parent, false);
			holder = new ViewHolder(cv);
			cv.setTag(holder);
		} else {
			holder = (ViewHolder) cv.getTag();
		}
		CommonIKN item = presenter.getItem(position);
		holder.viewLine.setVisibility(View.INVISIBLE);
		holder.tvName.setText(item.getName());
		holder.tvName.setSelected(item.isSelected());

		if (item.isSelected()) {
			holder.tvName.setSelected(true);
		} else {
			holder.tvName.setSelected(false);
		}
		return cv;
	}

	class ViewHolder {
		private View viewLine;
		private TextView tvName;

		public ViewHolder(View view) {
			viewLine = view.findViewById(R.id.view_line);
			tvName = view.findViewById(R.id.tv_name);

		}
	}

}
