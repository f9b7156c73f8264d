/*
 * Backs a ListView of the user's resumes from the presenter, binding the photo, address, name,
 * job_yx text, update time, a salary line and a defaults badge into recycled rows. Salary gets a
 * "￥" prefix unless it is empty or already "面议", in which case "面议" is shown. The badge is visible
 * whenever defaults is nonzero. Row taps and the delete button pass the position to the presenter.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.MyResumeListPresenter;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyResumeListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private MyResumeListPresenter presenter;

    public MyResumeListAdapter(Context context, MyResumeListPresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return presenter.getListInfo().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the same bean getView binds for this position.
        return presenter.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, not a value from the resume.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and tags a new holder only when there is no recycled row to reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.mrc_item_resume_my, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ResumeBean item = presenter.getItem(i);
        // An empty or null photo skips Uri.parse and clears the drawee.
        if (!TextUtils.isEmpty(item.getPhoto())) {
            Uri uri = Uri.parse(item.getPhoto());
            holder.mrc_resume_photo.setImageURI(uri);
        } else {
            holder.mrc_resume_photo.setImageURI((Uri) null);
        }
        holder.mrc_resume_address.setText(item.getAddrtag());
        holder.mrc_resume_name.setText(item.getName());
        holder.mrc_resume_yx.setText(item.getJob_yx());
        holder.mrc_resume_lastupdate.setText(item.getLastupdate());
        // For example, salarytag "5000" shows "￥5000", while null, "" or "面议" all show "面议"
        // without the prefix.
        if (!TextUtils.isEmpty(item.getSalarytag()) && !"面议".equals(item.getSalarytag())){
            holder.mrc_resume_salary.setText("￥"+item.getSalarytag());
        }else {
            holder.mrc_resume_salary.setText("面议");
        }

        // Any nonzero defaults value shows the badge, not only 1. Both branches set visibility
        // because rows are reused.
        if (item.getDefaults() !=0){
            holder.mrc_resume_defaults.setVisibility(View.VISIBLE);
        }else {
            holder.mrc_resume_defaults.setVisibility(View.GONE);
        }
        // Both listeners are reassigned per bind so they carry the current position i.
        holder.tv_delete.setOnClickListener(v -> presenter.deleteResume(i));
        holder.tv_item.setOnClickListener(v -> presenter.itemClick(i));


        return view;
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated.
     */
    class ViewHolder {
        private RelativeLayout tv_item;
        private TextView tv_delete;
        private TextView mrc_resume_defaults;
        private TextView mrc_resume_salary;
        private TextView mrc_resume_address;
        private TextView mrc_resume_name;
        private TextView mrc_resume_exp;
        private TextView mrc_resume_yx;
        private TextView mrc_resume_lastupdate;
        private SimpleDraweeView mrc_resume_photo;

        public ViewHolder(View itemView) {
            tv_item = itemView.findViewById(R.id.tv_item);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            mrc_resume_defaults = itemView.findViewById(R.id.mrc_resume_defaults);
            mrc_resume_salary = itemView.findViewById(R.id.mrc_resume_salary);
            mrc_resume_address = itemView.findViewById(R.id.mrc_resume_address);
            mrc_resume_name = itemView.findViewById(R.id.mrc_resume_name);
            mrc_resume_exp = itemView.findViewById(R.id.mrc_resume_exp);
            mrc_resume_yx = itemView.findViewById(R.id.mrc_resume_yx);
            mrc_resume_lastupdate = itemView.findViewById(R.id.mrc_resume_lastupdate);
            mrc_resume_photo = itemView.findViewById(R.id.mrc_resume_photo);

        }
    }
}
