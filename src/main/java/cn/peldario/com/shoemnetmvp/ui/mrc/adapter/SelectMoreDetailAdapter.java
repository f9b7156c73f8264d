/*
 * Shows a single-choice list of CommonIKN items owned by a SelectMorePresenter, keeping no copy of
 * the list: count, items and selection flags are read from the presenter on every call. itemSelect
 * rewrites the flags and asks the list to redraw. getView then turns each item's flag into the
 * selected state of the row's name TextView, while the row's line view stays hidden.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.SelectMorePresenter;

public class SelectMoreDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private SelectMorePresenter presenter;

	public SelectMoreDetailAdapter(Context context, SelectMorePresenter presenter) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.presenter = presenter;
	}

	/**
	 * Clears every item's flag and then sets the one the presenter returns for position, so only
	 * that item is left selected. On an empty list it returns before any lookup, so position is
	 * never used then.
	 */
	public void itemSelect(int position) {
		if (presenter.getMoreDetailList().size() == 0) {
			return;
		}
		// 先清除所有条目的选中状态
		for (int i = 0; i < presenter.getMoreDetailList().size(); i++) {
			presenter.getMoreDetailList().get(i).setSelected(false);
		}
		presenter.getMoreDetailItem(position).setSelected(true);
		// Makes the list call getView again for visible rows so they show the new flags.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return presenter.getMoreDetailList().size();
	}

	@Override
	public Object getItem(int position) {
		return presenter.getMoreDetailItem(position);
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
		CommonIKN item = presenter.getMoreDetailItem(position);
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
