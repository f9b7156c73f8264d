package cn.peldario.com.shoemnetmvp.ui.mrc.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComPublishJobActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComPublishJobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.JobDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.JobListActivity;

public class PublishJobTest extends ComTest {

    /** Picks the names one after another in the dialog shown last (a list dialog or a level picker). */
    private static void pick(View field, int listId, String... names) throws InterruptedException {
        click(field);
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        for (String name : names) {
            clickItem(list, R.id.tv_name, name);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The job search as a job seeker runs it: the rows found for keys. */
    private static GridView jobSearch(String keys) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobListActivity.class).putExtra("keys", keys);
        GridView list = list(Robolectric.buildActivity(JobListActivity.class, intent).setup().get(), R.id.mrc_list);
        Backend.settle();
        return list;
    }

    @Test
    public void aJobIsPublishedWithEveryFieldOnceTheChecksPassAndShowsInTheJobSearch() throws Exception {
        MainActivity main = launchAsCompany();
        ComPublishJobActivity form = openFromPersonal(main, R.id.com_publish_job);
        assertEquals("添加岗位", text(form, R.id.title));
        View save = form.findViewById(R.id.tv_save);
        click(save);
        assertToast("岗位名称不能为空");
        type(form, R.id.mrc_job_name, "成型主管");
        click(save);
        assertToast("招聘天数未填");
        type(form, R.id.mrc_job_days, "0");
        click(save);
        assertToast("招聘天数格式错误，请填写数字");
        type(form, R.id.mrc_job_days, "20");
        click(save);
        assertToast("岗位简介不能为空");
        type(form, R.id.mrc_job_description, "管理成型车间。");
        click(save);
        assertToast("请先选择职位类别");
        pick(form.findViewById(R.id.mrc_job_classid), R.id.listView, "生产制造", "成型工");
        assertEquals("生产制造 > 成型工", text(form, R.id.mrc_job_classid));
        click(save);
        assertToast("请先选择工作地点");
        pick(form.findViewById(R.id.mrc_job_cityid), R.id.listView, "浙江", "温州", "鹿城区");
        assertEquals("浙江 > 温州 > 鹿城区", text(form, R.id.mrc_job_cityid));
        pick(form.findViewById(R.id.mrc_job_hy), R.id.listview, "鞋材");
        pick(form.findViewById(R.id.mrc_type), R.id.listview, "兼职");
        pick(form.findViewById(R.id.mrc_job_salary), R.id.listview, "5000-8000");
        click(save);
        assertToast("岗位发布成功");
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        GridView found = jobSearch("成型主管");
        awaitCount(found, 1);
        assertEquals("示例鞋业", text(row(found, 0), R.id.mrc_jobCompany));
        assertEquals("5000-8000", text(row(found, 0), R.id.mrc_salary));

        ComPublishJobListActivity mine = openFromPersonal(main, R.id.com_publish_job_list);
        GridView list = list(mine, R.id.mrc_list);
        awaitCount(list, 3);
        assertEquals("成型主管", text(row(list, 0), R.id.mrc_job_name));
        assertEquals("成型工", text(row(list, 0), R.id.mrc_class_name));
        click(row(list, 0).findViewById(R.id.mrc_show_job));
        JobDetailActivity detail = follow(mine);
        Backend.await(() -> "成型主管".equals(text(detail, R.id.mrc_job_name)));
        assertEquals("薪资：5000-8000", text(detail, R.id.mrc_job_salary));
        assertEquals("浙江 温州 鹿城区", text(detail, R.id.mrc_job_info_addrtag));
        assertEquals("管理成型车间。", text(detail, R.id.mrc_job_description));
    }

    @Test
    public void publishedJobsAreClosedReopenedDeletedAndEdited() throws Exception {
        MainActivity main = launchAsCompany();
        ComPublishJobListActivity mine = openFromPersonal(main, R.id.com_publish_job_list);
        GridView list = list(mine, R.id.mrc_list);
        awaitCount(list, 2);
        assertEquals("鞋样设计师", text(row(list, 0), R.id.mrc_job_name));
        assertEquals("招聘中", text(row(list, 0), R.id.mrc_status));

        click(row(list, 0).findViewById(R.id.mrc_check_status));
        assertToast("已关闭招聘");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mrc_check_stop).getVisibility());
        awaitCount(jobSearch("鞋样设计师"), 0);
        click(row(list, 0).findViewById(R.id.mrc_check_stop));
        assertToast("已开启招聘");
        awaitCount(jobSearch("鞋样设计师"), 1);

        click(row(list, 1).findViewById(R.id.tv_delete));
        assertToast("删除成功");
        awaitCount(list, 1);
        awaitCount(jobSearch("针车工"), 0);

        click(row(list, 0).findViewById(R.id.mrc_edit));
        ShadowActivity.IntentForResult edit = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(204, edit.requestCode);
        ComPublishJobActivity form = Robolectric.buildActivity(ComPublishJobActivity.class, edit.intent).setup().get();
        Backend.settle();
        assertEquals("编辑岗位", text(form, R.id.title));
        assertEquals("鞋样设计师", text(form, R.id.mrc_job_name));
        assertEquals("8000-12000", text(form, R.id.mrc_job_salary));
        type(form, R.id.mrc_job_name, "鞋样设计主管");
        click(form.findViewById(R.id.tv_save));
        assertToast("岗位修改成功");
        shadowOf(mine).receiveResult(edit.intent, shadowOf(form).getResultCode(), null);
        Backend.await(() -> "鞋样设计主管".equals(text(row(list, 0), R.id.mrc_job_name)));
        awaitCount(jobSearch("鞋样设计主管"), 1);
    }
}
