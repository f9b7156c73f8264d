/*
 * Backs a ListView of followed companies, taking the count and rows from the presenter. getView
 * binds the logo, address, ant_num value, name and prtag into recycled rows. Tapping the row body
 * asks the presenter to open that company. The swipe-revealed delete button closes the swipe
 * first, then asks the presenter to cancel the follow at that position. The adapter stores no
 * list, so every call reads the presenter's current data.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.FollowCompanyListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.MyFollowCompanyPresenter;
import cn.peldario.com.shoemnetmvp.widget.swipemenu.SwipeMenuLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyFollowCompanyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private MyFollowCompanyPresenter presenter;

    public MyFollowCompanyAdapter(Context context, MyFollowCompanyPresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // The presenter's list size bounds the positions getView receives.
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
        // Inflates and tags a holder only for a fresh row; a recycled row reuses the holder stored
        // in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.mrc_item_follow_company, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every view is rebound on each call, because a reused row still shows the previous
        // position's values.
        FollowCompanyListBean.ListBean item = presenter.getItem(i);
        // An empty or null logo skips Uri.parse and clears the drawee.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Uri uri = Uri.parse(item.getLogo());
            holder.mrc_logo.setImageURI(uri);
        } else {
            holder.mrc_logo.setImageURI((Uri) null);
        }
        holder.mrc_addr.setText(item.getAddrtag());
        // Appending an empty string turns the value into text; an int passed straight to setText
        // would select the string-resource-id overload.
        holder.mrc_atn.setText(item.getAnt_num() + "");
        holder.mrc_name.setText(item.getName());
        holder.mrc_pr.setText(item.getPrtag());
        // Listeners are set on every bind, so they capture the current position and not the one
        // the row was built for.
        holder.tv_delete.setOnClickListener(v -> {
            holder.swip_item.smoothClose();
            presenter.cancelFollow(i);
        });
        holder.tv_item.setOnClickListener(v -> presenter.skipCompany(i));
        return view;
    }

    /**
     * Caches the row's child views so each recycled row skips findViewById on later binds.
     */
    class ViewHolder {
        private SwipeMenuLayout swip_item;
        private RelativeLayout tv_item;
        private TextView tv_delete;
        private TextView mrc_name;
        private TextView mrc_addr;
        private TextView mrc_pr;
        private TextView mrc_atn;
        private SimpleDraweeView mrc_logo;

        public ViewHolder(View itemView) {
            swip_item = itemView.findViewById(R.id.swip_item);
            tv_item = itemView.findViewById(R.id.tv_item);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            mrc_name = itemView.findViewById(R.id.mrc_name);
            mrc_addr = itemView.findViewById(R.id.mrc_addr);
            mrc_pr = itemView.findViewById(R.id.mrc_pr);
            mrc_atn = itemView.findViewById(R.id.mrc_atn);
            mrc_logo = itemView.findViewById(R.id.mrc_logo);
        }
    }
}
