/*
 * Shows a paged list of a user's fans and lets the viewer follow or unfollow each fan from their
 * row. initView reads the target user from the intent and starts an automatic refresh. refresh
 * loads page 1 into fansList and builds the adapter the first time, while loadmore appends later
 * pages to the same list. Both share the page counter, and each row's checkbox calls follow, which
 * changes the label only after the server answers.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.FanBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FansListActivity extends BaseActivity {


    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    ListView lvFans;
    SmartRefreshLayout refreshLayout;
    private int uid;
    private int usertype;
    /**
     * Backing list for the adapter, created once in initView and never replaced: refresh clears
     * and refills it, and loadmore appends to it.
     */
    private List<FanBean> fansList;
    private CommonAdapter<FanBean> adapter;

    private int page = 1;

    @Override
    public void initView() {
        // Without extras the screen falls back to AppConstants.scid as the user and 1 as the user
        // type.
        uid = getIntent().getIntExtra("uid", AppConstants.scid);
        usertype = getIntent().getIntExtra("usertype", 1);

        fansList = new ArrayList<>();

        // The automatic refresh runs through the refresh listener registered just below, and that
        // listener is what fetches page 1 when the screen opens.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadmore());
    }

    private void loadmore() {
        // The counter moves forward before the request so the call asks for the next page, e.g.
        // right after a refresh it becomes 2 here.
        page++;
        ApiHelper.getDefault(3).fansList(AppConstants.TOKEN, page, usertype, uid).compose(RxHelper.flatResponse()).subscribe(new RxObserver<List<FanBean>>(mContext, false) {
            @Override
            protected void _onNext(List<FanBean> fanBeans) {
                refreshLayout.finishLoadMore();
                // A null or empty page ends paging with a toast and leaves the list untouched,
                // while page keeps its advanced value.
                if (fanBeans == null || fanBeans.size() == 0) {
                    showShortToast("没有更多数据");
                    return;
                }
                fansList.addAll(fanBeans);
                // The adapter is only created by a successful refresh, so it may not exist yet.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(int code, String message) {
                refreshLayout.finishLoadMore();
                // Rolling back on failure makes the next load-more ask for the same page again: if
                // page 2 fails, the counter returns to 1 and the retry requests 2.
                page--;
            }
        });
    }

    private void refresh() {
        page=1;
        ApiHelper.getDefault(3).fansList(AppConstants.TOKEN, page, usertype, uid).compose(RxHelper.flatResponse()).subscribe(new RxObserver<List<FanBean>>(mContext, false) {
            @Override
            protected void _onNext(List<FanBean> fanBeans) {
                refreshLayout.finishRefresh();
                // The list is refilled in place rather than replaced, since the adapter was
                // constructed with this same fansList.
                fansList.clear();
                fansList.addAll(fanBeans);
                if (adapter == null) {
                    adapter = new CommonAdapter<FanBean>(mContext, fansList, R.layout.mtt_item_fans) {
                        @Override
                        public void convert(ViewHolder holder, FanBean fanBean, int position) {
                            holder.setText(R.id.tv_fans_name, fanBean.getMember_name());
                            ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_head_portrait), fanBean.getMember_avatar());
                            holder.getView(R.id.iv_head_portrait).setOnClickListener(view -> {
                                Bundle bundle = new Bundle();
                                bundle.putInt("uid", fanBean.getMember_id());
                                bundle.putInt("usertype", fanBean.getUser_type());
                                startActivity(PersonHompageActivity.class, bundle);
                            });
                            CheckBox view = holder.getView(R.id.chk_follow);
                            // The checked state and label are rewritten from is_follow on every
                            // bind, so a row always reflects its own bean and not what the view
                            // showed before.
                            if (1 == fanBean.getIs_follow()) {
                                view.setChecked(true);
                                view.setText("已关注");
                            } else {
                                view.setChecked(false);
                                view.setText("加关注");
                            }
                            // A CheckBox toggles itself before its click listener runs, so
                            // isChecked is already the new state. It is saved into the bean at
                            // once so later binds show it, and it is sent as action 1 when checked
                            // and 0 when cleared.
                            view.setOnClickListener(v -> {
                                fanBean.setIs_follow(view.isChecked() ? 1 : 0);
                                if (view.isChecked()) {
                                    follow(view, fanBean.getMember_id(),1,fanBean.getUser_type());
                                } else {
                                    follow(view, fanBean.getMember_id(),0,fanBean.getUser_type());
                                }
                            });
                        }
                    };

                    lvFans.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(int code, String message) {
                refreshLayout.finishRefresh();
                showShortToast(message);
            }
        });
    }

    /**
     * Sends one member's follow change. On success it shows the server's message and sets the
     * label from the checkbox's current state; on error only the message is shown, and the checked
     * state and bean field stay as the click left them.
     */
    private void follow(CheckBox checkBox, int mid, int actiontype, int user_type) {
        ApiHelper.getDefault(3).addFollow(AppConstants.TOKEN, mid, actiontype, user_type).compose(RxHelper.flatResponse()).subscribe(new RxObserver<String>(mContext, false) {
            @Override
            protected void _onNext(String s) {
                showShortToast(s);
                if (checkBox.isChecked()) {
                    checkBox.setText("已关注");
                } else {
                    checkBox.setText("加关注");
                }
            }

            @Override
            protected void _onError(int code, String message) {
                showShortToast(message);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here. The built-in title is hidden so
        // that the custom title view carries the screen name.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("粉丝列表");
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.mtt_activity_fans_list;
    }

}
