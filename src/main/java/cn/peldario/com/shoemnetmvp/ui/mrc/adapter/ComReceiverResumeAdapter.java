/*
 * Binds each received resume held by the presenter to a reused ListView row, showing the
 * candidate, any cancellation reason and a viewing-status label. Each bind first restores the
 * accept/reject buttons and hides the status message. Status 4 or an already-invited flag can then
 * swap the buttons out for that message, so recycled rows start from a known state. Delete,
 * reject, accept and row clicks call back into the presenter with the row position. Accept also
 * packs the candidate's details into a CommonIKN.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.adapter;

import android.content.Context;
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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ReceiverResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComReceiverResumePresenter;

import com.facebook.drawee.view.SimpleDraweeView;

public class ComReceiverResumeAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    //引入数据源
    private ComReceiverResumePresenter presenter;

    public ComReceiverResumeAdapter(Context context, ComReceiverResumePresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // The row count is read from the presenter's list each time; the adapter keeps nothing
        // between calls.
        return presenter.getListInfo().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean; row data is read through presenter.getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflates only when there is no view to recycle, and keeps the ViewHolder as the tag so
        // reused rows skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mrc_item_com_receiver_resume, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReceiverResumeBean.ListBean bean = presenter.getItem(position);
        if (!TextUtils.isEmpty(bean.getPhoto())) {
            Uri uri = Uri.parse(bean.getPhoto());
            holder.mrc_logo.setImageURI(uri);
        }else {
            holder.mrc_logo.setImageURI((Uri) null);
        }
        holder.mrc_uname.setText(bean.getUname());//名字
        holder.mrc_sex.setText(bean.getSextag());//性别
        holder.mrc_age.setText(bean.getAge()+"岁");//年龄
        // A null or empty body hides mrc_body. Any other text is shown after the prefix 对方已取消，原因：,
        // so a body of X reads 对方已取消，原因：X.
        if (bean.getBody()!=null &&!bean.getBody().isEmpty()){
            holder.mrc_body.setVisibility(View.VISIBLE);
            holder.mrc_body.setText("对方已取消，原因："+bean.getBody());
        }else {
            holder.mrc_body.setVisibility(View.GONE);
        }
        // Resets the buttons to visible and the message to hidden before the checks below, which
        // may flip them. Without this, a recycled row that had been hidden for status 4 or an
        // invite would stay hidden.
        holder.tv_btn_show.setVisibility(View.VISIBLE);
        holder.mrc_hide_msg.setVisibility(View.GONE);

        // is_browse 1 to 5 each get their own label, and any other value shows 未知. Value 4 also
        // replaces the buttons with the message 已拒绝.
        if (bean.getIs_browse()==1){
            holder.mrc_browse.setText("未查看");
            holder.mrc_browse.setTextColor(Color.parseColor("#F23030"));
        }else if (bean.getIs_browse()==2){
            holder.mrc_browse.setTextColor(Color.parseColor("#5d5f6a"));
            holder.mrc_browse.setText("已查看");
        }else if (bean.getIs_browse()==3){
            holder.mrc_browse.setTextColor(Color.parseColor("#5d5f6a"));
            holder.mrc_browse.setText("等待通知");
        }else if (bean.getIs_browse()==4){
            holder.mrc_browse.setText("条件不符");
            holder.mrc_hide_msg.setText("已拒绝");
            holder.tv_btn_show.setVisibility(View.GONE);
            holder.mrc_hide_msg.setVisibility(View.VISIBLE);
        }else if (bean.getIs_browse()==5){
            holder.mrc_browse.setText("无法联系");
        }else {
            holder.mrc_browse.setTextColor(Color.parseColor("#F23030"));
            holder.mrc_browse.setText("未知");
        }

        holder.mrc_exp.setText(bean.getExptag());
        holder.mrc_addr.setText(bean.getAddrtag());//地址
        holder.mrc_job_name.setText(bean.getJob_name());//岗位

        // This check runs after the status switch, so it wins. With is_browse 4 and yqstate true,
        // the message reads 已邀请 in the fixed color instead of 已拒绝, and the buttons stay hidden.
        if (bean.isYqstate()){
            holder.mrc_hide_msg.setText("已邀请");
            holder.mrc_hide_msg.setTextColor(Color.parseColor("#F23030"));
            holder.tv_btn_show.setVisibility(View.GONE);
            holder.mrc_hide_msg.setVisibility(View.VISIBLE);
        }

        // Delete and reject go straight to the presenter by position: tv_delete to delinvite and
        // mrc_reject to denyInterview.
        holder.tv_delete.setOnClickListener(v -> presenter.delinvite(position));

        holder.mrc_reject.setOnClickListener(v -> presenter.denyInterview(position));

        // Accept builds a CommonIKN from the bean's uid, 0, the row position and the name, then
        // passes it to presenter.setYqms. The lambda captures this bind's bean, so a recycled row
        // sends the entry it currently shows.
        holder.mrc_accept.setOnClickListener(v -> {
            CommonIKN invitee=new CommonIKN(bean.getUid(),0,position,bean.getUname());
            presenter.setYqms(invitee);
        });
        // Tapping the row container opens the resume through presenter.skipResume with the current
        // position.
        holder.tv_item.setOnClickListener(v -> presenter.skipResume(position));
        return convertView;
    }

    class ViewHolder {

        private TextView mrc_accept;
        private TextView mrc_reject;
        /**
         * The container for the accept and reject buttons; it is shown or hidden as a unit,
         * opposite to mrc_hide_msg.
         */
        private LinearLayout tv_btn_show;
        private TextView mrc_hide_msg;
        private SimpleDraweeView mrc_logo;
        private TextView mrc_uname;
        private TextView mrc_sex;
        private TextView mrc_age;
        private TextView mrc_browse;
        private TextView mrc_body;
        private TextView mrc_exp;
        private TextView mrc_addr;
        private TextView mrc_job_name;
        private TextView mrc_lastupdate;
        private TextView tv_delete;
        private RelativeLayout tv_item;


        public ViewHolder(View convertView) {
            tv_item= convertView.findViewById(R.id.tv_item);
            mrc_accept= convertView.findViewById(R.id.mrc_accept);
            mrc_reject= convertView.findViewById(R.id.mrc_reject);
            tv_btn_show= convertView.findViewById(R.id.tv_btn_show);
            mrc_hide_msg= convertView.findViewById(R.id.mrc_hide_msg);

            tv_delete= convertView.findViewById(R.id.tv_delete);
            mrc_uname = convertView.findViewById(R.id.mrc_uname);
            mrc_sex = convertView.findViewById(R.id.mrc_sex);
            mrc_age= convertView.findViewById(R.id.mrc_age);
            mrc_browse= convertView.findViewById(R.id.mrc_browse);
            mrc_exp= convertView.findViewById(R.id.mrc_exp);

            mrc_addr= convertView.findViewById(R.id.mrc_addr);
            mrc_job_name= convertView.findViewById(R.id.mrc_job_name);
            mrc_lastupdate = convertView.findViewById(R.id.mrc_lastupdate);
            mrc_body= convertView.findViewById(R.id.mrc_body);
            mrc_logo = convertView.findViewById(R.id.mrc_logo);
        }
    }
}
