/*
 * Backs a ListView of job applications, taking the count and rows from the presenter and binding
 * logo, address, company, update time, salary, name and the is_browse text into recycled rows.
 * Each row's cancel area has two modes chosen per item. Ustatus picks between the cancelled
 * message and the button, and a status of "条件不符" turns the button into a delete action in a fixed
 * color. The holder keeps the button's inflated text and colors so the normal mode can be restored
 * on reuse. Swipe delete and body taps report the row position back to the presenter.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ApplyJobListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.MyApplyJobListPresenter;
import cn.peldario.com.shoemnetmvp.widget.swipemenu.SwipeMenuLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyApplyJobListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private MyApplyJobListPresenter presenter;

    public MyApplyJobListAdapter(Context context, MyApplyJobListPresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return presenter.getListInfo().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the presenter's bean for the position, the same object getView binds.
        return presenter.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so after a removal the same id names a different row.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.mrc_item_apply_job, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ApplyJobListBean.ListBean item = presenter.getItem(i);
        // An empty or null logo skips Uri.parse and clears the drawee.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Uri uri = Uri.parse(item.getLogo());
            holder.mrc_logo.setImageURI(uri);
        } else {
            holder.mrc_logo.setImageURI((Uri) null);
        }
        holder.mrc_addr.setText(item.getAddrtag());
        holder.mrc_com_name.setText(item.getCom_name());
        holder.mrc_lastupdate.setText(item.getLastupdate());
        holder.mrc_salary.setText(item.getSalarytag());
        holder.mrc_name.setText(item.getName());
        // is_browse is a string here and is shown as-is; the same value selects the button mode
        // below.
        holder.mrc_status.setText(item.getIs_browse());
        // Ustatus 1 marks a cancelled application, so the cancel message replaces the cancel
        // button. With no body, the message shows only the cancelled label.
        if (item.getUstatus() == 1) {
            holder.mrc_cancel_msg.setVisibility(View.VISIBLE);
            // A null body gives the bare label. An empty body still takes the bracketed form, so
            // body "" shows "已取消（）".
            if (item.getBody() != null) {
                holder.mrc_cancel_msg.setText("已取消（" + item.getBody() + "）");
            } else {
                holder.mrc_cancel_msg.setText("已取消");
            }
            holder.mrc_cancel.setVisibility(View.GONE);
        } else {
            // Both views are set in each branch because a reused row may still be in the other
            // state.
            holder.mrc_cancel.setVisibility(View.VISIBLE);
            holder.mrc_cancel_msg.setVisibility(View.GONE);
        }
        // This choice is independent of ustatus, so text, color and action are reset even while
        // the button is hidden. For example, ustatus 0 with status "条件不符" shows a visible "删除"
        // button that deletes rather than cancels.
        if (item.getIs_browse().equals("条件不符")) {
            holder.mrc_cancel.setText("删除");
            holder.mrc_cancel.setTextColor(Color.parseColor("#F23030"));
            holder.mrc_cancel.setOnClickListener(v -> {
                presenter.delApplyJob(i);
            });
        } else {
            // Restores the text and colors captured at inflation, undoing any delete mode a
            // previous item left on this reused row.
            holder.mrc_cancel.setText(holder.cancelText);
            holder.mrc_cancel.setTextColor(holder.cancelColors);
            holder.mrc_cancel.setOnClickListener(v -> {
                // The presenter method is named clickItemCencel; it receives the position.
                presenter.clickItemCencel(i);
            });
        }
        holder.tv_item.setOnClickListener(v -> presenter.itemSkipJob(i));
        // Closes the swipe menu before the presenter deletes the application at position i.
        holder.tv_delete.setOnClickListener(v -> {
            holder.swip_item.smoothClose();
            presenter.delApplyJob(i);
        });
        return view;
    }

    class ViewHolder {
        private SwipeMenuLayout swip_item;
        private RelativeLayout tv_item;
        private TextView tv_delete;
        private TextView mrc_name;
        private TextView mrc_com_name;
        private TextView mrc_salary;
        private TextView mrc_status;
        private TextView mrc_addr;
        private TextView mrc_lastupdate;
        private TextView mrc_cancel;
        private TextView mrc_cancel_msg;
        private SimpleDraweeView mrc_logo;
        /**
         * The cancel button's text and colors as inflated, used to restore the normal mode after a
         * delete-mode bind.
         */
        private CharSequence cancelText;
        private ColorStateList cancelColors;

        public ViewHolder(View itemView) {
            swip_item = itemView.findViewById(R.id.swip_item);
            tv_item = itemView.findViewById(R.id.tv_item);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            mrc_name = itemView.findViewById(R.id.mrc_name);
            mrc_com_name = itemView.findViewById(R.id.mrc_com_name);
            mrc_salary = itemView.findViewById(R.id.mrc_salary);
            mrc_status = itemView.findViewById(R.id.mrc_status);
            mrc_addr = itemView.findViewById(R.id.mrc_addr);
            mrc_lastupdate = itemView.findViewById(R.id.mrc_lastupdate);
            mrc_cancel = itemView.findViewById(R.id.mrc_cancel);
            mrc_cancel_msg = itemView.findViewById(R.id.mrc_cancel_msg);
            mrc_logo = itemView.findViewById(R.id.mrc_logo);
            // Read right after lookup, before getView ever changes the button, so these hold the
            // layout's defaults.
            cancelText = mrc_cancel.getText();
            cancelColors = mrc_cancel.getTextColors();
        }
    }
}
