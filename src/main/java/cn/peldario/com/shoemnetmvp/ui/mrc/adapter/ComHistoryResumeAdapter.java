/*
 * Draws rows of resumes directly from ComHistoryResumePresenter, which owns the data. The row
 * count and each row's bean are fetched from it on every call, and every button hands the row
 * position back to it. Rows are recycled through a ViewHolder kept in the view's tag. Nothing is
 * copied, so a position passed to the presenter refers to its current list; after that list
 * changes, the list view redraws only once notifyDataSetChanged is called.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComHistoryResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComHistoryResumePresenter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Rows of the viewed-resume list, read live from the presenter's list.
 */
public class ComHistoryResumeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ComHistoryResumePresenter presenter;

    public ComHistoryResumeAdapter(Context context, ComHistoryResumePresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // Counts the presenter's list on every call, so the count follows the list as it changes.
        return presenter.getListInfo().size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mrc_item_com_down_resume, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ComHistoryResumeBean.ListBean bean = presenter.getItem(position);
        // A null or empty photo clears the image so a recycled row does not keep the previous
        // row's picture; the cast selects the Uri overload for null.
        if (!TextUtils.isEmpty(bean.getPhoto())) {
            holder.mrc_logo.setImageURI(Uri.parse(bean.getPhoto()));
        } else {
            holder.mrc_logo.setImageURI((Uri) null);
        }
        holder.mrc_uname.setText(bean.getUname());
        holder.mrc_sex.setText(bean.getSextag());
        // Age is an int joined with a unit suffix by string concatenation.
        holder.mrc_age.setText(bean.getAge() + "岁");
        holder.mrc_edu.setText(bean.getEdutag());
        holder.mrc_exp.setText(bean.getExptag());
        holder.mrc_salary.setText(bean.getSalarytag());
        holder.mrc_class_job.setText(bean.getJob_yx());
        holder.mrc_lastupdate.setText(bean.getLastupdate());
        // Listeners are set on every bind because a recycled view would otherwise call back with
        // the position of the row it showed before. Both delete controls call the same presenter
        // method.
        holder.tv_delete.setOnClickListener(v -> presenter.delHistory(position));
        holder.mrc_del.setOnClickListener(v -> presenter.delHistory(position));
        // Exactly one of the two invite views is visible: mrc_invite when yqstate is false,
        // mrc_invite_on when it is true.
        holder.mrc_invite.setVisibility(bean.isYqstate() ? View.GONE : View.VISIBLE);
        holder.mrc_invite_on.setVisibility(bean.isYqstate() ? View.VISIBLE : View.GONE);
        // The invite target is packed into a CommonIKN with id set to uid, sort set to 0, keyid
        // set to the row position and name set to the user name. For example, row 2 with uid 57
        // gives CommonIKN(57, 0, 2, name).
        holder.mrc_invite.setOnClickListener(v -> presenter.setYqms(new CommonIKN(bean.getUid(), 0, position, bean.getUname())));
        holder.tv_item.setOnClickListener(v -> presenter.itemSkipResume(position));
        return convertView;
    }

    /**
     * Caches the row's view lookups so findViewById runs once per inflated row.
     */
    class ViewHolder {
        private RelativeLayout tv_item;
        private TextView tv_delete;
        private TextView mrc_del;
        private TextView mrc_invite;
        private TextView mrc_invite_on;
        private SimpleDraweeView mrc_logo;
        private TextView mrc_uname;
        private TextView mrc_sex;
        private TextView mrc_age;
        private TextView mrc_edu;
        private TextView mrc_exp;
        private TextView mrc_salary;
        private TextView mrc_class_job;
        private TextView mrc_lastupdate;

        ViewHolder(View view) {
            tv_item = view.findViewById(R.id.tv_item);
            tv_delete = view.findViewById(R.id.tv_delete);
            mrc_del = view.findViewById(R.id.mrc_del);
            mrc_invite = view.findViewById(R.id.mrc_invite);
            mrc_invite_on = view.findViewById(R.id.mrc_invite_on);
            mrc_logo = view.findViewById(R.id.mrc_logo);
            mrc_uname = view.findViewById(R.id.mrc_uname);
            mrc_sex = view.findViewById(R.id.mrc_sex);
            mrc_age = view.findViewById(R.id.mrc_age);
            mrc_edu = view.findViewById(R.id.mrc_edu);
            mrc_exp = view.findViewById(R.id.mrc_exp);
            mrc_salary = view.findViewById(R.id.mrc_salary);
            mrc_class_job = view.findViewById(R.id.mrc_class_job);
            mrc_lastupdate = view.findViewById(R.id.mrc_lastupdate);
        }
    }
}
