/*
 * Backs a ListView of favorited jobs and keeps no list of its own. The row count and each row's
 * data are read from the presenter whenever the view asks, so rows always reflect the presenter's
 * list at that moment. getView binds the logo, job, company, address, salary and update time into
 * a recycled row. Tapping the row body asks the presenter to open that favorite. The
 * swipe-revealed delete button closes the swipe first, then asks the presenter to delete the same
 * position.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.FavoriteJobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.MyFavoriteJobPresenter;
import cn.peldario.com.shoemnetmvp.widget.swipemenu.SwipeMenuLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class FavoriteJobAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The only source of rows and the receiver of both row actions; every index handed to it is a
     * list position.
     */
    private MyFavoriteJobPresenter presenter;

    public FavoriteJobAdapter(Context context, MyFavoriteJobPresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // The count is the presenter's list size, so getView positions run from 0 to size minus
        // one.
        return presenter.getListInfo().size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the row is inflated once and its
        // holder stored in the tag. Otherwise the holder is read back from the tag, which avoids
        // repeated findViewById calls.
        if (view == null) {
            // Passing the parent with attachToRoot false sizes the row from the parent's layout
            // params while leaving the attaching to the ListView.
            view = inflater.inflate(R.layout.mrc_item_favorite_job, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every view below is set on each call, because a recycled row still shows whatever the
        // previous position put there.
        FavoriteJobBean.ListBean item = presenter.getItem(i);

        // An empty or null logo skips Uri.parse and clears the drawee.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Uri uri = Uri.parse(item.getLogo());
            holder.mrc_logo.setImageURI(uri);
        } else {
            holder.mrc_logo.setImageURI((Uri) null);
        }
        holder.mrc_job_name.setText(item.getJob_name());
        holder.mrc_com_name.setText(item.getCom_name());
        holder.mrc_address.setText(item.getAddrtag());
        holder.mrc_salary.setText(item.getSalarytag());
        holder.mrc_lastupdate.setText(item.getLastupdate());
        // Listeners are reassigned on every bind, so a reused row captures the current position i
        // rather than the one it was built for.
        holder.tv_item.setOnClickListener(v -> presenter.itemSkipFavorite(i));
        holder.tv_delete.setOnClickListener(v -> {
            // The swipe menu is shut before the presenter deletes item i, so the row is closed
            // when the list changes.
            holder.swip_item.smoothClose();
            presenter.delFavorite(i);
        });

        return view;
    }

    /**
     * Caches the row's child views, looked up once per inflated row and reused for every position
     * that row later shows.
     */
    class ViewHolder {
        private SwipeMenuLayout swip_item;
        private RelativeLayout tv_item;
        private TextView tv_delete;
        private TextView mrc_job_name;
        private TextView mrc_salary;
        private TextView mrc_com_name;
        private TextView mrc_address;
        private TextView mrc_lastupdate;
        private SimpleDraweeView mrc_logo;

        public ViewHolder(View itemView) {
            swip_item = itemView.findViewById(R.id.swip_item);
            tv_item = itemView.findViewById(R.id.tv_item);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            mrc_job_name = itemView.findViewById(R.id.mrc_job_name);
            mrc_salary = itemView.findViewById(R.id.mrc_salary);
            mrc_com_name = itemView.findViewById(R.id.mrc_com_name);
            mrc_address = itemView.findViewById(R.id.mrc_address);
            mrc_job_name = itemView.findViewById(R.id.mrc_job_name);
            mrc_lastupdate = itemView.findViewById(R.id.mrc_lastupdate);
            mrc_logo = itemView.findViewById(R.id.mrc_logo);
        }
    }
}
