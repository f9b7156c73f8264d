/*
 * Backs a ListView of interview invitations from the presenter, binding logo, name, company,
 * interview time, salary and update time into recycled rows. The integer is_browse picks one of
 * three displays. A value of 1 shows the button group, with accept and reject both calling
 * presenter.editInvite. A value of 3 hides the buttons and shows "已同意" in a fixed color. Any other
 * value hides them and shows "已拒绝" in the message view's inflated color. Tapping the row body
 * opens the interview, and the delete button asks the presenter to delete the invite, both by
 * position.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.InterviewNoticeListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.MyInterviewNoticePresenter;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyInterviewNoticeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private MyInterviewNoticePresenter presenter;

    public MyInterviewNoticeAdapter(Context context, MyInterviewNoticePresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // The row count is the presenter's list size, read fresh on each call.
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
        // A holder is built and tagged only when no recycled row is given; otherwise it is taken
        // from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.mrc_item_my_interview, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every view is rebound on each call, because a reused row keeps the previous item's text,
        // visibility and color.
        InterviewNoticeListBean.ListBean item = presenter.getItem(i);
        // An empty or null logo skips Uri.parse and clears the drawee.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Uri uri = Uri.parse(item.getLogo());
            holder.mrc_logo.setImageURI(uri);
        } else {
            holder.mrc_logo.setImageURI((Uri) null);
        }
        holder.mrc_name.setText(item.getName());
        holder.mrc_com_name.setText(item.getCom_name());
        holder.mrc_intertime.setText(item.getIntertime());
        holder.mrc_salary.setText(item.getSalarytag());
        holder.mrc_lastupdate.setText(item.getLastupdate());

        // Only 1 and 3 have their own branches. For example, is_browse 0 or 2 both fall to the
        // last branch and show "已拒绝".
        if (item.getIs_browse() ==1){
            holder.tv_btn_show.setVisibility(View.VISIBLE);
            holder.mrc_hide_msg.setVisibility(View.GONE);
            // Accept and reject listeners are set only here. In the other branches the whole
            // button group is GONE, so listeners left over from a reused row cannot be reached.
            holder.mrc_accept.setOnClickListener(v -> presenter.editInvite(i,"accept"));
            holder.mrc_reject.setOnClickListener(v -> presenter.editInvite(i,"reject"));
        }else if (item.getIs_browse() ==3){
            holder.tv_btn_show.setVisibility(View.GONE);
            holder.mrc_hide_msg.setVisibility(View.VISIBLE);
            holder.mrc_hide_msg.setText("已同意");
            holder.mrc_hide_msg.setTextColor(Color.parseColor("#24b01d"));
        }else {
            holder.tv_btn_show.setVisibility(View.GONE);
            holder.mrc_hide_msg.setVisibility(View.VISIBLE);
            holder.mrc_hide_msg.setText("已拒绝");
            // Resetting to the inflated color is needed because a reused row may still carry the
            // fixed color set in the branch above.
            holder.mrc_hide_msg.setTextColor(holder.hideMsgDefaultColors);
        }
        // Both listeners are reassigned on every bind so they carry the current position i.
        holder.tv_item.setOnClickListener(v -> presenter.itemSkipInterview(i));
        holder.tv_delete.setOnClickListener(v -> presenter.delinvite(i));

        return view;
    }

    class ViewHolder {
        private RelativeLayout tv_item;
        private TextView mrc_accept;
        private TextView mrc_reject;
        private LinearLayout tv_btn_show;
        private TextView mrc_hide_msg;
        private TextView tv_delete;
        private TextView mrc_name;
        private TextView mrc_salary;
        private TextView mrc_com_name;
        private TextView mrc_intertime;
        private TextView mrc_lastupdate;
        private SimpleDraweeView mrc_logo;
        /**
         * The message view's colors as inflated, kept to undo the fixed color on reuse.
         */
        private ColorStateList hideMsgDefaultColors;

        public ViewHolder(View itemView) {
            tv_item = itemView.findViewById(R.id.tv_item);
            mrc_accept = itemView.findViewById(R.id.mrc_accept);
            mrc_reject = itemView.findViewById(R.id.mrc_reject);
            tv_btn_show = itemView.findViewById(R.id.tv_btn_show);
            mrc_hide_msg = itemView.findViewById(R.id.mrc_hide_msg);
            // Captured immediately after lookup, so it holds the layout's default and never a
            // color set by getView.
            hideMsgDefaultColors = mrc_hide_msg.getTextColors();
            tv_delete = itemView.findViewById(R.id.tv_delete);
            mrc_name = itemView.findViewById(R.id.mrc_name);
            mrc_salary = itemView.findViewById(R.id.mrc_salary);
            mrc_com_name = itemView.findViewById(R.id.mrc_com_name);
            mrc_intertime = itemView.findViewById(R.id.mrc_intertime);
            mrc_lastupdate = itemView.findViewById(R.id.mrc_lastupdate);
            mrc_logo = itemView.findViewById(R.id.mrc_logo);
        }
    }
}
