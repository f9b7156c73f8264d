/*
 * Drives the headline screens against the test backend: news search with its saved keyword
 * history, and the headline tab of the favourites and browsing-history screens. Each test starts
 * from the launched app or from a logged-in personal centre. It taps views, uses follow or open to
 * turn the intent a tap started into a running activity, and then checks list titles, intent
 * extras and empty views. The two private helpers pair each UI action with Backend.settle(), so
 * asynchronous loads and list refreshes have finished before an assertion reads a list.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.open;
import static cn.peldario.com.shoemnetmvp.Backend.openFromPersonal;
import static cn.peldario.com.shoemnetmvp.Backend.personalCentre;
import static cn.peldario.com.shoemnetmvp.Backend.sheetItem;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.ui.mtt.HeadlineTest.headline;
import static cn.peldario.com.shoemnetmvp.ui.mtt.HeadlineTest.titles;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.list;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.page;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MyCollectionActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.ScanHistoryActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.NewsDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.NewsSearchActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.VideoDetailsActivity;

public class MineTest extends AppTest {

    /**
     * Types the keywords and fires IME_ACTION_SEARCH on the box, which is the same path as
     * pressing search on the keyboard. settle() lets the request and the list update finish, so
     * the caller sees either the results or the empty view.
     */
    private static void search(NewsSearchActivity screen, String keys) throws InterruptedException {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(keys);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
    }

    /** The headline tab (page 1) of the favourites or history screen. */
    private static RecyclerView headlines(Activity screen) throws InterruptedException {
        // Selecting page 1 first makes the pager create that fragment and its view. page() can
        // then find the fragment by the tag suffix ":1". Without the switch there may be no
        // fragment or list to return.
        screen.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(1);
        Backend.settle();
        return list(page(screen, 1));
    }

    @Test
    public void searchNewsKeepsTheHistoryShowsResultsOrTheEmptyViewAndClears() throws Exception {
        Activity main = Backend.launchApp();
        // The search entry lives on the headline fragment's view, so the tap goes through that
        // fragment rather than through the activity.
        click(headline(main).getView().findViewById(R.id.tv_search));
        NewsSearchActivity screen = follow(main, NewsSearchActivity.class);
        search(screen, "视频");
        RecyclerView results = screen.findViewById(R.id.recyclerView);
        assertEquals("制鞋工艺视频", titles(results));
        click(row(results, 0));
        // The only result for the first keyword is a video headline, so tapping it must start
        // VideoDetailsActivity with nid 3. A default of 0 makes a missing extra fail the test.
        assertEquals(3, started(screen, VideoDetailsActivity.class).getIntExtra("nid", 0));

        // A keyword with no match must show tv_empty and raise a toast. Both searched keywords are
        // kept in the history.
        search(screen, "火星");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("没有找到相关内容", toast());
        // Reopening the screen with its own intent reloads the stored history. The later keyword
        // is at index 0 and the earlier one at index 1, so the newest entry comes first.
        screen = open(NewsSearchActivity.class, screen.getIntent());
        ListView history = screen.findViewById(R.id.lv_search_history);
        assertEquals("火星", history.getAdapter().getItem(0));
        assertEquals("视频", history.getAdapter().getItem(1));
        // Clearing asks first in a confirm dialog, and only the right button confirms. Afterwards
        // the history adapter has no items and lv_empty is visible.
        click(screen, R.id.tv_clear_search_history);
        click(dialog().findViewById(R.id.dialog_confirm_right));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_empty).getVisibility());
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void collectedHeadlinesOpenAndCancel() throws Exception {
        // Logs in as account type 1 and opens favourites from the personal centre. headlines()
        // switches the screen to its headline tab before the list is read.
        Activity main = personalCentre("zhangsan", 1);
        MyCollectionActivity favourites = openFromPersonal(main, R.id.tv_collection, MyCollectionActivity.class);
        RecyclerView collected = headlines(favourites);
        assertEquals("新品走秀,温州鞋企秋季订货会开幕", titles(collected));
        click(row(collected, 0));
        // The first favourite is a video headline, so it opens the video screen with nid 8 rather
        // than the news detail screen.
        assertEquals(8, started(favourites, VideoDetailsActivity.class).getIntExtra("nid", 0));

        // The row's more button opens a sheet. Item 0 removes the favourite, and the same list
        // drops that title without the screen being reopened.
        click(row(collected, 0).findViewById(R.id.iv_more));
        sheetItem(0);
        assertEquals("温州鞋企秋季订货会开幕", titles(collected));
    }

    @Test
    public void headlineHistoryListsWhatIReadAndDeletesOneOrAll() throws Exception {
        Activity main = personalCentre("zhangsan", 1);
        // Switches to the headline tab and reads its second row. Starting NewsDetailsActivity from
        // the intent that tap produced is the read the history screen is then expected to list.
        click(main, R.id.navigation_headline);
        click(row(list(page(headline(main), 0)), 1));
        open(NewsDetailsActivity.class, shadowOf(main).getNextStartedActivity());
        ScanHistoryActivity history = openFromPersonal(main, R.id.tv_history, ScanHistoryActivity.class);
        RecyclerView read = headlines(history);
        assertEquals("新款运动鞋图集,鹿城鞋都新馆启用,鞋业市场周报", titles(read));
        click(row(read, 0));
        // A plain news headline in history opens NewsDetailsActivity with nid 2, not the video
        // screen.
        assertEquals(2, started(history, NewsDetailsActivity.class).getIntExtra("nid", 0));

        // Deleting the middle row through its sheet removes only that title and keeps the order of
        // the rest. tv_submit then clears everything after confirmation, which leaves zero items
        // and shows the page's empty view.
        click(row(read, 1).findViewById(R.id.iv_more));
        sheetItem(0);
        assertEquals("新款运动鞋图集,鞋业市场周报", titles(read));
        click(history, R.id.tv_submit);
        click(dialog().findViewById(R.id.dialog_confirm_right));
        assertEquals(0, read.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(history, 1).getView().findViewById(R.id.tv_empty).getVisibility());

        // A headline opened from search results is recorded in history too. Because the history
        // was cleared just before, the reopened history lists that single title.
        click(headline(main).getView().findViewById(R.id.tv_search));
        NewsSearchActivity search = follow(main, NewsSearchActivity.class);
        search(search, "招商");
        click(row(search.findViewById(R.id.recyclerView), 0));
        open(NewsDetailsActivity.class, shadowOf(search).getNextStartedActivity());
        assertEquals("鞋材展会招商", titles(headlines(openFromPersonal(main, R.id.tv_history, ScanHistoryActivity.class))));
    }
}
