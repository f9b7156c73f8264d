/*
 * Binds each job posting held by the presenter to a reused ListView row and routes the row's
 * actions back to the presenter by position. getView reuses a cached ViewHolder when Android hands
 * back a recycled view. It fills in logo, name, state text, job, response count, end date and
 * update time. Based on status, it shows one of two toggle buttons: one asks the presenter to
 * close the job and the other to open it. Row and show clicks open the job detail, and edit and
 * delete clicks go to their own presenter methods.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComJobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComPublishJobListPresenter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ComPublishJobListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ComPublishJobListPresenter presenter;

    public ComPublishJobListAdapter(Context context, ComPublishJobListPresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // The number of rows always equals the presenter's current list size, read fresh on each
        // call.
        return presenter.getListInfo().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer; the ComJobBean comes from
        // presenter.getItem(position) instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a null convertView causes an inflation. The holder is stored as the tag so that
        // later binds of this view avoid repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mrc_item_com_publish_job, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is re-fetched on each bind, so the row shows the presenter's data as it stands
        // when the list redraws.
        ComJobBean bean = presenter.getItem(position);
        // The logo is set when the logo string is non-empty, and cleared otherwise.
        if (!TextUtils.isEmpty(bean.getLogo())) {
            Uri uri = Uri.parse(bean.getLogo());
            holder.mrc_logo.setImageURI(uri);
        } else {
            holder.mrc_logo.setImageURI((Uri) null);
        }
        holder.mrc_job_name.setText(bean.getName());// 名字
        holder.mrc_status.setText(bean.getStatetag());
        holder.mrc_class_name.setText(bean.getJob());//岗位
        // Appending "" turns the count into a String, so it is shown as text rather than going to
        // the setText overload that takes a resource id.
        holder.mrc_rnum.setText(bean.getRnum()+"");//投递
        // edate is treated as seconds: multiplying by the long 1000L turns it into milliseconds in
        // long arithmetic, so 86400 becomes 86,400,000 before being formatted as yyyy-MM-dd.
        holder.mrc_end_time.setText(getDateToString(bean.getEdate()*1000L,"yyyy-MM-dd"));//结束
        holder.mrc_lastupdate.setText(bean.getLastupdate());//更新

        holder.tv_delete.setOnClickListener(v -> {
            presenter.delJob(position);
        });

        Log.e("getstatus",String.valueOf(bean.getStatus()));
        // A status of 1 shows mrc_check_stop and hides mrc_check_status; every other value does
        // the reverse, so only one toggle is ever visible per row.
        if (bean.getStatus()==1){
            holder.mrc_check_status.setVisibility(View.GONE);
            holder.mrc_check_stop.setVisibility(View.VISIBLE);
        }else {
            holder.mrc_check_status.setVisibility(View.VISIBLE);
            holder.mrc_check_stop.setVisibility(View.GONE);
        }

        // mrc_check_status asks the presenter to close the job and mrc_check_stop asks it to open
        // it, each passing the current position.
        holder.mrc_check_status.setOnClickListener(v -> {
            presenter.checkStatus(position,"close");
        });

        holder.mrc_check_stop.setOnClickListener(v -> {
            presenter.checkStatus(position,"open");
        });

        // The whole row and the mrc_show_job button both lead to presenter.skipJobDetail with the
        // same position.
        holder.tv_item.setOnClickListener(v -> {
            presenter.skipJobDetail(position);
        });

        holder.mrc_show_job.setOnClickListener(v -> {
            presenter.skipJobDetail(position);
        });

        holder.mrc_edit.setOnClickListener(v -> {
            presenter.editJobInfo(position);
        });
        return convertView;
    }

    class ViewHolder {
        private TextView mrc_check_status;
        private TextView mrc_check_stop;
        private TextView mrc_show_job;
        private TextView mrc_edit;
        private SimpleDraweeView mrc_logo;
        private TextView mrc_job_name;
        private TextView mrc_status;
        private TextView mrc_class_name;
        private TextView mrc_rnum;
        private TextView mrc_end_time;
        private TextView mrc_lastupdate;
        private TextView tv_delete;
        private RelativeLayout tv_item;

        public ViewHolder(View convertView) {
            tv_item= convertView.findViewById(R.id.tv_item);
            tv_delete= convertView.findViewById(R.id.tv_delete);
            mrc_check_status = convertView.findViewById(R.id.mrc_check_status);
            mrc_check_stop= convertView.findViewById(R.id.mrc_check_stop);
            mrc_show_job = convertView.findViewById(R.id.mrc_show_job);
            mrc_edit= convertView.findViewById(R.id.mrc_edit);
            mrc_job_name= convertView.findViewById(R.id.mrc_job_name);
            mrc_status= convertView.findViewById(R.id.mrc_status);
            mrc_class_name= convertView.findViewById(R.id.mrc_class_name);
            mrc_rnum= convertView.findViewById(R.id.mrc_rnum);
            mrc_end_time= convertView.findViewById(R.id.mrc_end_time);
            mrc_lastupdate = convertView.findViewById(R.id.mrc_lastupdate);
            mrc_logo = convertView.findViewById(R.id.mrc_logo);
        }
    }

    /**
     * Formats a millisecond value with a SimpleDateFormat made from TYPE per call, in default
     * locale and zone. Getview uses it for the end date with the pattern yyyy-MM-dd.
     */
    public static String getDateToString(long time, String TYPE) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(TYPE);
        return sf.format(d);
    }
}
