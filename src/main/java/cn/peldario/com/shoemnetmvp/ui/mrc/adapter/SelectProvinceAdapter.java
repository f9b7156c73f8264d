/*
 * Shows one SelectAreaPresenter list as a single-choice list, chosen by the type string given at
 * construction and passed to every presenter call. Selection can be set by position through
 * itemSelect or by item id through itemSelectForId. Both rewrite the flags on the presenter's
 * items and then redraw. getView shows the row's line view, coloured red_tab, only for selected
 * items, and marks the name TextView selected to match.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.SelectAreaPresenter;

public class SelectProvinceAdapter extends BaseAdapter {
	private String type;
	private Context context;
	private LayoutInflater inflater;
	private SelectAreaPresenter presenter;

	public SelectProvinceAdapter(Context context, SelectAreaPresenter presenter, String type) {
		this.type = type;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.presenter = presenter;
	}

	/**
	 * Returns early on an empty list; otherwise it clears all flags, sets the one returned for
	 * position and redraws.
	 */
	public void itemSelect(int position) {
		if (presenter.getCityList(type).size() == 0) {
			return;
		}
		// 先清除所有条目的选中状态
		for (int i = 0; i < presenter.getCityList(type).size(); i++) {
			presenter.getCityList(type).get(i).setSelected(false);
		}
		presenter.getCityItem(type, position).setSelected(true);
		notifyDataSetChanged();
	}

	/**
	 * Selects every item whose id equals id and clears the rest, so ids [3, 5, 3] with id 3 select
	 * items 0 and 2. If none match, nothing is left selected.
	 */
	public void itemSelectForId(int id) {
		if (presenter.getCityList(type).size() == 0) {
			return;
		}
		// 只选中 id 相同的条目，其余取消选中
		for (int i = 0; i < presenter.getCityList(type).size(); i++) {
			CommonIKN item = presenter.getCityList(type).get(i);
			if (item.getId() == id) {
				presenter.getCityItem(type, i).setSelected(true);
			} else {
				item.setSelected(false);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return presenter.getCityList(type).size();
	}

	@Override
	public Object getItem(int position) {
		return presenter.getCityItem(type, position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
		ViewHolder holder;
		if (cv == null) {
			cv = inflater.inflate(R.layout.mrc_layout_select_province_item,
					parent, false);
			holder = new ViewHolder(cv);
			cv.setTag(holder);
		} else {
			holder = (ViewHolder) cv.getTag();
		}
		CommonIKN item = presenter.getCityItem(type, position);
		holder.viewLine.setBackgroundColor(context.getResources().getColor(
				R.color.red_tab));
		// The line is VISIBLE only for selected rows. INVISIBLE rather than GONE keeps the line's
		// space, so rows don't shift when the selection changes.
		holder.viewLine.setVisibility(item.isSelected() ? View.VISIBLE
				: View.INVISIBLE);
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
