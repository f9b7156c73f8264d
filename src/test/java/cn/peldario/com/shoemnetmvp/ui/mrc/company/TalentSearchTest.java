package cn.peldario.com.shoemnetmvp.ui.mrc.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        View tab = recruitmentTab(main);
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.bannerViewPager)).getAdapter().getCount());
        GridView cities = list(tab, R.id.mrc_recrutment_hotcity);
        assertEquals("温州", text(row(cities, 0), R.id.title));
        GridView rec = list(tab, R.id.mrc_recruitment_tjrc);
        assertEquals(1, rec.getAdapter().getCount());
        assertEquals("张三", text(row(rec, 0), R.id.mrc_resume_uname));
        assertEquals("男", text(row(rec, 0), R.id.mrc_resume_sex));
        assertEquals("张三", text(row(list(tab, R.id.mrc_recruitment_zxfb), 0), R.id.mrc_resume_uname));
        assertEquals(View.GONE, tab.findViewById(R.id.mrc_im_num).getVisibility());

        // pull to refresh: a new recommended resume and an unread chat message show up
        addPerson("李四", "13800000009", 5, 4, 2902).put("rec", 1);
        Map<String, Object> message = server.store.add("im_record", new java.util.LinkedHashMap<>());
        message.put("tag", "1_2");
        message.put("suid", 1);
        message.put("ruid", 2);
        message.put("type", 1);
        message.put("content", "在吗");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        Backend.await(() -> rec.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mrc_im_num).getVisibility());
        assertEquals("1", text(tab, R.id.mrc_im_num));

        clickItem(cities, 1);
        ResumeListActivity inQuanzhou = follow(main);
        assertEquals("泉州", text(inQuanzhou, R.id.mrc_filtrate_area));
        GridView list = list(inQuanzhou, R.id.mrc_list);
        Backend.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("李四", text(row(list, 0), R.id.mrc_resume_uname));

        click(tab.findViewById(R.id.mrc_more_recommend));
        assertEquals("rec", shadowOf(main).getNextStartedActivity().getStringExtra("order"));
        click(tab.findViewById(R.id.mrc_more_new));
        assertEquals("lastupdate", shadowOf(main).getNextStartedActivity().getStringExtra("order"));
        click(tab.findViewById(R.id.mrc_im));
        assertEquals(ImformListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(tab.findViewById(R.id.mrc_search_button));
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void talentIsFoundByKeywordAndNarrowedByAreaAndSalary() throws Exception {
        addPerson("李四", "13800000009", 5, 4, 2902);
        addPerson("王五", "13800000008", 1, 2, 2902);
        MainActivity main = launchAsCompany();
        click(recruitmentTab(main).findViewById(R.id.mrc_search_button));
        SearchActivity search = follow(main);
        assertEquals("人才", text(search, R.id.mrc_search_type));
        ((EditText) search.findViewById(R.id.mrc_search_keys)).setText("李四");
        click(search.findViewById(R.id.mrc_search_button));
        ResumeListActivity found = follow(search);
        GridView list = list(found, R.id.mrc_list);
        Backend.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("李四", text(row(list, 0), R.id.mrc_resume_uname));


        click(recruitmentTab(main).findViewById(R.id.mrc_more_new));
        ResumeListActivity all = follow(main);
        GridView grid = list(all, R.id.mrc_list);
        awaitCount(grid, 3);
        click(all.findViewById(R.id.mrc_filtrate_area));
        View area = popup().getContentView();
        clickItem(area.findViewById(R.id.lv_province), R.id.tv_name, "浙江");
        clickItem(area.findViewById(R.id.lv_city), R.id.tv_name, "温州");
        click(area.findViewById(R.id.btn_submit));
        awaitCount(grid, 2);
        assertEquals("温州", text(all, R.id.mrc_filtrate_area));

        click(all.findViewById(R.id.mrc_filtrate_other));
        View more = popup().getContentView();
        ListView headers = list(more, R.id.lv_more);
        clickItem(headers, R.id.tv_key, "工作经验");
        clickItem(more.findViewById(R.id.lv_more_detail), R.id.tv_name, "3-5年");
        click(more.findViewById(R.id.tv_screen));
        awaitCount(grid, 1);
        assertEquals("张三", text(row(grid, 0), R.id.mrc_resume_uname));

        click(all.findViewById(R.id.mrc_filtrate_salary));
        ListView salaries = popup().getContentView().findViewById(R.id.listview);
        Backend.await(() -> salaries.getAdapter() != null && salaries.getAdapter().getCount() == 3);
        clickItem(salaries, R.id.tv_name, "8000-12000");
        assertEquals("8000-12000", text(all, R.id.mrc_filtrate_salary));
        Backend.await(() -> all.findViewById(R.id.mrc_empty).getVisibility() == View.VISIBLE);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aResumeUnlocksItsContactsWhenDownloadedAndCanBeCalledAndChattedWith() throws Exception {
        MainActivity main = launchAsCompany();
        clickItem(list(recruitmentTab(main), R.id.mrc_recruitment_tjrc), 0);
        ResumeDetailActivity resume = follow(main);
        assertEquals("张三", text(resume, R.id.mrc_resume_uname));
        assertEquals("138****0001", text(resume, R.id.mrc_resume_telphone));
        CheckBox download = resume.findViewById(R.id.mrc_resume_collect);
        assertEquals("下载", download.getText().toString());

        click(download);
        assertToast("下载成功，已可查看联系方式");
        assertEquals("已下载", download.getText().toString());
        assertFalse(download.isEnabled());

        ResumeDetailActivity again = reopen(resume);
        assertEquals("13800000001", text(again, R.id.mrc_resume_telphone));
        assertEquals("zhangsan@mail.example", text(again, R.id.mrc_resume_email));
        assertFalse(again.findViewById(R.id.mrc_resume_collect).isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(again.findViewById(R.id.mrc_resume_calltel));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        click(again.findViewById(R.id.mrc_ljgt));
        Dialog chat = ShadowDialog.getLatestDialog();
        Backend.await(() -> "鞋样设计师".equals(text(chat.getWindow().getDecorView(), R.id.dialog_check_resume)));
        click(chat.findViewById(R.id.dialog_submit));
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals(ImRecordActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("张三", open.getStringExtra("oname"));
    }

    @Test
    public void withoutACompanyLoginTheContactsStayHiddenAndAMissingResumeCloses() throws Exception {
        Backend.launchApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumeDetailActivity.class).putExtra("id", "1");
        ResumeDetailActivity resume = org.robolectric.Robolectric.buildActivity(ResumeDetailActivity.class, intent).setup().get();
        Backend.await(() -> "张三".equals(text(resume, R.id.mrc_resume_uname)));
        assertEquals(View.GONE, resume.findViewById(R.id.mrc_touch_show).getVisibility());
        assertEquals("登录企业账号后可查看联系方式", text(resume, R.id.mrc_touch_hide));

        ResumeDetailActivity missing = org.robolectric.Robolectric.buildActivity(ResumeDetailActivity.class,
                new Intent(intent).putExtra("id", "99")).setup().get();
        Backend.await(missing::isFinishing);
        assertToast("简历不存在");
    }

    private static ResumeDetailActivity reopen(ResumeDetailActivity resume) throws Exception {
        ResumeDetailActivity again = org.robolectric.Robolectric.buildActivity(ResumeDetailActivity.class, resume.getIntent()).setup().get();
        Backend.settle();
        return again;
    }
}
