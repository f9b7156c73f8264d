/*
 * Tests the headline tab under Robolectric. It covers the channel tabs and lists, reading an
 * article with comments, likes, collecting and following, pictures and forwarding, comment
 * replies, and the video channel with its full-screen player. Screens are opened by clicking,
 * capturing the started intent and building that activity. back() then sends the closed screen's
 * result to its opener, and the list row is checked for the change. Reopening a screen with the
 * same intent shows what the server kept. headline is also used by the other tests, and
 * forgetPlace clears the location property after each test.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.logIn;
import static cn.peldario.com.shoemnetmvp.Backend.open;
import static cn.peldario.com.shoemnetmvp.Backend.pull;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.list;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.page;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ScanBigPicActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.CommentsListActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.ForwardActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.NewsDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.VideoDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.DynamicBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.ScanHistoryBean;
import cn.peldario.com.shoemnetmvp.ui.wap.activity.AdvActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class HeadlineTest extends AppTest {

    /**
     * Runs after each test, so the location set in the first test does not carry over into the
     * others.
     */
    @After
    public void forgetPlace() {
        System.clearProperty("baidu.location");
    }

    /**
     * The tag lookup comes after the click that shows the tab. If no fragment has that tag,
     * findFragmentByTag gives null and the caller fails on it.
     */
    static Fragment headline(Activity main) throws InterruptedException {
        click(main, R.id.navigation_headline);
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("newsFragment");
    }

    /**
     * Joins the adapter's titles with commas; for example, two rows titled A and B give "A,B".
     * Each item must be a NewsBean or a ScanHistoryBean, or the cast throws.
     */
    static String titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object n : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(n instanceof NewsBean ? ((NewsBean) n).getTitle() : ((ScanHistoryBean) n).getTitle());
        }
        return String.join(",", titles);
    }

    @Test
    public void headlineTabListsEachChannelAndTheLocalOneByTheCity() throws Exception {
        // Set before launching, so the local channel at tab 1 lists that city's news.
        System.setProperty("baidu.location", "中国,浙江省,温州市,鹿城区");
        Activity main = Backend.launchApp();
        Fragment headline = headline(main);
        TabLayout tabs = headline.getView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("本地", tabs.getTabAt(1).getText().toString());
        RecyclerView news = list(page(headline, 0));
        // The first channel holds five rows in this order. Row 3 opens AdvActivity with its bean
        // as the data extra, and row 0 opens the article screen with nid 1.
        assertEquals("温州鞋企秋季订货会开幕,新款运动鞋图集,制鞋工艺视频,鞋材展会招商,鞋业市场周报", titles(news));
        assertEquals("0评论", text(row(news, 2), R.id.tv_comment_number));

        click(row(news, 3));
        assertEquals("鞋材展会招商", ((NewsBean) started(main, AdvActivity.class).getSerializableExtra("data")).getTitle());
        click(row(news, 0));
        assertEquals(1, started(main, NewsDetailsActivity.class).getIntExtra("nid", 0));

        View refresh = page(headline, 0).getView().findViewById(R.id.refreshLayout);
        // Row 4 is reached first. A drag of -600 then ends in the no-more-data toast, while the
        // later drag of +600 reloads the list.
        row(news, 4);
        pull(refresh, -600);
        assertEquals("没有更多数据", toast());
        logIn("zhangsan", 1);
        // A comment added straight through the API, not through the screen, must appear after the
        // reload: row 2 goes from 0 to 1 comment.
        ApiHelper.getDefault(3).addComment(AppConstants.TOKEN, 1, "赞", 2, 2, 3, 0).blockingFirst();
        row(news, 0);
        pull(refresh, 600);
        assertEquals("1评论", text(row(news, 2), R.id.tv_comment_number));

        tabs.getTabAt(1).select();
        Backend.settle();
        assertEquals("鹿城鞋都新馆启用", titles(list(page(headline, 1))));
        tabs.getTabAt(2).select();
        Backend.settle();
        // An empty token makes the follow click ask for a login and start LoginActivity.
        AppConstants.TOKEN = "";
        click(row(list(page(headline, 2)), 0).findViewById(R.id.tv_follow));
        assertEquals("请先登录", toast());
        started(main, LoginActivity.class);
    }

    /** The user presses back on the screen; its result goes to from, which started it with request. */
    static void back(Activity screen, Activity from, Intent request) throws InterruptedException {
        // Both key-down and key-up are sent, because an activity handles back on the key-up of a
        // key-down it tracked. A single event would not reach onBackPressed.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Backend.settle();
        // The result goes to from only when the press finished the screen, so a back that only
        // leaves full-screen video delivers nothing. A null from skips delivery.
        if (from != null && screen.isFinishing()) {
            // receiveResult hands the result code and intent to from's onActivityResult, as the
            // system would after a finished screen.
            shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            Backend.settle();
        }
    }

    @Test
    public void readAnArticleCommentLikeCollectFollowAndTheRowCountFollows() throws Exception {
        Activity main = launchLoggedIn("zhangsan", 1);
        RecyclerView news = list(page(headline(main), 0));
        click(row(news, 0));
        // The intent is kept so the article can be reopened and its result addressed on back.
        Intent opened = shadowOf(main).getNextStartedActivity();
        NewsDetailsActivity article = open(NewsDetailsActivity.class, opened);
        RecyclerView comments = article.findViewById(R.id.recyclerView);
        View header = row(comments, 0);
        assertEquals("温州鞋企秋季订货会开幕", text(header, R.id.tvTitle));
        assertEquals("示例鞋业", text(header, R.id.tvUserName));
        // Row 0 of the detail list is the article header, and comments start at row 1.
        assertEquals("· 1回复", text(row(comments, 1), R.id.tv_reply));

        click(article, R.id.tv_comment);
        // The new comment lands at row 1, ahead of the existing ones.
        Reader.send("写得好");
        assertEquals("写得好", text(row(comments, 1), R.id.tv_comment_content));
        CheckBox zan = header.findViewById(R.id.chk_zan);
        click(zan);
        assertEquals("1", zan.getText().toString());
        CheckBox cai = header.findViewById(R.id.chk_cai);
        // A down-vote after an up-vote is refused with a toast, and the box stays unchecked.
        click(cai);
        assertEquals("已点赞", toast());
        assertFalse(cai.isChecked());
        CheckBox collected = article.findViewById(R.id.chk_collection);
        // The article starts collected, so the first click removes it from the collection.
        assertTrue(collected.isChecked());
        click(collected);
        assertEquals("已取消收藏", toast());
        CheckBox follow = header.findViewById(R.id.chk_follow);
        click(follow);
        assertEquals("已关注", follow.getText().toString());

        // Once the result reaches the main screen, row 0 of the list shows 2 comments.
        back(article, main, opened);
        assertTrue(article.isFinishing());
        assertEquals("2评论", text(row(news, 0), R.id.tv_comment_number));

        // A new instance opened with the same intent shows what was kept: like and follow checked
        // and collection cleared. Collecting again then succeeds.
        article = open(NewsDetailsActivity.class, opened);
        header = row(article.<RecyclerView>findViewById(R.id.recyclerView), 0);
        assertTrue(((CheckBox) header.findViewById(R.id.chk_zan)).isChecked());
        assertTrue(((CheckBox) header.findViewById(R.id.chk_follow)).isChecked());
        collected = article.findViewById(R.id.chk_collection);
        assertFalse(collected.isChecked());
        click(collected);
        assertEquals("收藏成功", toast());
    }

    @Test
    public void picturesOpenTheBigPictureViewerAndTheShareForwardIsMyDynamic() throws Exception {
        Activity main = launchLoggedIn("zhangsan", 1);
        click(row(list(page(headline(main), 0)), 1));
        NewsDetailsActivity article = open(NewsDetailsActivity.class, shadowOf(main).getNextStartedActivity());
        click(row(article.<RecyclerView>findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_pic));
        // The second article's picture area opens the viewer with all three image addresses in
        // imgs.
        assertEquals(3, started(article, ScanBigPicActivity.class).getStringArrayListExtra("imgs").size());

        click(article, R.id.iv_share);
        // The share sheet's forward entry opens the forward screen for this article.
        Reader.share("转发");
        ForwardActivity forward = follow(article, ForwardActivity.class);
        assertEquals("新款运动鞋图集", text(forward, R.id.tv_news_title));
        type(forward, R.id.et_comment, "值得一看");
        click(forward, R.id.tv_publish);
        assertEquals("转发成功", toast());
        assertTrue(forward.isFinishing());
        // The newest dynamic, at index 0, carries the typed reason and the forwarded article's
        // title.
        DynamicBean dynamic = ApiHelper.getDefault(3).getDynamic(AppConstants.TOKEN, AppConstants.scid, 1, 1).blockingFirst().data.get(0);
        assertEquals("值得一看", dynamic.getReason());
        assertEquals("新款运动鞋图集", dynamic.getNwe_title());
    }

    @Test
    public void commentRepliesAreReadAndAnswered() throws Exception {
        Activity main = launchLoggedIn("zhangsan", 1);
        click(row(list(page(headline(main), 0)), 0));
        NewsDetailsActivity article = open(NewsDetailsActivity.class, shadowOf(main).getNextStartedActivity());
        click(row(article.<RecyclerView>findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_reply));
        CommentsListActivity replies = follow(article, CommentsListActivity.class);
        assertEquals("1回复", text(replies, R.id.title));
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        assertEquals("欢迎明年再来", text(row(list, 0), R.id.tv_comment_content));

        click(replies, R.id.tv_comment);
        Reader.send("同意");
        // New replies are listed first.
        assertEquals("同意", text(row(list, 0), R.id.tv_comment_content));
        click(row(list, 1).findViewById(R.id.tv_reply));
        Reader.send("明年见");
        // A reply to a reply reads as the text, then @, the replied author's name, a colon and
        // that author's text.
        assertEquals("明年见@示例鞋业:欢迎明年再来", text(row(list, 0), R.id.tv_comment_content));
        click(replies, R.id.tv_comment);
        Reader.send("再顶");
        assertEquals("再顶", text(row(list, 0), R.id.tv_comment_content));

        article = open(NewsDetailsActivity.class, article.getIntent());
        // The comment row now shows 4 replies: the first one plus the three sent.
        assertEquals("· 4回复", text(row(article.<RecyclerView>findViewById(R.id.recyclerView), 1), R.id.tv_reply));

        // A controller built here can recreate the activity, as a turn of the screen would.
        ActivityController<NewsDetailsActivity> turned = Robolectric.buildActivity(NewsDetailsActivity.class, article.getIntent()).setup();
        click(turned.get(), R.id.tv_comment);
        turned.recreate(); // the screen turns with the comment box open
        Backend.settle();
        // After recreate, no fragment tagged comment is restored, so the comment box is gone.
        assertNull(turned.get().getSupportFragmentManager().findFragmentByTag("comment"));
    }

    @Test
    public void videoChannelFollowsLikesAndTheVideoScreenLeavesFullScreenOnBack() throws Exception {
        Activity main = launchLoggedIn("zhangsan", 1);
        Fragment headline = headline(main);
        ((TabLayout) headline.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        Backend.settle();
        RecyclerView videos = list(page(headline, 2));
        // The video channel holds one entry.
        assertEquals("新品走秀", titles(videos));
        TextView follow = row(videos, 0).findViewById(R.id.tv_follow);
        click(follow);
        assertEquals("已关注", follow.getText().toString());
        click(row(videos, 0).findViewById(R.id.iv_more));
        // The sheet entry toggles the like: the first choice likes, and the next one, now labelled
        // as liked, unlikes.
        Reader.share("赞一个");
        assertEquals("点赞成功", toast());
        click(row(videos, 0).findViewById(R.id.iv_more));
        Reader.share("已赞");
        assertEquals("取消点赞", toast());

        click(row(videos, 0));
        Intent opened = shadowOf(main).getNextStartedActivity();
        VideoDetailsActivity video = open(VideoDetailsActivity.class, opened);
        // The follow made on the list shows as checked on the video screen.
        assertTrue(video.<CheckBox>findViewById(R.id.chk_follow).isChecked());
        click(video, R.id.tv_comment);
        Reader.send("好看");
        JZVideoPlayerStandard player = video.findViewById(R.id.videoplayer);
        click(player.startButton);
        // A mobile-data warning dialog may appear on start; it is accepted only if it is showing.
        AlertDialog mobileData = ShadowAlertDialog.getLatestAlertDialog();
        if (mobileData != null && mobileData.isShowing()) {
            click(mobileData.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        // Full screen puts a second player floor in place. The first back removes it without
        // finishing the screen, and the second back finishes it.
        click(player.fullscreenButton);
        assertNotNull(JZVideoPlayerManager.getSecondFloor());
        back(video, main, opened);
        assertNull(JZVideoPlayerManager.getSecondFloor());
        assertFalse(video.isFinishing());
        back(video, main, opened);
        assertTrue(video.isFinishing());
        // Once the result returns, the row shows the new comment count and the follow.
        assertEquals("1", text(row(videos, 0), R.id.tv_comment_number));
        assertEquals("已关注", text(row(videos, 0), R.id.tv_follow));
    }
}
