/*
 * Tests the company's talent tab and its resume screens. It covers the tab's banner, hot cities,
 * recommended and newest lists, the unread chat badge, keyword search, the filter popups on the
 * resume list, unlocking contacts by downloading a resume, and what a visitor without a company
 * login sees. Tests add people or chat rows to `server.store` before a launch or a refresh, so the
 * screens pick them up on their next load. Many started screens are checked through the intent
 * recorded for them rather than by opening them.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.company;

import static cn.peldario.com.shoemnetmvp.Backend.awaitCount;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.open;
import static cn.peldario.com.shoemnetmvp.Backend.popup;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.talentTab;
import static cn.peldario.com.shoemnetmvp.Backend.tap;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImRecordActivity;
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImformListActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ResumeDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ResumeListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.SearchActivity;

public class TalentSearchTest extends ComTest {

    @Test
    public void theRecruitmentTabShowsBannerCitiesAndResumesAndLeadsOn() throws Exception {
        MainActivity main = launchAsCompany();
        View tab = talentTab(main);
        // The seeded data gives the banner exactly one page.
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.bannerViewPager)).getAdapter().getCount());
        GridView cities = list(tab, R.id.mrc_recrutment_hotcity);
        assertEquals("温州", text(row(cities, 0), R.id.title));
        GridView rec = list(tab, R.id.mrc_recruitment_tjrc);
        assertEquals(1, rec.getAdapter().getCount());
        assertEquals("张三", text(row(rec, 0), R.id.mrc_resume_uname));
        assertEquals("男", text(row(rec, 0), R.id.mrc_resume_sex));
        assertEquals("张三", text(row(list(tab, R.id.mrc_recruitment_zxfb), 0), R.id.mrc_resume_uname));
        // With no unread messages, the chat badge starts hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.mrc_im_num).getVisibility());

        // pull to refresh: a new recommended resume and an unread chat message show up
        addPerson("李四", "13800000009", 5, 4, 2902).put("rec", 1);
        // The chat row is a message from uid 1 to uid 2 under tag "1_2". After the refresh the
        // badge must show a count of 1.
        Map<String, Object> message = server.store.add("im_record", new java.util.LinkedHashMap<>());
        message.put("tag", "1_2");
        message.put("suid", 1);
        message.put("ruid", 2);
        message.put("type", 1);
        message.put("content", "在吗");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        awaitCount(rec, 2);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mrc_im_num).getVisibility());
        assertEquals("1", text(tab, R.id.mrc_im_num));

        // The second hot city opens a resume list already filtered to that city, and it holds only
        // the added person.
        Backend.clickItem(cities, 1);
        ResumeListActivity inQuanzhou = follow(main, ResumeListActivity.class);
        assertEquals("泉州", text(inQuanzhou, R.id.mrc_filtrate_area));
        GridView list = list(inQuanzhou, R.id.mrc_list);
        awaitCount(list, 1);
        assertEquals("李四", text(row(list, 0), R.id.mrc_resume_uname));

        // The "more" buttons pass an `order` extra: "rec" for recommended and "lastupdate" for
        // newest.
        click(tab.findViewById(R.id.mrc_more_recommend));
        assertEquals("rec", shadowOf(main).getNextStartedActivity().getStringExtra("order"));
        click(tab.findViewById(R.id.mrc_more_new));
        assertEquals("lastupdate", shadowOf(main).getNextStartedActivity().getStringExtra("order"));
        tap(tab.findViewById(R.id.mrc_im));
        started(main, ImformListActivity.class);
        // The search bar's first child starts the search screen with `type` 1, which that screen
        // labels as a talent search.
        tap(((ViewGroup) tab.findViewById(R.id.mrc_search_button)).getChildAt(0));
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void talentIsFoundByKeywordAndNarrowedByAreaAndSalary() throws Exception {
        addPerson("李四", "13800000009", 5, 4, 2902);
        // Together with the seeded resume, these two added people give the unfiltered list three
        // rows.
        addPerson("王五", "13800000008", 1, 2, 2902);
        MainActivity main = launchAsCompany();
        tap(((ViewGroup) talentTab(main).findViewById(R.id.mrc_search_button)).getChildAt(0));
        SearchActivity search = follow(main, SearchActivity.class);
        assertEquals("人才", text(search, R.id.mrc_search_type));
        type(search, R.id.mrc_search_keys, "李四");
        click(search.findViewById(R.id.mrc_search_button));
        ResumeListActivity found = follow(search, ResumeListActivity.class);
        GridView list = list(found, R.id.mrc_list);
        awaitCount(list, 1);
        assertEquals("李四", text(row(list, 0), R.id.mrc_resume_uname));

        click(talentTab(main).findViewById(R.id.mrc_more_new));
        ResumeListActivity all = follow(main, ResumeListActivity.class);
        GridView grid = list(all, R.id.mrc_list);
        awaitCount(grid, 3);
        click(all.findViewById(R.id.mrc_filtrate_Jclass));
        View classes = popup().getContentView();
        // Three levels of job class are chosen in the class popup, and they narrow the list to the
        // seeded resume.
        clickItem(classes.findViewById(R.id.lv_province), R.id.tv_name, "生产制造");
        clickItem(classes.findViewById(R.id.lv_city), R.id.tv_name, "针车工");
        clickItem(classes.findViewById(R.id.lv_area), R.id.tv_name, "平车工");
        awaitCount(grid, 1);
        assertEquals("张三", text(row(grid, 0), R.id.mrc_resume_uname));
        click(all.findViewById(R.id.mrc_filtrate_Jclass));
        // Choosing "unlimited" at the top level and submitting removes the class filter, so all
        // three rows return.
        clickItem(classes.findViewById(R.id.lv_province), R.id.tv_name, "不限");
        click(classes.findViewById(R.id.btn_submit));
        awaitCount(grid, 3);
        click(all.findViewById(R.id.mrc_filtrate_area));
        View area = popup().getContentView();
        // Choosing a province and then a city, followed by submit, leaves two rows, and the filter
        // bar shows the city name.
        clickItem(area.findViewById(R.id.lv_province), R.id.tv_name, "浙江");
        clickItem(area.findViewById(R.id.lv_city), R.id.tv_name, "温州");
        click(area.findViewById(R.id.btn_submit));
        awaitCount(grid, 2);
        assertEquals("温州", text(all, R.id.mrc_filtrate_area));

        click(all.findViewById(R.id.mrc_filtrate_other));
        View more = popup().getContentView();
        ListView headers = list(more, R.id.lv_more);
        // The "more" popup chooses a header first and then a value. The experience filter,
        // combined with the area, leaves a single row.
        clickItem(headers, R.id.tv_key, "工作经验");
        clickItem(more.findViewById(R.id.lv_more_detail), R.id.tv_name, "3-5年");
        click(more.findViewById(R.id.tv_screen));
        awaitCount(grid, 1);
        assertEquals("张三", text(row(grid, 0), R.id.mrc_resume_uname));

        click(all.findViewById(R.id.mrc_filtrate_salary));
        ListView salaries = popup().getContentView().findViewById(R.id.listview);
        // The salary popup loads its three options before one can be picked.
        awaitCount(salaries, 3);
        clickItem(salaries, R.id.tv_name, "8000-12000");
        assertEquals("8000-12000", text(all, R.id.mrc_filtrate_salary));
        // That salary, combined with the filters already set, matches no resume, so the empty view
        // appears.
        Backend.await(() -> all.findViewById(R.id.mrc_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aResumeUnlocksItsContactsWhenDownloadedAndCanBeCalledAndChattedWith() throws Exception {
        MainActivity main = launchAsCompany();
        Backend.clickItem(list(talentTab(main), R.id.mrc_recruitment_tjrc), 0);
        ResumeDetailActivity resume = follow(main, ResumeDetailActivity.class);
        assertEquals("张三", text(resume, R.id.mrc_resume_uname));
        // Until the resume is downloaded, the phone number is masked.
        assertEquals("138****0001", text(resume, R.id.mrc_resume_telphone));
        CheckBox download = resume.findViewById(R.id.mrc_resume_collect);
        assertEquals("下载", download.getText().toString());

        click(download);
        assertEquals("下载成功，已可查看联系方式", toast());
        assertEquals("已下载", download.getText().toString());
        // After a download the button reads "downloaded" and is disabled, so it cannot be clicked
        // twice.
        assertFalse(download.isEnabled());

        // Opening the detail again with the same intent shows the full phone and email, proving
        // that the unlock was stored.
        ResumeDetailActivity again = open(ResumeDetailActivity.class, resume.getIntent());
        assertEquals("13800000001", text(again, R.id.mrc_resume_telphone));
        assertEquals("zhangsan@mail.example", text(again, R.id.mrc_resume_email));
        assertFalse(again.findViewById(R.id.mrc_resume_collect).isEnabled());

        // CALL_PHONE is granted first so that the call click can start an ACTION_CALL intent with
        // a `tel:` URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(again.findViewById(R.id.mrc_resume_calltel));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        click(again.findViewById(R.id.mrc_ljgt));
        Dialog chat = dialog();
        // The chat dialog loads the company's job name asynchronously. Submitting it starts
        // ImRecordActivity with the candidate's name in `oname`.
        Backend.await(() -> "鞋样设计师".equals(text(chat, R.id.dialog_check_resume)));
        click(chat.findViewById(R.id.dialog_submit));
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals(ImRecordActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("张三", open.getStringExtra("oname"));
    }

    @Test
    public void withoutACompanyLoginTheContactsStayHiddenAndAMissingResumeCloses() throws Exception {
        // The app is launched with no company login before the detail is built directly with `id`
        // "1".
        Backend.launchApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumeDetailActivity.class).putExtra("id", "1");
        ResumeDetailActivity resume = org.robolectric.Robolectric.buildActivity(ResumeDetailActivity.class, intent).setup().get();
        Backend.await(() -> "张三".equals(text(resume, R.id.mrc_resume_uname)));
        // Without that login, the contacts block is hidden and a hint asks the visitor to log in
        // with a company account.
        assertEquals(View.GONE, resume.findViewById(R.id.mrc_touch_show).getVisibility());
        assertEquals("登录企业账号后可查看联系方式", text(resume, R.id.mrc_touch_hide));

        // For id "99" the detail screen finishes itself and shows the "resume does not exist"
        // toast.
        ResumeDetailActivity missing = org.robolectric.Robolectric.buildActivity(ResumeDetailActivity.class,
                new Intent(intent).putExtra("id", "99")).setup().get();
        Backend.await(missing::isFinishing);
        assertEquals("简历不存在", toast());
    }
}
