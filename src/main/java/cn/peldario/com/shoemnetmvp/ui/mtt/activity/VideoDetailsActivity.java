/*
 * Shows one video item: it plays the video, renders its HTML body, author bar and like and tread
 * boxes in a list header, and lists paged comments below it. initView reads the item id and calls
 * loadData, which zips the first comment page with the detail request. Its success callback builds
 * the adapter and header and sets the field values that later handlers read, such as authorid,
 * usertype, zanNewnumber and comment. Follow, collect, like, comment and share requests each send
 * the shared token and show the server message; on failure the follow and collect boxes are put
 * back and error code 8 opens LoginActivity. Leaving returns the updated comment count through
 * finishActivity.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.CommentBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.DetailAndCommentBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsDetailBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.widget.CommentDialog;
import cn.peldario.com.shoemnetmvp.widget.StatusBarCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vdurmont.emoji.EmojiParser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoDetailsActivity extends BaseActivity {


    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.chk_follow)
    CheckBox chkFollow;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.chk_collection)
    CheckBox chkCollection;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    CommentDialog commentDialog;
    /**
     * One-based comment page number, read by getNewsComment at request time. Load-more raises it
     * before the request and loadComments lowers it again if the request fails.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; every append or insert here must be followed by
     * notifyDataSetChanged for the list to update.
     */
    private List<CommentBean> commentLists;
    /**
     * Item id taken from the launching intent; it is 0 when the extra is missing and is sent with
     * every detail, comment and collect request.
     */
    private int nid;
    /**
     * Null until loadData succeeds, so loadComments and addComment check it before notifying.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Set to 1 when the comment dialog opens and sent as the first parameter of addComment's
     * request. addNewsAgree has a parameter with the same name that hides this field.
     */
    private int type;
    /**
     * Local copy of the item's agree count, seeded in getHeaderView and stepped by addNewsAgree
     * for item-level likes so the header box text can follow server replies.
     */
    private int zanNewnumber;
    private NewsDetailBean newsDetailBean;
    /**
     * Author id copied from the detail in getHeaderView; follow and addComment send it, and the
     * follow box is hidden when it equals AppConstants.scid.
     */
    private int authorid;
    /**
     * Author type sent with new comments; it starts at 1 and is replaced by the detail's value
     * once loadData succeeds.
     */
    private int usertype = 1;
    /**
     * Comment count returned to the caller: it is seeded from the detail in getHeaderView, goes up
     * by one per successful addComment, and finishActivity returns it.
     */
    private int comment = 0;
    /**
     * Per-comment like state keyed by comment id, stored as {liked flag, agree count}. It outlives
     * view binding, so a recycled row shows the user's local toggles rather than the server values
     * it was loaded with.
     */
    private final Map<Integer, int[]> commentLikes = new HashMap<>();

    @Override
    public void setToolbar() {

    }

    @Override
    public void initPresenter() {
        // Colors the status bar black, which blends with the video player at the top of the
        // screen.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));

    }

    @Override
    public void initView() {
        nid = getIntent().getIntExtra("nid", 0);
        // The dialog stays up until loadData's success callback stops it; on failure the screen is
        // closed instead.
        startProgressDialog();
        commentLists = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Over-scroll drag stays on so the list can still be pulled upward to trigger load-more
        // even though pull-down refresh is off.
        refreshLayout.setEnableOverScrollDrag(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // 不支持下拉刷新
        refreshLayout.setEnableRefresh(false);
        // Load-more raises the page before requesting it. Example: after the first page, page
        // becomes 2 and loadComments asks for page 2.
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            loadComments();
        });
        // loadData must run before initListener's handlers are used, because sharing reads
        // newsDetailBean, which only loadData sets.
        loadData();
        initListener();
    }

    private void loadData() {
        // zip emits only when both the first comment page and the detail arrive. If either request
        // fails, _onError runs and the screen closes, so no half-filled page is shown.
        Observable.zip(getNewsComment(), getNewsDetail(),
                (List<CommentBean> commentBeans, NewsDetailBean detailBean) ->
                        new DetailAndCommentBean(detailBean, commentBeans))
                .subscribe(new RxObserver<DetailAndCommentBean>(mContext, false) {
                    @Override
                    protected void _onNext(DetailAndCommentBean detailAndCommentBean) {
                        stopProgressDialog();
                        commentLists.addAll(detailAndCommentBean.getCommentBeans());
                        newsDetailBean = detailAndCommentBean.getDetailBean();
                        usertype = newsDetailBean.getAuthortype();
                        // The adapter is built here rather than in initView because its rows
                        // capture this callback's state; commentLists is shared, so later appends
                        // reach it.
                        mAdapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.mtt_item_comment, commentLists) {
                            @Override
                            protected void convert(BaseViewHolder holder, CommentBean bean) {
                                // A cached entry wins over the bean, so a row that is re-bound
                                // after scrolling keeps the like state the user toggled. A new
                                // entry is stored so later clicks change the same array.
                                int[] cached = commentLikes.get(bean.getId());
                                int[] state = cached != null ? cached : new int[]{bean.getLike(), bean.getAgree()};
                                commentLikes.put(bean.getId(), state);
                                // The counter starts from the cached count for this binding only;
                                // the click handler writes its value back into state so the next
                                // binding starts from it.
                                AtomicInteger integer = new AtomicInteger(state[1]);
                                // Content is stored with emoji aliases, and parseToUnicode turns
                                // them back into emoji for display, mirroring parseToAliases in
                                // addComment.
                                holder.setText(R.id.tv_name, bean.getUser_name())
                                        .setText(R.id.chk_zan_number, state[1] + "")
                                        .setText(R.id.tv_comment_content, EmojiParser.parseToUnicode(bean.getContent()))
                                        .setText(R.id.tv_time, DateUtil.stampToString1(bean.getAdd_time()));
                                // A zero count shows only the reply label; otherwise the count is
                                // put before it, for example 3 gives "· 3回复".
                                if (bean.getCount() == 0) {
                                    holder.setText(R.id.tv_reply, "·  回复");
                                } else {
                                    holder.setText(R.id.tv_reply, "· " + bean.getCount() + "回复");
                                }
                                // Tapping the reply label opens that comment's thread, passing the
                                // whole bean as a Serializable extra.
                                holder.getView(R.id.tv_reply).setOnClickListener(view -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("comment", bean);
                                    startActivity(CommentsListActivity.class, bundle);
                                });

                                ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_head_portrait), bean.getUser_avatar());
                                holder.getView(R.id.iv_head_portrait).setOnClickListener(view -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("uid", bean.getUid());
                                    bundle.putInt("usertype", bean.getUser_type());
                                    startActivity(PersonHompageActivity.class, bundle);
                                });
                                CheckBox view = holder.getView(R.id.chk_zan_number);
                                if (state[0] == 1) {
                                    view.setChecked(true);
                                } else {
                                    view.setChecked(false);
                                }

                                // The box has already toggled when this runs, so its checked state
                                // is the new state. Example: like 0 and agree 5, one tap checks
                                // it, shows 6, stores {1,6} and sends action 1; a second tap shows
                                // 5, stores {0,5} and sends action 2. Type 2 marks a comment like,
                                // and the box is not passed, so the reply never changes this row.
                                view.setOnClickListener((View v) -> {
                                    if (view.isChecked()) {
                                        view.setText(String.format(Locale.getDefault(), "%d", integer.incrementAndGet()));
                                        state[0] = 1;
                                        state[1] = integer.get();
                                        addNewsAgree(bean.getId(), 2, 1, null);
                                    } else {
                                        view.setText(String.format(Locale.getDefault(), "%d", integer.decrementAndGet()));
                                        state[0] = 0;
                                        state[1] = integer.get();
                                        addNewsAgree(bean.getId(), 2, 2, null);
                                    }

                                });

                            }
                        };

                        recyclerView.setAdapter(mAdapter);
                        // getHeaderView must run before the follow checks below because it sets
                        // authorid, comment and zanNewnumber. Adding it as a header puts the first
                        // comment at adapter position 1.
                        mAdapter.addHeaderView(getHeaderView(detailAndCommentBean.getDetailBean()));
                        //判断是否已经收藏
                        if (detailAndCommentBean.getDetailBean().getIs_collection() == 1) {
                            chkCollection.setChecked(true);
                        } else {
                            chkCollection.setChecked(false);
                        }

                        // Sets the video URL in normal, non-fullscreen mode with an empty title,
                        // then loads the cover image into the player's thumbnail.
                        videoplayer.setUp(detailAndCommentBean.getDetailBean().getVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                        ImageLoaderUtils.display(mContext, videoplayer.thumbImageView, detailAndCommentBean.getDetailBean().getPic1());
                        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                            @Override
                            public void onChildViewAttachedToWindow(View view) {
                            }

                            @Override
                            public void onChildViewDetachedFromWindow(View view) {
                            }
                        });
                        //显示头部信息

                        ImageLoaderUtils.displayRound(mContext, ivAvatar, detailAndCommentBean.getDetailBean().getAvatar());
                        // Opens the author's page, passing both the id and the type of the author.
                        ivAvatar.setOnClickListener(view -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("uid", detailAndCommentBean.getDetailBean().getAuthorid());
                            bundle.putInt("usertype", detailAndCommentBean.getDetailBean().getAuthortype());
                            startActivity(PersonHompageActivity.class, bundle);
                        });
                        tvUserName.setText(detailAndCommentBean.getDetailBean().getName());
                        tvDate.setText(DateUtil.stampToString1(detailAndCommentBean.getDetailBean().getMtime()));
                        // 判断自己进来就不显示关注
                        if (authorid == AppConstants.scid) {
                            chkFollow.setVisibility(View.GONE);
                        }
                        if (detailAndCommentBean.getDetailBean().getIs_follow() == 1) {
                            chkFollow.setChecked(true);
                            chkFollow.setText("已关注");
                        } else {
                            chkFollow.setChecked(false);
                            chkFollow.setText("关注");

                        }
                        // The box toggles before this runs, so checked means follow (state 1) and
                        // unchecked means unfollow (state 0).
                        chkFollow.setOnClickListener((View view) -> {
                            if (chkFollow.isChecked()) {
                                follow(1, detailAndCommentBean.getDetailBean().getAuthortype());
                            } else {
                                follow(0, detailAndCommentBean.getDetailBean().getAuthortype());
                            }
                        });

                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                        // Code 8 sends the user to log in; in every failure case the screen
                        // closes, because without the detail it has nothing to show.
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                        finishActivity();
                    }
                });
    }

    /**
     * Appends the page in the page field to the same list. An empty or null page marks the end of
     * data so load-more stops.
     */
    private void loadComments() {
        getNewsComment().subscribe(new RxObserver<List<CommentBean>>(mContext, false) {
            @Override
            protected void _onNext(List<CommentBean> commentBeans) {
                if (commentBeans == null || commentBeans.size() == 0) {
                    showShortToast("没有更多评论");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                refreshLayout.finishLoadMore();
                commentLists.addAll(commentBeans);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(int code, String message) {
                refreshLayout.finishLoadMore();
                // Undoes the increment made by the load-more listener so the next pull asks for
                // the same page again.
                page--;
            }
        });
    }

    /**
     * Reads page when the request is built, so the caller must set page first; loadData gets page
     * 1 from the field's starting value.
     */
    private Observable<List<CommentBean>> getNewsComment() {
        return ApiHelper.getDefault(3).getNewsComment
                (AppConstants.TOKEN, nid, page)
                .compose(RxHelper.flatResponse());
    }

    private Observable<NewsDetailBean> getNewsDetail() {
        return ApiHelper.getDefault(3).newsDetail(AppConstants.TOKEN, nid
        ).compose(RxHelper.flatResponse());
    }

    /**
     * type 1 is the item (header boxes) and type 2 a comment, which passes a null box. action is 1
     * like, 2 undo like, 3 tread, 4 undo tread, as used at the call sites. The reply is matched
     * against the server's message text.
     */
    private void addNewsAgree(int id, int type, int action, CheckBox chk) {
        ApiHelper.getDefault(3).addNewAgree
                (AppConstants.TOKEN, id, type, action, "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {
                        // The switch reads the type parameter, not the field. Only item-level
                        // likes step zanNewnumber and rewrite the header count; comment rows
                        // already updated their own text when clicked.
                        switch (s) {
                            case "点赞成功":
                                if (type != 2) {
                                    chk.setText(String.format(Locale.getDefault(), "%d", ++zanNewnumber));
                                }
                                break;
                            case "取消点赞":
                                if (type != 2) {
                                    chk.setText(String.format(Locale.getDefault(), "%d", --zanNewnumber));
                                }
                                break;
                            case "踩成功":
                                chk.setText("已踩");
                                break;
                            case "取消踩":
                                chk.setText("踩一下");
                                break;

                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // 评论点赞时没有对应的 CheckBox
                        if (chk != null && message.equals("已踩")) {
                            chk.setChecked(false);
                        } else if (chk != null && message.equals("已点赞")) {
                            chk.setChecked(false);
                            chk.setText("踩一下");
                        }
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }


    private void initListener() {

        ivBack.setOnClickListener(view -> finishActivity());
        // Each tap builds a new dialog whose submit callback passes the typed text to addComment.
        tvComment.setOnClickListener(v -> {
            type = 1;
            commentDialog = new CommentDialog("优质评论将会被优先展示",
                    (String content) -> addComment(content));
            commentDialog.show(getSupportFragmentManager(), "comment");

        });
        // Position 1 is the first row after the header, which is where addComment inserts new
        // comments.
        ivComment.setOnClickListener(view -> recyclerView.smoothScrollToPosition(1));
        // As with follow, the box has already toggled, so checked sends 1 to collect and unchecked
        // sends 0.
        chkCollection.setOnClickListener((View view) -> {
            if (chkCollection.isChecked()) {
                addCollect(1);
            } else {
                addCollect(0);
            }
        });
        ivShare.setOnClickListener((View view) -> showShare());
    }

    /**
     * Returns result code 6 with the current comment count so the caller can refresh its display;
     * both the back-key path and the back arrow use it.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("comment", comment);
        setResult(6, intent);
        Log.e("zzxzzx", "finishActivity: " + comment);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // The player gets the back key first, for example to leave fullscreen; only when it
            // does not use the key does the screen close.
            if (JZVideoPlayer.backPress()) {
                return true;
            }
            finishActivity();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Needs newsDetailBean, which is set only after loadData succeeds. The custom logo adds a
     * forward entry that opens ForwardActivity with the whole detail, and the share link is built
     * from nid.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.setCustomerLogo(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_launcher), "转发", (View view) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", newsDetailBean);
            startActivity(ForwardActivity.class, bundle);
        });
        oks.disableSSOWhenAuthorize();
        oks.setTitle(newsDetailBean.getTitle());
        String shareLink = "http://wap.share.example/share/video/nid/" + nid;
        oks.setTitleUrl(shareLink);
        oks.setText(newsDetailBean.getDesc());
        oks.setImageUrl(newsDetailBean.getPic1());
        oks.setUrl(shareLink);
        oks.setComment("厉害了word示例网");
        oks.setSite("ShareSDK");
        oks.setSiteUrl(shareLink);
        oks.show(this);
    }

    /**
     * Besides building the header, this sets the comment, zanNewnumber and authorid fields, which
     * later handlers depend on. It is inflated against the list's parent only to get layout
     * params, with attachToRoot false so the adapter can add it.
     */
    private View getHeaderView(NewsDetailBean newsDetailBean) {
        comment = newsDetailBean.getComment();
        View headerView = getLayoutInflater().inflate(R.layout.header_video_detail,
                (ViewGroup) recyclerView.getParent(), false);
        zanNewnumber = newsDetailBean.getAgree();
        ((TextView) headerView.findViewById(R.id.tvTitle)).setText(newsDetailBean.getTitle());
        authorid = newsDetailBean.getAuthorid();
        ((TextView) headerView.findViewById(R.id.tv_scan_amount))
                .setText(String.format(Locale.getDefault(),"%d阅读", newsDetailBean.getView()));
        CheckBox chkZan = headerView.findViewById(R.id.chk_zan);
        CheckBox chkCai = headerView.findViewById(R.id.chk_cai);

        chkZan.setText(String.format(Locale.getDefault(),"%d",newsDetailBean.getAgree()));
        //标记是否已经赞或踩
        if (newsDetailBean.getIs_like() == 1) {
            chkZan.setChecked(true);
        } else if (newsDetailBean.getIs_like() == 2) {
            chkCai.setChecked(true);
            chkCai.setText("已踩");
        }
        // Both header boxes send the item's nid with type 1 and pass themselves so the reply can
        // update their text or undo their state.
        chkZan.setOnClickListener((View view) -> {
            if (chkZan.isChecked()) {
                addNewsAgree(newsDetailBean.getNid(), 1, 1, chkZan);
            } else {
                addNewsAgree(newsDetailBean.getNid(), 1, 2, chkZan);
            }
        });
        chkCai.setOnClickListener((View view) -> {
            if (chkCai.isChecked()) {
                addNewsAgree(newsDetailBean.getNid(), 1, 3, chkCai);
            } else {
                addNewsAgree(newsDetailBean.getNid(), 1, 4, chkCai);
            }
        });
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WebView webView = headerView.findViewById(R.id.webview);
        webView.setLayoutParams(webParams);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF -8");
        if (newsDetailBean.getContent() != null) {
            // Wraps the server's HTML fragment in a style block that makes images full width with
            // a scaled height and sets body margins. Content is loaded only when present, so a
            // null body leaves the web view empty.
            String data = "<html>" +
                    "<header>" +
                    "<style type=\"text/css\"> " +
                    "img {" +
                    "width:100%;" +
                    "height:auto;" +
                    "}" +
                    "body {" +
                    "margin-right:20px;" +
                    "margin-left:25px;" +
                    "margin-top:15px;" +
                    "}" +
                    "</style>" +
                    "</header>"
                    + newsDetailBean.getContent() +
                    "</body>" +
                    "</html>";
            // A null base URL means relative links in the fragment have no origin to resolve
            // against.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        }
        // Text zoom is given in percent, so 300 shows text at three times its normal size.
        settings.setTextZoom(300);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // Returning true for every request keeps the header web view from navigating away when a
        // link inside the content is tapped.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return true;
            }
        });

        return headerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mtt_activity_video_detail;
    }

    /**
     * Sends the new state for authorid; on success the box text follows its checked state. On
     * failure the box is set back, for example a failed follow (state 1) unchecks it.
     */
    private void follow(int state, int authorType) {
        ApiHelper.getDefault(3).addFollow
                (AppConstants.TOKEN, authorid, state, authorType)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {
                        if (chkFollow.isChecked()) {
                            chkFollow.setText("已关注");
                        } else {
                            chkFollow.setText("关注");

                        }
                        showShortToast(s);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        chkFollow.setChecked(state == 0);
                        showShortToast(message);
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    /**
     * Converts emoji to text aliases before sending; the adapter converts them back for display.
     */
    private void addComment(String content) {
        content = EmojiParser.parseToAliases(content);
        ApiHelper.getDefault(3).addComment
                (AppConstants.TOKEN, type, content,
                        authorid, usertype, nid, 0)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<CommentBean>(mContext, false) {
                    @Override
                    protected void _onNext(CommentBean commentBean) {
                        // The new comment goes to the top of the list, and scrolling to position 1
                        // brings it into view just below the header.
                        commentLists.add(0, commentBean);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        recyclerView.smoothScrollToPosition(1);
                        // Counted only after the server accepts the comment, so the count returned
                        // by finishActivity matches the comments actually added.
                        comment++;
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    /**
     * State 1 collects and 0 removes the collection. On failure the box is set back; for example,
     * a failed collect (state 1) leaves it unchecked.
     */
    private void addCollect(int state) {
        ApiHelper.getDefault(3).addCollect(AppConstants.TOKEN, nid, state)
                .compose(RxHelper.flatResponse()).subscribe(new RxObserver<String>(mContext, false) {
            @Override
            protected void _onNext(String s) {
                showShortToast(s);
            }

            @Override
            protected void _onError(int code, String message) {
                chkCollection.setChecked(state == 0);
                showShortToast(message);
                if (code == 8) {
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Gives the player first use of the back press, for example to leave fullscreen, before
        // the normal back handling.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground, so playback does
        // not continue in the background.
        JZVideoPlayer.releaseAllVideos();
    }
}
