/*
 * Binds each entry of the presenter's downloaded-resume list to a reused ListView row, with the
 * presenter as the only data source. getView inflates the row layout once per new view and caches
 * its children in a ViewHolder stored as the tag. It then fills in the candidate's photo, personal
 * fields, education, experience, salary, job and update time. It toggles between an invite button
 * and an already-invited marker, and passes delete, invite and row clicks to the presenter along
 * with the row position.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComDownResumeListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComLoadResumeAlreadyPresenter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ComLoadResumeAlreadyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ComLoadResumeAlreadyPresenter presenter;

    public ComLoadResumeAlreadyAdapter(Context context, ComLoadResumeAlreadyPresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // The row count comes from the presenter's list on each call; the adapter holds no copy of
        // it.
        return presenter.getListInfo().size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position rather than a bean; the data itself is always fetched through
        // presenter.getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // New rows are inflated without being attached to parent and get their holder as a tag;
        // recycled rows reuse the cached holder so the view lookups run once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mrc_item_com_down_resume, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ComDownResumeListBean.ListBean bean = presenter.getItem(position);
        // The image is set only when the photo string is non-empty; otherwise it is cleared.
        if (!TextUtils.isEmpty(bean.getPhoto())) {
            Uri uri = Uri.parse(bean.getPhoto());
            holder.mrc_logo.setImageURI(uri);
        } else {
            holder.mrc_logo.setImageURI((Uri) null);
        }
        holder.mrc_uname.setText(bean.getUname());//名字
        holder.mrc_sex.setText(bean.getSextag());//性别
        // The age is shown with the 岁 suffix, so 30 becomes 30岁.
        holder.mrc_age.setText(bean.getAge()+"岁");//年龄
        holder.mrc_edu.setText(bean.getEdutag());//学历
        holder.mrc_exp.setText(bean.getExptag());
        holder.mrc_salary.setText(bean.getSalarytag());//工资
        holder.mrc_class_job.setText(bean.getJob_yx());//岗位
        holder.mrc_lastupdate.setText(bean.getLastupdate());//更新
        // Both tv_delete and mrc_del trigger the same presenter.delDownResume(position) call.
        holder.tv_delete.setOnClickListener(v -> {
            presenter.delDownResume(position);
        });
        holder.mrc_del.setOnClickListener(v -> {
            presenter.delDownResume(position);
        });

        // Exactly one of mrc_invite and mrc_invite_on is visible. Both are set on every bind so a
        // recycled row does not keep the previous entry's state: when yqstate is true, only the
        // invited marker is shown.
        if (bean.isYqstate()) {
            holder.mrc_invite.setVisibility(View.GONE);
            holder.mrc_invite_on.setVisibility(View.VISIBLE);
        } else {
            holder.mrc_invite.setVisibility(View.VISIBLE);
            holder.mrc_invite_on.setVisibility(View.GONE);
        }
        // The invite click wraps the candidate's uid, a 0, the row position and the name in a
        // CommonIKN and hands it to presenter.setYqms. Because the listener is rebuilt on each
        // bind, it captures this row's current bean and position.
        holder.mrc_invite.setOnClickListener(v -> {
            CommonIKN invitee=new CommonIKN(bean.getUid(),0,position,bean.getUname());
            presenter.setYqms(invitee);
        });
        // A click anywhere on the row container opens the item through presenter.itemSkipJob with
        // the current position.
        holder.tv_item.setOnClickListener(v -> {
            presenter.itemSkipJob(position);
        });
        return convertView;
    }

    class ViewHolder {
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
        private TextView tv_delete;
        private RelativeLayout tv_item;

        public ViewHolder(View convertView) {
            tv_item= convertView.findViewById(R.id.tv_item);
            tv_delete= convertView.findViewById(R.id.tv_delete);
            mrc_del = convertView.findViewById(R.id.mrc_del);
            mrc_invite = convertView.findViewById(R.id.mrc_invite);
            mrc_invite_on = convertView.findViewById(R.id.mrc_invite_on);
            mrc_uname = convertView.findViewById(R.id.mrc_uname);
            mrc_sex = convertView.findViewById(R.id.mrc_sex);
            mrc_age= convertView.findViewById(R.id.mrc_age);
            mrc_edu= convertView.findViewById(R.id.mrc_edu);
            mrc_exp= convertView.findViewById(R.id.mrc_exp);
            mrc_salary= convertView.findViewById(R.id.mrc_salary);
            mrc_class_job= convertView.findViewById(R.id.mrc_class_job);
            mrc_lastupdate = convertView.findViewById(R.id.mrc_lastupdate);
            mrc_logo = convertView.findViewById(R.id.mrc_logo);
        }
    }

    /**
     * Turns a millisecond time into text with a SimpleDateFormat built per call from pattern TYPE,
     * using the device's default locale and time zone.
     */
    public static String getDateToString(long time, String TYPE) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(TYPE);
        return sf.format(d);
    }
}
