package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImformListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ResumeDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ResumeListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.SearchActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.RecruitmentBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.contract.RecruitmentContract;
import cn.peldario.com.shoemnetmvp.ui.mrc.model.RecruitmentModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.RecruitmentPresenter;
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
 * 招聘端首页 (company accounts): banner, recommended and newest resumes, hot cities, search and
 * the chat entry with its unread count.
 */
public class RecruitmentFragment extends BaseFragment<RecruitmentPresenter, RecruitmentModel> implements RecruitmentContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.mrc_recruitment_tjrc)
    NoScrollGridView mrc_recruitment_tjrc;
    @BindView(R.id.mrc_recruitment_zxfb)
    NoScrollGridView mrc_recruitment_zxfb;
    @BindView(R.id.mrc_recrutment_hotcity)
    NoScrollGridView mrc_recrutment_hotcity;
    @BindView(R.id.mrc_search_button)
    LinearLayout mrc_search_button;
    @BindView(R.id.mrc_more_recommend)
    Button mrc_more_recommend;
    @BindView(R.id.mrc_more_new)
    Button mrc_more_new;
    @BindView(R.id.mrc_im)
    RelativeLayout mrc_im;
    @BindView(R.id.mrc_im_num)
    TextView mrc_im_num;

    @Override
    protected int getLayoutResource() {
        return R.layout.mrc_fragment_recruitment;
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
        mrc_search_button.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            startActivity(SearchActivity.class, bundle);
        });
        mrc_more_recommend.setOnClickListener(v -> startResumeList("rec"));
        mrc_more_new.setOnClickListener(v -> startResumeList("lastupdate"));
        mrc_im.setOnClickListener(v -> startActivity(ImformListActivity.class));
    }

    private void loadData() {
        mPresenter.GetRecruitmentRequest(AppConstants.TOKEN);
        mPresenter.GetBannerInfo("recruitment");
        TalentFragment.showUnreadNum(getActivity(), mrc_im_num);
    }

    private void startResumeList(String order) {
        Bundle bundle = new Bundle();
        bundle.putString("order", order);
        startActivity(ResumeListActivity.class, bundle);
    }

    @Override
    public void showRecruitmentData(RecruitmentBean bean) {
        showResumes(mrc_recruitment_tjrc, bean.getRec_resume());
        showResumes(mrc_recruitment_zxfb, bean.getNew_resume());
        List<RecruitmentBean.HotcityBean> citys = bean.getHotcity() == null ? new ArrayList<>() : bean.getHotcity();
        mrc_recrutment_hotcity.setAdapter(new CommonAdapter<RecruitmentBean.HotcityBean>(getActivity(), citys, R.layout.item) {
            @Override
            public void convert(ViewHolder holder, RecruitmentBean.HotcityBean city, int position) {
                holder.setText(R.id.title, city.getName());
            }
        });
        mrc_recrutment_hotcity.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("aid", citys.get(position).getId());
            bundle.putInt("pid", citys.get(position).getKeyid());
            bundle.putString("name", citys.get(position).getName());
            startActivity(ResumeListActivity.class, bundle);
        });
    }

    private void showResumes(NoScrollGridView grid, List<ResumeBean> resumes) {
        List<ResumeBean> list = resumes == null ? new ArrayList<>() : resumes;
        grid.setAdapter(new CommonAdapter<ResumeBean>(getActivity(), list, R.layout.mrc_item_resume) {
            @Override
            public void convert(ViewHolder holder, ResumeBean item, int position) {
                holder.setText(R.id.mrc_resume_address, item.getAddrtag());
                holder.setText(R.id.mrc_resume_uname, item.getUname());
                holder.setText(R.id.mrc_resume_sex, item.getSextag());
                holder.setText(R.id.mrc_resume_age, item.getAge() + "岁");
                holder.setText(R.id.mrc_resume_exp, item.getExptag());
                holder.setText(R.id.mrc_resume_yx, item.getJob_yx());
                holder.setText(R.id.mrc_resume_lastupdate, item.getLastupdate());
                ((SimpleDraweeView) holder.getView(R.id.mrc_resume_photo)).setImageURI(Uri.parse(item.getPhoto()));
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + list.get(position).getId());
            startActivity(ResumeDetailActivity.class, bundle);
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
            TalentFragment.showUnreadNum(getActivity(), mrc_im_num);
        }
    }
}
