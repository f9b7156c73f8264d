/*
 * Shows one news article and its comment list. initView reads the article id from the intent, and
 * loadData zips the detail request with the first comment page, so the header and the comment
 * adapter are built together once both replies arrive. Load-more appends later pages to the shared
 * commentLists, and addComment puts new comments at its front; the list view is only refreshed
 * once mAdapter exists. Likes, dislikes, follow and collect each send one request, and on some
 * errors they restore the checkbox. finishActivity hands the comment counter back to the caller on
 * back, toolbar navigation or a failed first load.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ScanBigPicActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.CommentBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.DetailAndCommentBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsDetailBean;
import cn.peldario.com.shoemnetmvp.utils.Common.HtmlUtil;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.StatusBarUtil;
import cn.peldario.com.shoemnetmvp.widget.CommentDialog;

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
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 获取资讯数据
 */
public class NewsDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.chk_follow)
    CheckBox chkFollow;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.chk_collection)
    CheckBox chkCollection;
    @BindView(R.id.et_comment)
    TextView tvSubmit;
    /**
     * Author of the article, copied from the detail in getHeaderView; follow and addComment send
     * it, so it stays 0 until the header has been built.
     */
    private int authorid;
    /**
     * Comment total handed back by finishActivity: set to the server's count in getHeaderView,
     * then raised by one for each comment posted here.
     */
    private int comment=0;
    /**
     * Per-comment like state keyed by comment id: index 0 is the liked flag (1 or 0), index 1 the
     * like count. It outlives row recycling, so local clicks are not lost when a row is bound
     * again.
     */
    private final Map<Integer, int[]> commentLikes = new HashMap<>();
    /**
     * 1-based comment page; load-more raises it before the request and an error lowers it again,
     * so a failed page 2 is asked for again on the next pull.
     */
    private int page = 1;
    /**
     * Article id from the intent extra "nid", 0 when the extra is missing.
     */
    private int nid;
    /**
     * Sent as the first field of the addComment request; the comment box sets it to 1 before
     * opening the dialog.
     */
    private int type;

    /**
     * Backing list shared with the adapter; every change must be followed by notifyDataSetChanged
     * once the adapter exists.
     */
    private List<CommentBean> commentLists;
    /**
     * Author type sent with new comments; starts at 1 and is replaced by the article's author type
     * when the detail arrives.
     */
    private int usertype = 1;
    /**
     * 输入框
     */
    CommentDialog commentDialog;


    /**
     * Null until the first combined load succeeds.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Article like count, seeded from the detail in getHeaderView and moved only by server replies
     * to article likes.
     */
    private int zanNewnumber;

    /**
     * 初始化状态栏
     */
    @Override
    public void initPresenter() {
        // No presenter is made here; the hook only sets the status bar colours.
        SetStatusBarColor();
        StatusBarUtil.setStatusColor(this, false, true, R.color.white);
    }

    /**
     * Non-empty picture URLs of the article, filled in getHeaderView and passed to the full-size
     * picture viewer.
     */
    private ArrayList<String> images;

    @Override
    public void initView() {
        nid = getIntent().getIntExtra("nid", 0);
        images = new ArrayList<>();
        // Closed only when the combined load succeeds; on failure the activity finishes instead.
        startProgressDialog();
        commentLists = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayout.VERTICAL));
        // Pull-to-refresh is off; only the bottom load-more is active, which moves to the next
        // page and appends it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnLoadMoreListener(itemView -> {
            page++;
            loadComments();
        });

        // The data arrives asynchronously, so the listeners bound next are live before the detail
        // and adapter exist.
        loadData();
        initListener();
    }

    /**
     * 加载列表数据
     */

    private void loadData() {
        // zip emits only when both requests have replied; both read page at call time, which is
        // still 1. If either fails, _onError runs once and the screen closes.
        Observable.zip(getNewsComment(), getNewsDetail(), (List<CommentBean> commentBeans, NewsDetailBean detailBean) -> {
            DetailAndCommentBean andCommentBean = new DetailAndCommentBean(detailBean, commentBeans);
            return andCommentBean;
        }).subscribe(new RxObserver<DetailAndCommentBean>(mContext, false) {
            @Override
            protected void _onNext(DetailAndCommentBean detailAndCommentBean) {
                stopProgressDialog();
                commentLists.addAll(detailAndCommentBean.getCommentBeans());
                newsDetailBean = detailAndCommentBean.getDetailBean();
                // Later comments are posted with the article author's type.
                usertype = newsDetailBean.getAuthortype();
                // The adapter exists only after this callback has run; until then loadComments and
                // addComment add to the list without refreshing it.
                mAdapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.mtt_item_comment,
                        commentLists) {
                    @Override
                    protected void convert(BaseViewHolder helper, CommentBean item) {
                        // A lambda cannot change a local int, so this row's like count lives in an
                        // AtomicInteger. It is seeded from the row's state kept in commentLikes, so
                        // a rebound row keeps earlier local clicks.
                        int[] cached = commentLikes.get(item.getId());
                        // Example: a comment with like 0 and agree 5 starts as [0, 5]; ticking it
                        // makes [1, 6], and a later rebind reuses [1, 6], so it shows 6 and
                        // ticked.
                        int[] state = cached != null ? cached : new int[]{item.getLike(), item.getAgree()};
                        commentLikes.put(item.getId(), state);
                        AtomicInteger atomicInteger = new AtomicInteger(state[1]);
                        helper.setText(R.id.tv_name, item.getUser_name())
                                .setText(R.id.chk_zan_number, state[1] + "")
                                .setText(R.id.tv_comment_content, EmojiParser.parseToUnicode(item.getContent()))
                                .setText(R.id.tv_time, DateUtil.stampToString1(item.getAdd_time()));
                        // Reply label: a count of 0 shows the bare reply text, a count of 3 shows
                        // "· 3回复".
                        if (item.getCount() == 0) {
                            helper.setText(R.id.tv_reply, "· 回复");
                        } else {
                            helper.setText(R.id.tv_reply, "· " + item.getCount() + "回复");
                        }
                        // Opens the reply list with the whole comment serialized under "comment".
                        helper.getView(R.id.tv_reply).setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("comment", item);
                            startActivity(CommentsListActivity.class, bundle);
                        });
                        ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait), item.getUser_avatar());
                        // Opens the commenter's home page with their uid and user type.
                        helper.getView(R.id.iv_head_portrait).setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("uid", item.getUid());
                            bundle.putInt("usertype", item.getUser_type());
                            startActivity(PersonHompageActivity.class, bundle);
                        });
                        // chk_zan_number点赞
                        CheckBox checkBox = helper.getView(R.id.chk_zan_number);
                        // Both branches are needed because a recycled row keeps the checkbox state
                        // of the comment it showed before.
                        if (state[0] == 1) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }

                        // The box has already toggled when this runs, so isChecked is the new
                        // state. Count and state change at once, before the reply. addNewsAgree is
                        // called with to_type 2, so a success reply does not touch the count
                        // again.
                        checkBox.setOnClickListener(v -> {
                            if (checkBox.isChecked()) {
                                checkBox.setText(String.format(Locale.getDefault(), "%d", atomicInteger.incrementAndGet()));
                                state[0] = 1;
                                state[1] = atomicInteger.get();
                                addNewsAgree(item.getId(), 2, 1, checkBox);

                            } else {
                                checkBox.setText(String.format(Locale.getDefault(), "%d", atomicInteger.decrementAndGet()));
                                state[0] = 0;
                                state[1] = atomicInteger.get();
                                addNewsAgree(item.getId(), 2, 2, checkBox);

                            }
                        });
                    }
                };
                // The header goes in front of the comments, so the first comment sits at adapter
                // position 1, which the scroll calls rely on.
                recyclerView.setAdapter(mAdapter);
                mAdapter.addHeaderView(getHeaderView(detailAndCommentBean.getDetailBean()));
                // The collect box follows the server flag; only 1 counts as collected.
                if (detailAndCommentBean.getDetailBean().getIs_collection() == 1) {
                    chkCollection.setChecked(true);
                }else {
                    chkCollection.setChecked(false);
                }
            }

            @Override
            protected void _onError(int code,String message) {
                showShortToast(message);
                // Code 8 also opens the login screen; in every error case this screen closes and
                // returns its result.
                if(code==8){
                    startActivity(LoginActivity.class);
                }
                finishActivity();
            }
        });
    }

    /**
     * 返回设置
     * comment
     */
    private void finishActivity() {
        // The caller gets result code 6 with the current comment total under "comment".
        Intent intent = new Intent();
        intent.putExtra("comment", comment);
        setResult(6, intent);
        Log.e("zzxzzx", "finishActivity: "+comment );
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key release returns the comment total through finishActivity before the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finishActivity();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 获取评论
     */
    private void loadComments() {
        getNewsComment().subscribe(new RxObserver<List<CommentBean>>(mContext, false) {
            @Override
            protected void _onNext(List<CommentBean> lists) {
                // A null or empty page ends paging: a toast, and load-more is marked as having no
                // more data. page keeps the number of that empty page.
                if (lists == null || lists.size() == 0) {
                    showShortToast("没有更多评论");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                refreshLayout.finishLoadMore();
                commentLists.addAll(lists);
                // mAdapter is null while the first load is still pending; the rows are then shown
                // when the adapter is built over the same list.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(int code,String message) {
                refreshLayout.finishLoadMore();
                page--;
            }
        });
    }

    /**
     * 资讯评论
     */
    private Observable<List<CommentBean>> getNewsComment() {
        // Returns a cold request for the page current when it is subscribed; flatResponse turns
        // the reply into the comment list the observers get.
        return ApiHelper.getDefault(3)
                .getNewsComment(AppConstants.TOKEN, nid, page)
                .compose(RxHelper.flatResponse());
    }

    private NewsDetailBean newsDetailBean;

    /**
     * 资讯详情
     */
    private Observable<NewsDetailBean> getNewsDetail() {
        // Detail request for the current article, turned into a NewsDetailBean by flatResponse.
        return ApiHelper.getDefault(3)
                .newsDetail(AppConstants.TOKEN, nid)
                .compose(RxHelper.flatResponse());
    }

    /**
     * id       资讯ID或评论ID
     * to_type  1=资讯,2=评论
     * action   1=点赞,2=取消点赞,3=踩,4=取消踩
     */
    private void addNewsAgree(int id, int to_type, int action, CheckBox checkBox) {
        // Replies are matched on the server's message text. For article likes (to_type 1), the
        // like and unlike replies move zanNewnumber and the label, e.g. 10 becomes 11 on "点赞成功".
        // Comment likes skip this because their count was already changed on click. The dislike
        // replies set the label for either target. Other messages are ignored.
        ApiHelper.getDefault(3)
                .addNewAgree(AppConstants.TOKEN, id, to_type, action, "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String msg) {
                        Log.e("66666", "_onNext: " + to_type + "ddd" + msg + "_onNext: " + checkBox.getText().toString());
                        switch (msg) {
                            case "点赞成功":
                                if (to_type != 2) {
                                    checkBox.setText(String.format(Locale.getDefault(), "%d", ++zanNewnumber));
                                }
                                break;
                            case "取消点赞":
                                if (to_type != 2) {
                                    checkBox.setText(String.format(Locale.getDefault(), "%d", --zanNewnumber));
                                }
                                break;
                            case "踩成功":
                                checkBox.setText("已踩");
                                break;
                            case "取消踩":
                                checkBox.setText("踩一下");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    protected void _onError(int code,String message) {
                        // Two known error messages undo the local tick on the box that was
                        // clicked; code 8 also opens the login screen, and the message is always
                        // shown.
                        if (message.equals("已踩")) {
                            checkBox.setChecked(false);
                        } else if (message.equals("已点赞")) {
                            checkBox.setChecked(false);
                            checkBox.setText("踩一下");
                        }

                        if(code==8){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    /**
     * 初始化输入框监听
     */

    private void initListener() {
        // Each tap makes a new dialog whose submit callback posts the entered text through
        // addComment.
        tvComment.setOnClickListener(view -> {
            type = 1;
            commentDialog = new CommentDialog("优质评论将会被优先展示", s -> addComment(s));
            commentDialog.show(getSupportFragmentManager(),"comment");
        });
        // Position 1 is the first comment after the header.
        ivComment.setOnClickListener(view -> recyclerView.smoothScrollToPosition(1));
        // The box has already toggled, so a tick asks to collect (1) and an untick to remove (0).
        chkCollection.setOnClickListener(view -> {
            if(chkCollection.isChecked()){
                addCollect(1);
            }else {
                addCollect(0);
            }
        });
        ivShare.setOnClickListener(view -> {
            showShare();
        });
    }
    /**
     * 分享
     */
    private void showShare() {
        // Needs newsDetailBean from the detail load. The extra "转发" entry opens the forward screen
        // with the detail bean. The share text is the content with HTML tags removed, and the
        // image is the first picture.
        OnekeyShare oks = new OnekeyShare();
        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_launcher);
        oks.setCustomerLogo(icon, "转发", view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", newsDetailBean);
            startActivity(cn.peldario.com.shoemnetmvp.ui.mtt.activity.ForwardActivity.class, bundle);
        });
        oks.disableSSOWhenAuthorize();
        oks.setTitle(newsDetailBean.getTitle());
        String url = "http://wap.newsapp.example/share/article/nid/" + nid;
        // The same link, built from nid, is used as title link, body link and site link.
        oks.setTitleUrl(url);
        oks.setText(HtmlUtil.delHTMLTag(newsDetailBean.getContent()));
        oks.setImageUrl(newsDetailBean.getPic1());
        oks.setUrl(url);
        oks.setSiteUrl(url);
        // Share outcomes are not acted on.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享GUI
        oks.show(this);
    }
    /**
     * 转发
     */
    private void forward() {
        // Sends a forward of this article with empty text and shows the server's message on
        // success or failure.
        ApiHelper.getDefault(3)
                .addForward(AppConstants.TOKEN, nid, "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {
                        showShortToast(s);
                    }

                    @Override
                    protected void _onError(int code,String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * 发表评论
     */
    private void addComment(String s) {
        // Emoji become text aliases before sending; convert turns them back with parseToUnicode
        // when rows are shown.
        s = EmojiParser.parseToAliases(s);
        ApiHelper.getDefault(3)
                .addComment(AppConstants.TOKEN, type, s, authorid, usertype, nid, 0)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<CommentBean>(mContext, false) {
                    @Override
                    protected void _onNext(CommentBean commentBean) {
                        // The new comment goes to index 0, right under the header, and the scroll
                        // to position 1 brings it into view; the counter rise reaches the caller
                        // on exit.
                        comment++;
                        commentLists.add(0, commentBean);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        recyclerView.smoothScrollToPosition(1);
                    }

                    @Override
                    protected void _onError(int code,String message) {
                        showShortToast(message);
                        if(code==8){
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    private View getHeaderView(NewsDetailBean newsDetailBean) {
        // Starts the counter from the server's total; comments posted later add to it.
        comment = newsDetailBean.getComment();
        View view = getLayoutInflater().inflate(R.layout.header_news_detail, (ViewGroup) recyclerView.getParent(), false);
        zanNewnumber = newsDetailBean.getAgree();
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(newsDetailBean.getTitle());
        ImageView imageView = view.findViewById(R.id.iv_Avatar);
        ImageLoaderUtils.displayRound(mContext, imageView, newsDetailBean.getAvatar());
        imageView.setOnClickListener(view1 -> {
            Bundle bundle = new Bundle();
            bundle.putInt("uid", newsDetailBean.getAuthorid());
            bundle.putInt("usertype", newsDetailBean.getAuthortype());
            startActivity(PersonHompageActivity.class, bundle);
        });
        TextView tvUserName = view.findViewById(R.id.tvUserName);
        tvUserName.setText(newsDetailBean.getName());
        // Must be set before follow or addComment run, because both send authorid.
        authorid = newsDetailBean.getAuthorid();
        TextView tvDate = view.findViewById(R.id.tvDate);
        // Shows the issue time and the view count, e.g. "<date> · 120阅读".
        tvDate.setText(String.format(Locale.getDefault(), "%s · %d阅读", DateUtil.stampToString1(newsDetailBean.getIssuetime()),newsDetailBean.getView()));

        // The picture strip shows only for release type 2 with a first picture. images gets pic1
        // to pic3 in order, skipping empty ones, and the strip tap opens the viewer on that list.
        if (newsDetailBean.getRelease_type() == 2 && !TextUtils.isEmpty(newsDetailBean.getPic1())) {
            view.findViewById(R.id.ll_pic).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_pic).setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgs", images);
                startActivity(ScanBigPicActivity.class, bundle);
            });
            ImageLoaderUtils.display(mContext, view.findViewById(R.id.iv_pic1), newsDetailBean.getPic1());
            ImageLoaderUtils.display(mContext, view.findViewById(R.id.iv_pic2), newsDetailBean.getPic2());
            ImageLoaderUtils.display(mContext, view.findViewById(R.id.iv_pic3), newsDetailBean.getPic3());
            if(!TextUtils.isEmpty(newsDetailBean.getPic1())){
                images.add(newsDetailBean.getPic1());
            }
            if(!TextUtils.isEmpty(newsDetailBean.getPic2())){
                images.add(newsDetailBean.getPic2());
            }
            if(!TextUtils.isEmpty(newsDetailBean.getPic3())){
                images.add(newsDetailBean.getPic3());
            }
        }

        // 点赞
        CheckBox chk_zan = view.findViewById(R.id.chk_zan);
        //  踩
        CheckBox chk_cai = view.findViewById(R.id.chk_cai);
        // is_like 1 ticks the like box; 2 ticks the dislike box and sets its ticked label.
        chk_zan.setText(String.format(Locale.getDefault(), "%d", newsDetailBean.getAgree()));
        if (newsDetailBean.getIs_like() == 1) {
            chk_zan.setChecked(true);
        } else if (newsDetailBean.getIs_like() == 2) {
            chk_cai.setChecked(true);
            chk_cai.setText("已踩");
        }
        // Article target (to_type 1): action 1 likes, 2 removes the like; the count moves only
        // when the reply arrives.
        chk_zan.setOnClickListener(view1 -> {
            if (chk_zan.isChecked()) {
                addNewsAgree(newsDetailBean.getNid(), 1, 1, chk_zan);
            } else {
                addNewsAgree(newsDetailBean.getNid(), 1, 2, chk_zan);
            }
        });


        // Article dislike: action 3 adds, 4 removes; the label is set from the reply.
        chk_cai.setOnClickListener(view1 -> {
            if (chk_cai.isChecked()) {
                addNewsAgree(newsDetailBean.getNid(), 1, 3, chk_cai);
            } else {
                addNewsAgree(newsDetailBean.getNid(), 1, 4, chk_cai);
            }
        });
        // Replaces the bound follow box with the header's box; follow() later reads this one.
        chkFollow =view.findViewById(R.id.chk_follow);

        // Hidden when the author id equals AppConstants.scid.
        if(authorid== AppConstants.scid){
            chkFollow.setVisibility(View.GONE);
        }
        if(newsDetailBean.getIs_follow()==1){
            chkFollow.setChecked(true);
            chkFollow.setText("已关注");
        }else{
            chkFollow.setChecked(false);
            chkFollow.setText("关注");
        }
       //添加关注
        chkFollow.setOnClickListener(view1 -> {
            // Ticked means follow (1), unticked means unfollow (0); the author type goes with the
            // request.
            if(chkFollow.isChecked()){
                follow(1,newsDetailBean.getAuthortype());
            }else{
                follow(0,newsDetailBean.getAuthortype());
            }
        });
        WebView webView = view.findViewById(R.id.webview);
        // Full width and content height, so the article grows with the header and scrolls with the
        // list.
        LinearLayout.LayoutParams wvParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(wvParams);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF -8");
        if (newsDetailBean.getContent() != null) {
            // Wraps the article in a page whose CSS scales images to full width and adds side and
            // top margins.
            String content = "<html>" +
                    "<header><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:20px;margin-left:25px;margin-top:15px;}</style></header>" + newsDetailBean.getContent() +
                    "</body></html>";
            // Null base URL with explicit UTF-8 so the text decodes correctly.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);//这种写法可以正确解码
        }
        // Text is zoomed to 300 percent.
        settings.setTextZoom(300);
        settings.setDefaultFontSize(14);
        // JavaScript stays off; the page is shown as static HTML.
        settings.setJavaScriptEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);//设置适应Html5的一些方法
        // Returning true swallows every link tap, so the view never leaves the article.
        webView.setWebViewClient(new WebViewClient() {
            // 拦截页面内的所有跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
        return view;
    }

    /**
     *  关注，取关
     * @param type 1关注 0 取关
     * @param authoritype  作者类型
     */
    private void follow(int type,int authoritype) {

        // On success the label follows the box state. On error, setChecked(type == 0) puts back
        // the state from before the tap: a failed follow (1) ends unticked, a failed unfollow (0)
        // ends ticked.
        ApiHelper.getDefault(3)
                .addFollow(AppConstants.TOKEN,authorid,type,authoritype)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String resBody) {
                        if(chkFollow.isChecked()){
                            chkFollow.setText("已关注");
                        }else{
                            chkFollow.setText("关注");
                        }
                        showShortToast(resBody);
                    }
                    @Override
                    protected void _onError(int code,String message) {
                        chkFollow.setChecked(type == 0);
                        showShortToast(message);
                        if(code==8){
                            startActivity(LoginActivity.class);
                        }
                    }
                });

    }
    private void addCollect(int type) {
        // Same pattern as follow: 1 collects, 0 removes, and the server message is shown.
        ApiHelper.getDefault(3)
                .addCollect(AppConstants.TOKEN,nid,type)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext,false) {
            @Override
            protected void _onNext(String resBody) {
                showShortToast(resBody);
            }

            @Override
            protected void _onError(int code,String message) {
                // A failed collect leaves the box unticked, a failed removal leaves it ticked.
                chkCollection.setChecked(type == 0);
                showShortToast(message);
                if(code==8){
                    startActivity(LoginActivity.class);
                }
            }
        });
    }
    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        title.setText(R.string.title_news);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // Navigation leaves through finishActivity, so the caller gets the same result as with the
        // back key.
        toolbar.setNavigationOnClickListener(view -> finishActivity());
    }

    @Override
    public int getLayoutId() {
        // Content layout loaded by BaseActivity.
        return R.layout.mtt_activity_news_detail;
    }

}
