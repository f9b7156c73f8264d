package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImformListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.HotCompanyListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.JobDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.JobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.SearchActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CompanyBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.TalentBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.contract.TalentContract;
import cn.peldario.com.shoemnetmvp.ui.mrc.model.TalentModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.TalentPresenter;
import cn.peldario.com.shoemnetmvp.utils.Utils;
import cn.peldario.com.shoemnetmvp.widget.NoScrollGridView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职端首页 (job seekers): banner, job classes, recommended jobs, famous companies, search and the
 * chat entry with its unread count.
 */
public class TalentFragment extends BaseFragment<TalentPresenter, TalentModel> implements TalentContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.mrc_search_button)
    LinearLayout mrc_search_button;
    @BindView(R.id.mrc_talent_class)
    NoScrollGridView mrc_talent_class;
    @BindView(R.id.mrc_talent_tjzw)
    NoScrollGridView mrc_talent_tjzw;
    @BindView(R.id.mrc_talent_mqzp)
    NoScrollGridView mrc_talent_mqzp;
    @BindView(R.id.mrc_more_job)
    Button mrc_more_job;
    @BindView(R.id.mrc_more_company)
    Button mrc_more_company;
    @BindView(R.id.mrc_im)
    RelativeLayout mrc_im;
    @BindView(R.id.mrc_im_num)
    TextView mrc_im_num;

    @Override
    protected int getLayoutResource() {
        return R.layout.mrc_fragment_talent;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        int statusBarHeight = Utils.getStatusBarHeight(getContext());
        if (statusBarHeight != 0) {
            mrc_search_button.setPadding(0, statusBarHeight, 0, 0);
        }
        loadData();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            loadData();
            refreshLayout.finishRefresh(1000);
        });
        mrc_search_button.setOnClickListener(v -> startActivity(SearchActivity.class));
        mrc_more_job.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("order", "rec");
            startActivity(JobListActivity.class, bundle);
        });
        mrc_more_company.setOnClickListener(v -> startActivity(HotCompanyListActivity.class));
        mrc_im.setOnClickListener(v -> startActivity(ImformListActivity.class));
    }

    private void loadData() {
        mPresenter.GetTalentRequest(AppConstants.TOKEN);
        mPresenter.GetBannerInfo("talent");
        showUnreadNum(getActivity(), mrc_im_num);
    }

    /**
     * Shows the unread chat message count on the badge; no count (or no login) hides it.
     */
    static void showUnreadNum(Context context, TextView badge) {
        if (!AppConstants.isLogin) {
            badge.setVisibility(View.GONE);
            return;
        }
        ApiHelper.getMrcService()
                .getCountUserIdMsgCount(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<Integer>(context, false) {
                    @Override
                    protected void _onNext(Integer count) {
                        badge.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
                        badge.setText(count != null && count > 99 ? "99+" : String.valueOf(count));
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        badge.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void showTalentData(TalentBean bean) {
        List<CommonIKN> classes = bean.getClassList() == null ? new ArrayList<>() : bean.getClassList();
        mrc_talent_class.setAdapter(new CommonAdapter<CommonIKN>(getActivity(), classes, R.layout.item) {
            @Override
            public void convert(ViewHolder holder, CommonIKN item, int position) {
                holder.setText(R.id.title, item.getName());
            }
        });
        mrc_talent_class.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("cid", classes.get(position).getId());
            bundle.putInt("pid", classes.get(position).getKeyid());
            bundle.putString("name", classes.get(position).getName());
            startActivity(JobListActivity.class, bundle);
        });

        List<JobBean> jobs = bean.getRec_job() == null ? new ArrayList<>() : bean.getRec_job();
        mrc_talent_tjzw.setAdapter(new CommonAdapter<JobBean>(getActivity(), jobs, R.layout.mrc_item_job) {
            @Override
            public void convert(ViewHolder holder, JobBean job, int position) {
                holder.setText(R.id.mrc_jobname, job.getName());
                holder.setText(R.id.mrc_jobCompany, job.getCom_name());
                holder.setText(R.id.mrc_address, job.getAddrtag());
                holder.setText(R.id.mrc_salary, job.getJob_salary());
                holder.setText(R.id.mrc_JobLastupdate, job.getlastupdate());
                ((SimpleDraweeView) holder.getView(R.id.mrc_job_logo)).setImageURI(Uri.parse(job.getLogo()));
            }
        });
        mrc_talent_tjzw.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + jobs.get(position).getId());
            startActivity(JobDetailActivity.class, bundle);
        });

        List<CompanyBean> companies = bean.getMqzp() == null ? new ArrayList<>() : bean.getMqzp();
        mrc_talent_mqzp.setAdapter(new CommonAdapter<CompanyBean>(getActivity(), companies, R.layout.mrc_item_company) {
            @Override
            public void convert(ViewHolder holder, CompanyBean company, int position) {
                holder.setText(R.id.mrc_company_name, company.getName());
                holder.setText(R.id.mrc_company_hy, company.getHytag());
                holder.setText(R.id.mrc_company_pr, company.getPrtag());
                holder.setText(R.id.mrc_company_zpnum, String.valueOf(company.getJobnum()));
                holder.setText(R.id.mrc_company_num, company.getMuntag());
                holder.setText(R.id.mrc_address, company.getAddrtag());
                ((SimpleDraweeView) holder.getView(R.id.mrc_company_logo)).setImageURI(Uri.parse(company.getLogo()));
            }
        });
        mrc_talent_mqzp.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + companies.get(position).getUid());
            startActivity(ComDetailActivity.class, bundle);
        });
    }

    @Override
    public void getBannerSuc(ArrayList<String> list) {
        banner.setImages(list)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).into(imageView);
                    }
                })
                .start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mrc_im_num != null) {
            showUnreadNum(getActivity(), mrc_im_num);
        }
    }
}
