/*
 * Covers the talent tab home, search with its history, the filtered and paged job list, cached
 * lookup tables and a failed list call, all against the fake server in server.store. The job
 * helper adds an open job with a fixed set of class, post and city fields, so new rows match the
 * same filters as the seeded one, and returns the stored record. The popup helper opens a filter
 * popup and lets pending work settle, so its list is filled before the caller reads it. Many steps
 * change server.store or the local database, then reopen or refresh a screen to see whether the
 * change is picked up.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.seeker;

import static cn.peldario.com.shoemnetmvp.Backend.awaitCount;
import static cn.peldario.com.shoemnetmvp.Backend.awaitToast;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.clickItem;
import static cn.peldario.com.shoemnetmvp.Backend.count;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.talentTab;
import static cn.peldario.com.shoemnetmvp.Backend.tap;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.HashMap;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImformListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.HotCompanyListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.JobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.SearchActivity;

public class JobSearchTest extends SeekerTest {

    /**
     * Numbers are stored as longs like the seeded records. A rec of 1 makes the job appear among
     * the talent tab's recommended jobs, while the paging test uses 0.
     */
    private Map<String, Object> job(String name, long company, int rec) {
        Map<String, Object> job = new HashMap<>();
        job.put("uid", company);
        job.put("name", name);
        job.put("job1", 1L);
        job.put("job1_son", 3L);
        job.put("job_post", 6L);
        job.put("cityid", 2L);
        job.put("rec", (long) rec);
        job.put("state", 1L);
        job.put("lastupdate", "2026-12-31");
        return server.store.add("job", job);
    }

    /**
     * The popup is looked up only after the click that shows it, and the settle lets its adapter
     * load before it is returned.
     */
    private static PopupWindow popup(View filter) throws Exception {
        click(filter);
        PopupWindow popup = Backend.popup();
        Backend.settle();
        return popup;
    }

    @Test
    public void talentTabShowsTheHomeAndRefreshes() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        View talent = talentTab(main);
        AdapterView<?> jobs = talent.findViewById(R.id.mrc_talent_tjzw);
        // The seed gives two recommended jobs, three classes, two companies and one banner page.
        awaitCount(jobs, 2);
        assertEquals(3, count(talent.findViewById(R.id.mrc_talent_class)));
        assertEquals(2, count(talent.findViewById(R.id.mrc_talent_mqzp)));
        assertEquals(1, ((ViewPager) talent.findViewById(R.id.bannerViewPager)).getAdapter().getCount());

        // A new recommended job for company 2 appears only after the downward pull refreshes the
        // home, taking the list from two rows to three.
        job("鞋面车位", 2, 1);
        drag(talent.findViewById(R.id.refreshLayout), 1000);
        awaitCount(jobs, 3);

        // The unread count is fetched through the same service call, so the badge check holds for
        // any seed: the badge shows the count when it is above zero and is hidden at zero.
        int unread = ApiHelper.getMrcService().getCountUserIdMsgCount(AppConstants.TOKEN).blockingFirst().data;
        TextView badge = talent.findViewById(R.id.mrc_im_num);
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());
        assertTrue(unread == 0 || badge.getText().toString().equals(String.valueOf(unread)));
        tap(talent.findViewById(R.id.mrc_im));
        started(main, ImformListActivity.class);
        clickItem(jobs, 0);
        // The first recommended job is expected to be passed on as id "1", and the second hot
        // company below as id "3".
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        click(talent.findViewById(R.id.mrc_more_company));
        HotCompanyListActivity hot = follow(main, HotCompanyListActivity.class);
        AdapterView<?> companies = hot.findViewById(R.id.mrc_list);
        awaitCount(companies, 2);
        clickItem(companies, 1);
        assertEquals("3", shadowOf(hot).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void searchKeepsHistoryPerTypeAndOpensTheMatchingList() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        View talent = talentTab(main);
        // The search entry is the first child of the tab's search button group.
        tap(((ViewGroup) talent.findViewById(R.id.mrc_search_button)).getChildAt(0));
        SearchActivity search = follow(main, SearchActivity.class);
        // The empty view shows because no job search has been made yet.
        assertEquals(View.VISIBLE, search.findViewById(R.id.lv_empty).getVisibility());
        type(search, R.id.mrc_search_keys, "设计");
        click(search.findViewById(R.id.mrc_search_button));
        JobListActivity jobs = follow(search, JobListActivity.class);
        awaitCount(jobs.findViewById(R.id.mrc_list), 1);
        assertEquals("鞋样设计师", text(jobs.findViewById(R.id.mrc_list), R.id.mrc_jobname));

        // The popup menu's listener is called directly with the company item, switching the search
        // type. Company history starts empty, so the empty view shows again.
        click(search.findViewById(R.id.mrc_search_type));
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.mrc_search_company));
        assertEquals(View.VISIBLE, search.findViewById(R.id.lv_empty).getVisibility());
        type(search, R.id.mrc_search_keys, "鞋材");
        click(search.findViewById(R.id.mrc_search_button));
        ComListActivity companies = follow(search, ComListActivity.class);
        awaitCount(companies.findViewById(R.id.mrc_list), 1);
        assertEquals("企业-鞋材", text(companies, R.id.title));
        // The company-nature filter narrows the single match down to none.
        PopupWindow nature = popup(companies.findViewById(R.id.mrc_filtrate_pr));
        clickText(nature.getContentView().findViewById(R.id.listview), "民营");
        Backend.await(() -> companies.findViewById(R.id.mrc_empty).getVisibility() == View.VISIBLE);

        // A new search screen from the tab shows the hot words and the job-type history.
        tap(((ViewGroup) talent.findViewById(R.id.mrc_search_button)).getChildAt(0));
        SearchActivity again = follow(main, SearchActivity.class);
        ViewGroup hot = (ViewGroup) ((ViewGroup) again.findViewById(R.id.mrc_hot_search)).getChildAt(0);
        Backend.await(() -> hot.getChildCount() > 0);
        click(hot.getChildAt(0));
        // Clicking the first hot word starts the result list with that word as the keys extra, and
        // the word is added to the history.
        assertEquals(text(hot.getChildAt(0), R.id.record), shadowOf(again).getNextStartedActivity().getStringExtra("keys"));
        ListView history = again.findViewById(R.id.mrc_history_search);
        // History holds two entries: the hot word just clicked, and the earlier job search at
        // index 1. Newest entries come first, and the company search is kept in a separate
        // history.
        assertEquals(2, count(history));
        assertEquals("设计", history.getAdapter().getItem(1));
        click(again.findViewById(R.id.mrc_clear_history_search));
        // The confirm dialog must be accepted before the history is cleared. A new search screen
        // afterwards is empty too, so the clearing is stored and not only shown.
        click(dialog().findViewById(R.id.dialog_confirm_right));
        assertEquals(0, count(history));
        tap(((ViewGroup) talent.findViewById(R.id.mrc_search_button)).getChildAt(0));
        assertEquals(0, count(follow(main, SearchActivity.class).findViewById(R.id.mrc_history_search)));
    }

    @Test
    public void jobListFiltersByClassAreaAndSalaryAndPages() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        View talent = talentTab(main);
        // The first class on the tab opens a list with one job and puts the class name in the
        // class filter's label.
        clickItem(talent.findViewById(R.id.mrc_talent_class), 0);
        JobListActivity list = follow(main, JobListActivity.class);
        AdapterView<?> jobs = list.findViewById(R.id.mrc_list);
        awaitCount(jobs, 1);
        assertEquals("针车工", text(list, R.id.mrc_filtrate_Jclass));
        PopupWindow classes = popup(list.findViewById(R.id.mrc_filtrate_Jclass));
        // Picking one sub-class empties the list, and picking another brings the job back. The
        // second popup call only reopens the filter, and the window returned by the first call is
        // read again.
        clickText(classes.getContentView().findViewById(R.id.lv_area), "高车工");
        Backend.await(() -> list.findViewById(R.id.mrc_empty).getVisibility() == View.VISIBLE);
        popup(list.findViewById(R.id.mrc_filtrate_Jclass));
        clickText(classes.getContentView().findViewById(R.id.lv_area), "平车工");
        Backend.await(() -> list.findViewById(R.id.mrc_empty).getVisibility() == View.GONE);

        // Filtering by a province with no jobs shows the empty view and puts the province in the
        // label. Choosing the no-limit entry and submitting again restores the list.
        PopupWindow area = popup(list.findViewById(R.id.mrc_filtrate_area));
        clickText(area.getContentView().findViewById(R.id.lv_province), "福建");
        click(area.getContentView().findViewById(R.id.btn_submit));
        Backend.await(() -> list.findViewById(R.id.mrc_empty).getVisibility() == View.VISIBLE);
        assertEquals("福建", text(list, R.id.mrc_filtrate_area));
        clickText(area.getContentView().findViewById(R.id.lv_province), "不限");
        click(area.getContentView().findViewById(R.id.btn_submit));
        Backend.await(() -> list.findViewById(R.id.mrc_empty).getVisibility() == View.GONE);

        PopupWindow salary = popup(list.findViewById(R.id.mrc_filtrate_salary));
        ListView salaries = salary.getContentView().findViewById(R.id.listview);
        // Four salary ranges are listed. The chosen range empties the list, and the no-limit entry
        // brings back the single job with the list visible again.
        awaitCount(salaries, 4);
        clickText(salaries, "3000-5000");
        Backend.await(() -> list.findViewById(R.id.mrc_empty).getVisibility() == View.VISIBLE);
        clickText(salaries, "不限");
        Backend.await(() -> count(jobs) == 1 && list.findViewById(R.id.mrc_list).getVisibility() == View.VISIBLE);

        // Ten more jobs with the same class fields make eleven in total. The downward refresh
        // loads the first ten, and the upward drag loads the eleventh, so a page holds ten rows.
        for (int i = 0; i < 10; i++) {
            job("针车工" + i, 3, 0);
        }
        drag(list.findViewById(R.id.refreshLayout), 1000);
        awaitCount(jobs, 10);
        drag(list.findViewById(R.id.refreshLayout), -1000);
        awaitCount(jobs, 11);
    }

    @Test
    public void lookupsAreFetchedOnceADay() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        View talent = talentTab(main);
        clickItem(talent.findViewById(R.id.mrc_talent_class), 0);
        PopupWindow first = popup(follow(main, JobListActivity.class).findViewById(R.id.mrc_filtrate_area));
        // The first open fetches three provinces from the server.
        awaitCount(first.getContentView().findViewById(R.id.lv_province), 3);

        // A fourth province added on the server stays unseen while the cached lookup is current,
        // so the list still shows three.
        Map<String, Object> city = new HashMap<>();
        city.put("keyid", 0L);
        city.put("name", "广东");
        server.store.add("city", city);
        clickItem(talent.findViewById(R.id.mrc_talent_class), 0);
        PopupWindow cached = popup(follow(main, JobListActivity.class).findViewById(R.id.mrc_filtrate_area));
        assertEquals(3, count(cached.getContentView().findViewById(R.id.lv_province)));

        // Backdating the city row of the update-config table in the app database marks the cached
        // cities as stale, so the next open fetches again and shows four.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("AppBase.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update mrc_param_up_config set date='2000-01-01' where type='city'");
        db.close();
        clickItem(talent.findViewById(R.id.mrc_talent_class), 0);
        PopupWindow fresh = popup(follow(main, JobListActivity.class).findViewById(R.id.mrc_filtrate_area));
        awaitCount(fresh.getContentView().findViewById(R.id.lv_province), 4);
    }

    @Test
    public void aFailedListCallShowsItsMessage() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        View talent = talentTab(main);
        // With the server shut down, opening the hot company list must show the network error
        // toast and leave the main activity running.
        server.shutdown();
        click(talent.findViewById(R.id.mrc_more_company));
        follow(main, HotCompanyListActivity.class);
        awaitToast("网络连接失败，请检查网络");
        assertFalse(main.isFinishing());
    }
}
