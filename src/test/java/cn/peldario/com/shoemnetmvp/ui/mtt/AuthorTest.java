/*
 * Checks an author's homepage reached from a headline article's avatar, the logged-in user's own
 * homepage, and the fans and follows lists opened from the personal centre. Screens are reached by
 * clicking, then building the activity that the click started with follow or open. A follow or
 * unfollow is checked twice: once on the button or toast right away, and again on a new instance
 * opened with the same intent, which loads its counts and lists afresh. Homepage tabs are
 * ViewPager pages read through tab().
 */
package cn.peldario.com.shoemnetmvp.ui.mtt;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.open;
import static cn.peldario.com.shoemnetmvp.Backend.openFromPersonal;
import static cn.peldario.com.shoemnetmvp.Backend.personalCentre;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.sheetItem;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.ui.mtt.HeadlineTest.headline;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.list;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.page;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.FansListActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.FollowListActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.NewsDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.PersonHompageActivity;

public class AuthorTest extends AppTest {

    /**
     * Moves the pager to page n and settles pending work before reading, so that page's list is
     * read after its load has run.
     */
    private static RecyclerView tab(PersonHompageActivity home, int n) throws InterruptedException {
        home.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(n);
        Backend.settle();
        return list(page(home, n));
    }

    @Test
    public void anAuthorsPageShowsDynamicsArticlesAndVideosAndFollowsAndUnfollows() throws Exception {
        Activity main = launchLoggedIn("zhangsan", 1);
        click(row(list(page(headline(main), 0)), 0));
        NewsDetailsActivity article = open(NewsDetailsActivity.class, shadowOf(main).getNextStartedActivity());
        click(row(article.<RecyclerView>findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_Avatar));
        PersonHompageActivity home = follow(article, PersonHompageActivity.class);
        View page = home.getWindow().getDecorView();
        assertEquals("示例鞋业", text(page, R.id.tv_name));
        assertEquals("0\n粉丝", text(page, R.id.tv_fans));
        assertEquals("1\n关注", text(page, R.id.tv_follow));
        assertEquals("发布了文章", text(row(tab(home, 0), 0), R.id.tv_type));
        RecyclerView articles = tab(home, 1);
        assertEquals(5, articles.getAdapter().getItemCount());
        // Each of the five article rows is fetched, so reaching every row is part of the test and
        // not just the count.
        for (int i = 0; i < 5; i++) {
            row(articles, i);
        }
        assertEquals(2, tab(home, 2).getAdapter().getItemCount());
        // Tab 0 is read again after tabs 1 and 2, so its first row must still be there after the
        // pager moved away and back.
        assertEquals("发布了文章", text(row(tab(home, 0), 0), R.id.tv_type));

        click(home, R.id.btn_follow);
        assertEquals("已关注", text(page, R.id.btn_follow));
        // Reopened with the same intent so the fans count is loaded again; it goes from 0 to 1
        // after the follow.
        home = open(PersonHompageActivity.class, home.getIntent());
        assertEquals("1\n粉丝", text(home, R.id.tv_fans));
        // A second click on the same button unfollows, and the label returns to its unfollowed
        // text.
        click(home, R.id.btn_follow);
        assertEquals("已取消关注", toast());
        assertEquals("关注", text(home, R.id.btn_follow));
    }

    @Test
    public void myOwnPageLetsMeDeleteMyDynamicsAndArticles() throws Exception {
        Activity main = personalCentre("zhangsan", 1);
        PersonHompageActivity home = openFromPersonal(main, R.id.tvperson_page, PersonHompageActivity.class);
        // On the user's own page the follow button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btn_follow).getVisibility());
        RecyclerView dynamics = tab(home, 0);
        assertEquals(1, dynamics.getAdapter().getItemCount());
        click(row(dynamics, 0).findViewById(R.id.iv_more));
        // Entry 0 of the row's action sheet deletes the dynamic, taking the count from 1 to 0
        // without reopening the page.
        sheetItem(0);
        assertEquals(0, dynamics.getAdapter().getItemCount());

        RecyclerView articles = tab(home, 1);
        assertEquals(2, articles.getAdapter().getItemCount());
        // Deleting the second of the two articles leaves one.
        click(row(articles, 1).findViewById(R.id.iv_more));
        sheetItem(0);
        assertEquals(1, articles.getAdapter().getItemCount());
    }

    @Test
    public void fansAreFollowedBackAndFollowsUnfollowedFromThePersonalCentre() throws Exception {
        Activity main = personalCentre("zhangsan", 1);
        FansListActivity fans = openFromPersonal(main, R.id.tv_fans, FansListActivity.class);
        ListView fanList = fans.findViewById(R.id.lv_fans);
        assertEquals(1, fanList.getAdapter().getCount());
        View fan = row(fanList, 0);
        assertEquals("示例鞋业", text(fan, R.id.tv_fans_name));
        CheckBox followBack = fan.findViewById(R.id.chk_follow);
        assertEquals("加关注", followBack.getText().toString());
        // Checking a fan's box follows them back and changes its label.
        click(followBack);
        assertEquals("已关注", followBack.getText().toString());

        FollowListActivity follows = openFromPersonal(main, R.id.tv_follow, FollowListActivity.class);
        ListView followList = follows.findViewById(R.id.lv_fans);
        View followed = row(followList, 0);
        assertEquals("示例鞋业", text(followed, R.id.tv_fans_name));
        CheckBox unfollow = followed.findViewById(R.id.chk_follow);
        // In the follows list the same box unfollows: it ends unchecked and a toast confirms it.
        click(unfollow);
        assertFalse(unfollow.isChecked());
        assertEquals("已取消关注", toast());
        click(followed.findViewById(R.id.iv_head_portrait));
        // The avatar opens that user's homepage with uid 2; the default of 0 given to getIntExtra
        // would show a missing extra.
        assertEquals(2, follow(follows, PersonHompageActivity.class).getIntent().getIntExtra("uid", 0));

        // A fresh list instance shows no follows left after the unfollow.
        follows = open(FollowListActivity.class, follows.getIntent());
        assertTrue(follows.<ListView>findViewById(R.id.lv_fans).getAdapter().isEmpty());
    }
}
