/*
 * Lists the evaluations for one goods item, chosen by the gid argument, in a ListView that only
 * supports pull-up paging. initView reads gid and loads page 1 through getEvaluate. Each pull-up
 * calls loadMore for the next page. Both requests fill the shared mEList and then call showList,
 * which builds the adapter once and only notifies it after that. A server error code of 8 opens
 * LoginActivity.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.EvaluateBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EvaluateListFragment extends BaseFragment {
    ListView lvEvaluate;
    TextView tvEmpty;
    SmartRefreshLayout refreshLayout;
    /**
     * gid is read once in initView and used for every page request.
     */
    private String gid;
    private List<EvaluateBean> mEList;
    private CommonAdapter<EvaluateBean> adapter;

    /**
     * Holds the last page requested. It is reset to 1 by getEvaluate, raised by loadMore, and
     * lowered again when a load fails.
     */
    private int page = 1;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // requireNonNull throws if the fragment was created without arguments. A missing gid key
        // leaves gid null and does not throw.
        gid = Objects.requireNonNull(getArguments()).getString("gid");
        mEList = new ArrayList<>();
        // Pull-down is disabled, so getEvaluate runs only once, from initView.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        // This is called after mEList is created, because both requests write into it.
        getEvaluate();

    }

    private void getEvaluate() {
        page = 1;
        ApiHelper.getDefault(1).getEvaluateList(gid, page).compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<EvaluateBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<EvaluateBean> beans) {
                        // The list is cleared and refilled in place so the adapter keeps pointing
                        // at the same object.
                        mEList.clear();
                        mEList.addAll(beans);
                        // The empty view is only hidden here and never made visible in this class.
                        // Its starting state comes from the layout.
                        if (!beans.isEmpty())
                            tvEmpty.setVisibility(View.GONE);
                        showList();

                    }
                    @Override
                    protected void _onError(int code,String message) {
                        // Errors other than code 8 are ignored, and no message is shown.
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    private void loadMore() {
        // The page is raised before the request. For example, the first pull-up after getEvaluate
        // asks for page 2.
        ++page;
        ApiHelper.getDefault(1).getEvaluateList(gid, page).compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<EvaluateBean>>(getActivity(), false) {
                    @Override
                    protected  void _onNext(List<EvaluateBean> eList) {
                        refreshLayout.finishLoadMore();
                        // Results are appended even when the page is empty. The adapter is
                        // created here if getEvaluate has not created it yet.
                        mEList.addAll(eList);
                        showList();

                    }

                    @Override
                    protected void _onError(int code,String message) {
                        // Lowering the page lets the next pull-up retry the page that failed.
                        --page;
                        refreshLayout.finishLoadMore();
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    /**
     * Both requests funnel through here. The first call creates the adapter on mEList and attaches
     * it, and every later call only refreshes it.
     */
    private void showList() {
        if (adapter == null) {
            adapter = new CommonAdapter<EvaluateBean>(getActivity(), mEList,R.layout.item_evaluate_list) {
                @Override
                public void convert(ViewHolder holder, EvaluateBean evaluateBean, int position) {
                    holder.setText(R.id.tv_evaluate_content, evaluateBean.getGeval_content());
                    holder.setText(R.id.tv_id, evaluateBean.getGeval_frommembername());
                    holder.setText(R.id.tv_evaluate_time, evaluateBean.getGeval_addtime());
                    ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_avatar), evaluateBean.getMember_avatar());
                }
            };
            lvEvaluate.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
