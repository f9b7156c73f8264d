/*
 * Fragment that shows a company's jobs in a grid, with a link to the full list. initView reads the
 * company id and name from the arguments and then makes one request for that company's jobs. The
 * response fills mList, which the grid's adapter reads. Tapping a job opens its detail screen, and
 * the more link opens CompanyJobActivity for the same company. When fewer than 8 jobs come back,
 * the more link is hidden and an all-loaded label fills the rest of the screen.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.CompanyJobActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.JobDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobListBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyJobFragment extends BaseFragment{
    /**
     * These four views are assigned from outside by CompanyJobFragment_ViewBinding, so they cannot
     * be private.
     */
    TextView mrc_fragment_more;
    TextView mrc_load_all;

    NoScrollGridView mrc_job_list;
    TextView mrc_empty;

    private CommonAdapter<JobBean> adapter;


    /**
     * Shared with the adapter: the response handler clears and refills it in place, so
     * notifyDataSetChanged picks up the new data.
     */
    private List<JobBean> mList;
    /**
     * Company id from the arguments; it is sent as uid in the request and passed as uid to
     * CompanyJobActivity.
     */
    private int id;
    private int page = 1;
    private String cname;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.mrc_fragment_company_job;
    }



    @Override
    protected void initView() {

        // Arguments must be set; a missing int under id reads as 0.
        id = getArguments().getInt("id");
        cname = getArguments().getString("cname");


        mList = new ArrayList<>();
        getCompanyJob();

        // Job ids are passed to JobDetailActivity as a string under id. The lambda's own id
        // parameter hides the field here and is not used.
        mrc_job_list.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id",""+mList.get(position).getId());
            startActivity(JobDetailActivity.class,bundle);
        });
        mrc_fragment_more.setOnClickListener(v->{

            Bundle bundle = new Bundle();
            // Inside this lambda, id is the company id field.
            bundle.putInt("uid",id);
            bundle.putString("cname",cname);
            startActivity(CompanyJobActivity.class,bundle);
        });
    }

    /**
     * Always sends p as 1 and page as 8; the threshold of 8 in the response handler matches that
     * size.
     */
    private void getCompanyJob() {
        Map<String,String> map = new HashMap<>();
        map.put("p","1");
        map.put("page","8");
        map.put("uid",String.valueOf(id));
        ApiHelper.getMrcService()
                .getMoreJob(map,AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<JobListBean>(getActivity(),false) {
                    @Override
                    protected void _onNext(JobListBean bean) {
                        // An empty result changes nothing, so the empty view and the grid keep
                        // whatever visibility they already had.
                        if (bean.getJobList().size()>0){
                            mrc_empty.setVisibility(View.GONE);
                            mrc_job_list.setVisibility(View.VISIBLE);
                            mList.clear();
                            mList.addAll(bean.getJobList());
                            // The adapter is built once over mList; later responses only notify
                            // it.
                            if (adapter==null){
                                adapter = new CommonAdapter<JobBean>(getActivity(),mList,R.layout.mrc_company_item_job) {
                                    @Override
                                    public void convert(ViewHolder holder, JobBean t, int position) {
                                        holder.setText(R.id.mrc_cjob_name,t.getName());
                                        holder.setText(R.id.mrc_cjob_salary,t.getJob_salary());
                                        holder.setText(R.id.mrc_cjob_addr,t.getAddrtag());
                                        // An empty experience tag shows a fixed label instead; any
                                        // other value, null included, is set as it is.
                                        if ("".equals(t.getexptag())){
                                            holder.setText(R.id.mrc_cjob_exp,"不限");
                                        }else{
                                            holder.setText(R.id.mrc_cjob_exp,t.getexptag());
                                        }

                                        holder.setText(R.id.mrc_cjob_lastupdate,t.getlastupdate());
                                    }
                                };
                                mrc_job_list.setAdapter(adapter);
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                            // A batch of 8 or more leaves room for further jobs, so the more link
                            // shows; a smaller batch means every job is already on screen.
                            if (bean.getJobList().size()>=8){
                                mrc_fragment_more.setVisibility(View.VISIBLE);
                            }else{
                                mrc_fragment_more.setVisibility(View.GONE);
                                mrc_load_all.setVisibility(View.VISIBLE);
                                // Stretches the "all loaded" label over the screen height left
                                // below the grid, once the grid has been laid out.
                                mrc_job_list.post(() -> {
                                    // Example: with a screen height of 1920 and a grid height of
                                    // 600, the label becomes 1320 pixels tall.
                                    mrc_load_all.getLayoutParams().height = AppConstants.SCREEN_HEIGHT - mrc_job_list.getHeight();
                                    mrc_load_all.requestLayout();
                                });
                            }
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // The code is appended directly to the message, so timeout with code 500
                        // shows as timeout500.
                        ToastUitl.showToastblackImg(message+code,"err");
                    }
                });
    }
}
