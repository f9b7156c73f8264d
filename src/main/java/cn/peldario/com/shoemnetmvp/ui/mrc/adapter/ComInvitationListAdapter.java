/*
 * Binds each entry of the presenter's invitation list to a reused ListView row. The adapter keeps
 * no data of its own. getCount and getView read the presenter's list and
 * presenter.getItem(position) on every call, so the presenter owns both the content and its order.
 * getView inflates a row once and caches its child views in a ViewHolder kept as the view tag. It
 * then fills in the candidate fields and a status label, and sends delete and row clicks back to
 * the presenter with the row position.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComInvitationListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComInvitationListPresenter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ComInvitationListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ComInvitationListPresenter presenter;

    public ComInvitationListAdapter(Context context,ComInvitationListPresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // The count is read from the presenter's list each time it is asked for, so the row count
        // follows whatever list the presenter holds at that moment.
        return presenter.getListInfo().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the bean; code that needs
        // the data goes through presenter.getItem(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means there is no row to reuse. A new one is inflated using parent
        // only for its layout params, without being attached to it, and its holder is stored as
        // the tag. Recycled rows take the holder back from the tag and skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mrc_item_com_invite, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ComInvitationListBean.ListBean bean = presenter.getItem(position);
        // The image is set when the photo string is non-empty, and cleared otherwise.
        if (!TextUtils.isEmpty(bean.getPhoto())) {
            Uri uri = Uri.parse(bean.getPhoto());
            holder.mrc_logo.setImageURI(uri);
        } else {
            holder.mrc_logo.setImageURI((Uri) null);
        }
        holder.mrc_uname.setText(bean.getUname());//名字
        holder.mrc_sex.setText(bean.getSextag());//性别
        // Age is joined to the 岁 suffix as text, so an age of 25 shows as 25岁.
        holder.mrc_age.setText(bean.getAge()+"岁");//年龄
        holder.mrc_exp.setText(bean.getExptag());
        holder.mrc_intertime.setText(bean.getIntertime());//面试
        holder.mrc_class_job.setText(bean.getJob_yx());//岗位

        holder.mrc_lastupdate.setText(bean.getLastupdate());//更新

        // The layout's own status color is restored first because a recycled row may still carry
        // the color set for status 1 or 3, and the other branches set no color.
        holder.mrc_status.setTextColor(holder.defaultStatusColors);
        // is_browse values 1 to 4 map to awaiting reply, replied, agreed and refused. Only 1 and 3
        // get a fixed color, and any other value blanks the label.
        if (bean.getIs_browse()==1){
            holder.mrc_status.setText("待回复");
            holder.mrc_status.setTextColor(Color.parseColor("#FDA56B"));
        }else if (bean.getIs_browse()==2){
            holder.mrc_status.setText("已回复");
        }else if (bean.getIs_browse()==3){
            holder.mrc_status.setText("已同意");
            holder.mrc_status.setTextColor(Color.parseColor("#24b01d"));
        }else if (bean.getIs_browse()==4){
            holder.mrc_status.setText("已拒绝");
        }else {
            holder.mrc_status.setText("");
        }
        // Listeners are replaced on every bind so that a recycled row reports its current position
        // to the presenter, not the position it was first built for.
        holder.tv_delete.setOnClickListener(v -> {
            presenter.delComInvite(position);
        });

        holder.tv_item.setOnClickListener(v -> {
            presenter.itemSkipInterview(position);
        });
        return convertView;
    }

    class ViewHolder {
        private SimpleDraweeView mrc_logo;
        private TextView mrc_uname;
        private TextView mrc_sex;
        private TextView mrc_age;
        private TextView mrc_status;
        private TextView mrc_exp;
        private TextView mrc_intertime;
        private TextView mrc_class_job;
        private TextView mrc_lastupdate;
        private TextView tv_delete;
        private RelativeLayout tv_item;
        /**
         * Read from mrc_status right after inflation, before any bind has changed it, and used by
         * getView as the reset color.
         */
        private ColorStateList defaultStatusColors;

        public ViewHolder(View convertView) {
            tv_item= convertView.findViewById(R.id.tv_item);
            tv_delete= convertView.findViewById(R.id.tv_delete);
            mrc_uname = convertView.findViewById(R.id.mrc_uname);
            mrc_status= convertView.findViewById(R.id.mrc_status);
            defaultStatusColors = mrc_status.getTextColors();
            mrc_sex = convertView.findViewById(R.id.mrc_sex);
            mrc_age= convertView.findViewById(R.id.mrc_age);
            mrc_exp= convertView.findViewById(R.id.mrc_exp);
            mrc_intertime= convertView.findViewById(R.id.mrc_intertime);
            mrc_class_job= convertView.findViewById(R.id.mrc_class_job);
            mrc_lastupdate = convertView.findViewById(R.id.mrc_lastupdate);
            mrc_logo = convertView.findViewById(R.id.mrc_logo);
        }
    }

    /**
     * Formats a millisecond timestamp with the given SimpleDateFormat pattern in the default
     * locale and time zone, building a new formatter on each call.
     */
    public static String getDateToString(long time, String TYPE) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(TYPE);
        return sf.format(d);
    }
}
