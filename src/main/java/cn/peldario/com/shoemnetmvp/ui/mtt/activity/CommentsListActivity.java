/*
 * Shows one comment, passed in the "comment" extra, as a header above a paged list of its replies.
 * The screen lets the user like the header or any reply and post new replies. initView reads the
 * extra, sets up the list, fills and wires the header, and fetches page 1. The first successful
 * fetch creates the adapter over commentLists, and loadMore appends later pages to the same list.
 * Like taps change the shown count at once and send action 1 or 2. Per-reply like state is kept in
 * localLike and localAgree so it survives row rebinds. New replies use the type field (2 for the
 * header, 3 for a row) and are inserted at the top. Error code 8 from any call opens the login
 * screen.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.CommentBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.SpannableStringUtils;
import cn.peldario.com.shoemnetmvp.widget.CommentDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class CommentsListActivity extends BaseActivity {
    /**
     * View fields are assigned by CommentsListActivity_ViewBinding and set back to null by its
     * unbind.
     */
    ImageView ivShare;
    CheckBox chkZan;
    TextView tvComment;
    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView tvSubmit;
    TextView title;
    ImageView ivHeadPortrait;
    TextView tvName;
    TextView tvCommentContent;
    TextView tvTime;
    TextView tvFollow;
    CheckBox chkZanNumber;
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with mAdapter; loadMore and addComment add to it in place.
     */
    private List<CommentBean> commentLists;
    /**
     * Null until the first page loads successfully.
     */
    private BaseQuickAdapter<CommentBean, BaseViewHolder> mAdapter;
    /**
     * Last page requested, starting at 1; loadMore rolls it back on error.
     */
    private int page = 1;
    // Like state and count per reply id after local taps, kept across row rebinds.
    private final Map<Integer, Boolean> localLike = new HashMap<>();
    private final Map<Integer, Integer> localAgree = new HashMap<>();
    /**
     * Parent comment from the intent; its id selects the replies fetched and is the pcid of
     * top-bar replies.
     */
    CommentBean commentBean;
    /**
     * Comment type sent by addComment: 2 for a reply to the header, 3 for a reply to a row.
     */
    private int type = 2;
    CommentDialog commentDialog;

    @Override
    public void initView() {
        commentBean = (CommentBean) getIntent().getSerializableExtra("comment");
        // Title shows the parent's reply count, e.g. a count of 12 shows "12回复".
        title.setText(String.format(Locale.getDefault(), "%d回复", commentBean.getCount()));
        commentLists = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Pull-to-refresh is off; only the bottom load-more gesture fetches data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        // initData and initListener read commentBean, so they run after it is set; getComments
        // runs last to fetch page 1.
        initData();
        initListener();
        getComments();

    }

    private void initData() {
        ImageLoaderUtils.displayRound(mContext, ivHeadPortrait, commentBean.getUser_avatar());
        tvName.setText(commentBean.getUser_name());
        tvCommentContent.setText(commentBean.getContent());
        tvTime.setText(DateUtil.stampToDate(commentBean.getAdd_time(), "yyyy-MM-dd HH:mm"));
        chkZanNumber.setText("" + commentBean.getAgree());
        // Only a like value of 1 shows the header as liked; any other value leaves it unchecked.
        if (commentBean.getLike() == 1) {
            chkZanNumber.setChecked(true);
        } else {
            chkZanNumber.setChecked(false);
        }
    }

    private void initListener() {
        ivHeadPortrait.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("uid", commentBean.getUid());
            bundle.putInt("usertype", commentBean.getUser_type());
            startActivity(PersonHompageActivity.class, bundle);
        });
        // The header count lives in an AtomicInteger so the click lambda can change it. For
        // example, starting from 5, a tap that checks the box shows 6, and unchecking shows 5
        // again.
        AtomicInteger integer = new AtomicInteger(commentBean.getAgree());
        chkZanNumber.setOnClickListener(view -> {
            // The CheckBox has already toggled when the click listener runs, so isChecked is the
            // new state: checked sends action 1, unchecked sends action 2.
            if (chkZanNumber.isChecked()) {
                chkZanNumber.setText(String.format(Locale.getDefault(), "%d", integer.incrementAndGet()));
                addNewsAgree(commentBean.getId(), 2, 1);
            } else {
                chkZanNumber.setText(String.format(Locale.getDefault(), "%d", integer.decrementAndGet()));
                addNewsAgree(commentBean.getId(), 2, 2);
            }
        });
        // A top-bar reply resets type to 2 and is addressed to the header comment's author, with
        // the header id as pcid.
        tvComment.setOnClickListener(view -> {
            type = 2;
            commentDialog = new CommentDialog("优质评论将会被优先展示", content -> {
                addComment(content, commentBean.getUid(), commentBean.getUser_type(), commentBean.getTo_nid(), commentBean.getId());
            });
            commentDialog.show(getSupportFragmentManager(), "comment");
        });
    }

    /**
     * Increments page before the request. For example, after page 1, a request for page 2 that
     * fails rolls page back to 1, so the next attempt asks for 2 again.
     */
    private void loadMore() {
        page += 1;
        ApiHelper.getDefault(3).getComment(AppConstants.TOKEN, commentBean.getId(), page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<CommentBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<CommentBean> commentBeans) {
                        // A null or empty page ends paging; page stays incremented, and
                        // finishLoadMoreWithNoMoreData stops further load-more calls.
                        if (commentBeans != null && commentBeans.size() != 0) {
                            refreshLayout.finishLoadMore();
                            commentLists.addAll(commentBeans);
                            // The adapter may not exist yet if page 1 has not loaded, so the list
                            // grows without a redraw.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showShortToast("没有更多数据");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        page -= 1;
                        refreshLayout.finishLoadMore();
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Requests the current page, which is 1 when called from initView.
     */
    private void getComments() {
        ApiHelper.getDefault(3).getComment(AppConstants.TOKEN, commentBean.getId(), page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<CommentBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<CommentBean> commentBeans) {
                        // Only the first successful response creates mAdapter; until then loadMore
                        // and addComment add to the list without refreshing it.
                        commentLists.addAll(commentBeans);
                        // The adapter is built on commentLists itself, so items added to that list
                        // appear after a notify.
                        mAdapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.mtt_item_comment, commentLists) {
                            @Override
                            protected void convert(BaseViewHolder helper, CommentBean item) {
                                // The counter is rebuilt on every bind from the last local count,
                                // or from item.getAgree() if the row was never tapped.
                                AtomicInteger integer = new AtomicInteger(localAgree.containsKey(item.getId()) ? localAgree.get(item.getId()) : item.getAgree());
                                helper.setText(R.id.tv_name, item.getUser_name())
                                        .setText(R.id.chk_zan_number, integer.get() + "")
                                        .setText(R.id.tv_time, DateUtil.stampToDate(item.getAdd_time(), "yyyy-MM-dd HH:mm"));
                                // Type 3 rows show their own text followed by "@name:" in blue and
                                // the quoted parent text.
                                if (item.getType() == 3) {
                                    helper.setText(R.id.tv_comment_content, SpannableStringUtils.getBuilder(item.getContent())
                                            .append("@" + item.getTo_user_name() + ":")
                                            .setForegroundColor(getResources().getColor(R.color.blue1))
                                            .append(item.getFather_content())
                                            .create());
                                } else {
                                    helper.setText(R.id.tv_comment_content, item.getContent());
                                }
                                helper.setText(R.id.tv_reply, "回复");
                                helper.getView(R.id.tv_reply).setOnClickListener(view -> replyComment(item));
                                ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait), item.getUser_avatar());
                                helper.getView(R.id.iv_head_portrait).setOnClickListener(view -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("uid", item.getUid());
                                    bundle.putInt("usertype", item.getUser_type());
                                    startActivity(PersonHompageActivity.class, bundle);
                                });
                                CheckBox chkZan = helper.getView(R.id.chk_zan_number);
                                // A locally recorded like wins over the server's value; untouched
                                // rows show liked only when getLike() is 1.
                                if (localLike.containsKey(item.getId()) ? localLike.get(item.getId()) : item.getLike() == 1) {
                                    chkZan.setChecked(true);
                                } else {
                                    chkZan.setChecked(false);
                                }
                                // The listener is set again on each bind because rows are
                                // recycled; it uses this bind's counter and this item's id.
                                chkZan.setOnClickListener(view -> {
                                    if (chkZan.isChecked()) {
                                        chkZan.setText(String.format(Locale.getDefault(), "%d", integer.incrementAndGet()));
                                        addNewsAgree(item.getId(), 2, 1);
                                    } else {
                                        chkZan.setText(String.format(Locale.getDefault(), "%d", integer.decrementAndGet()));
                                        addNewsAgree(item.getId(), 2, 2);
                                    }
                                    // Saved after every tap, so scrolling away and back shows the
                                    // same checked state and count.
                                    localLike.put(item.getId(), chkZan.isChecked());
                                    localAgree.put(item.getId(), integer.get());
                                });
                            }
                        };
                        recyclerView.setAdapter(mAdapter);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * Opens the comment dialog for a reply to this row, addressed to the row's author with the
     * row's id as pcid.
     */
    private void replyComment(CommentBean item) {
        // A reply to a row goes out as type 3; the top bar sets type 2 again.
        type = 3;
        commentDialog = new CommentDialog("优质评论将会被优先展示", content -> {
            addComment(content, item.getUid(), item.getUser_type(), item.getTo_nid(), item.getId());
        });
        commentDialog.show(getSupportFragmentManager(), "comment");
    }

    /**
     * The parameter type shadows the field; action 1 adds a like and 2 removes it. On success, the
     * server's message is shown as a toast.
     */
    private void addNewsAgree(int id, int type, int action) {
        ApiHelper.getDefault(3).addNewAgree(AppConstants.TOKEN, id, type, action, "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {
                        showShortToast(s);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                        // Error code 8 also opens the login screen.
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    /**
     * Reads the type field when the dialog submits, so the reply carries whichever of 2 or 3 the
     * last opened dialog set.
     */
    private void addComment(String content, int to_uid, int to_user_type, int to_nid, int pcid) {
        ApiHelper.getDefault(3).addComment(AppConstants.TOKEN, type, content, to_uid, to_user_type, to_nid, pcid)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<CommentBean>(mContext, false) {
                    @Override
                    protected void _onNext(CommentBean commentBean) {
                        // The new reply goes to the top of the list; without an adapter yet, it is
                        // only stored.
                        commentLists.add(0, commentBean);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // The message is shown, and error code 8 also opens the login screen.
                        showShortToast(message);
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {

        return R.layout.mtt_activity_commentlist;
    }

    @Override
    public void setToolbar() {
        // setDisplayShowTitleEnabled(false) hides the action bar title so only the layout's own
        // title view shows; requireNonNull throws if no action bar was installed. The back arrow
        // closes the screen.
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
