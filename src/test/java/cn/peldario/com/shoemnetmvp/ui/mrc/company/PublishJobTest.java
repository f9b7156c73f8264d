/*
 * Tests job publishing and job management for a company. It fills the publish form through its
 * validation checks, looks for the result in a job seeker's search, then closes, reopens, deletes
 * and edits listed jobs. `pick` opens a field's selection dialog and clicks names level by level.
 * `jobSearch` opens the search screen directly with a `keys` extra, so any step can check whether
 * a job is visible to seekers. The first test relies on the save checks running in a fixed order,
 * with each toast naming the first field still missing.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.company;

import static cn.peldario.com.shoemnetmvp.Backend.awaitCount;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.open;
import static cn.peldario.com.shoemnetmvp.Backend.openFromPersonal;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
        // The list is looked up once in the dialog this click opened. For three-level pickers the
        // same ListView then shows the next level after each click, so each name is matched
        // against the list's current rows.
        ListView list = dialog().findViewById(listId);
        for (String name : names) {
            clickItem(list, R.id.tv_name, name);
        }
    }

    /** The job search as a job seeker runs it: the rows found for keys. */
    private static GridView jobSearch(String keys) throws InterruptedException {
        // The search term travels as the `keys` extra, so the test skips the search screen and
        // reads the result grid directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobListActivity.class).putExtra("keys", keys);
        return list(open(JobListActivity.class, intent), R.id.mrc_list);
    }

    @Test
    public void aJobIsPublishedWithEveryFieldOnceTheChecksPassAndShowsInTheJobSearch() throws Exception {
        MainActivity main = launchAsCompany();
        ComPublishJobActivity form = openFromPersonal(main, R.id.com_publish_job, ComPublishJobActivity.class);
        assertEquals("添加岗位", text(form, R.id.title));
        View save = form.findViewById(R.id.tv_save);
        // Each save is refused until the next missing field is filled, in this order: name,
        // recruiting days, days format, description, job class, place.
        click(save);
        assertEquals("岗位名称不能为空", toast());
        type(form, R.id.mrc_job_name, "成型主管");
        click(save);
        assertEquals("招聘天数未填", toast());
        // A value of "0" gets the days-format message rather than the missing-days one, so zero
        // counts as invalid too.
        type(form, R.id.mrc_job_days, "0");
        click(save);
        assertEquals("招聘天数格式错误，请填写数字", toast());
        type(form, R.id.mrc_job_days, "20");
        click(save);
        assertEquals("岗位简介不能为空", toast());
        type(form, R.id.mrc_job_description, "管理成型车间。");
        click(save);
        assertEquals("请先选择职位类别", toast());
        // After three levels of job class are picked, the field shows them joined by " > ".
        pick(form.findViewById(R.id.mrc_job_classid), R.id.listView, "生产制造", "成型工", "帮底成型");
        assertEquals("生产制造 > 成型工 > 帮底成型", text(form, R.id.mrc_job_classid));
        click(save);
        assertEquals("请先选择工作地点", toast());
        pick(form.findViewById(R.id.mrc_job_cityid), R.id.listView, "浙江", "温州", "鹿城区");
        assertEquals("浙江 > 温州 > 鹿城区", text(form, R.id.mrc_job_cityid));
        // Industry, job type and salary open single-level dialogs whose list id is `listview`, not
        // `listView`.
        pick(form.findViewById(R.id.mrc_job_hy), R.id.listview, "鞋材");
        pick(form.findViewById(R.id.mrc_type), R.id.listview, "兼职");
        pick(form.findViewById(R.id.mrc_job_salary), R.id.listview, "5000-8000");
        click(save);
        assertEquals("岗位发布成功", toast());
        // On success the form finishes with RESULT_OK, which its opener can use to refresh.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        GridView found = jobSearch("成型主管");
        awaitCount(found, 1);
        assertEquals("示例鞋业", text(row(found, 0), R.id.mrc_jobCompany));
        assertEquals("5000-8000", text(row(found, 0), R.id.mrc_salary));

        ComPublishJobListActivity mine = openFromPersonal(main, R.id.com_publish_job_list, ComPublishJobListActivity.class);
        GridView list = list(mine, R.id.mrc_list);
        // The list holds the two seeded jobs plus the new one, which is listed first.
        awaitCount(list, 3);
        assertEquals("成型主管", text(row(list, 0), R.id.mrc_job_name));
        assertEquals("帮底成型", text(row(list, 0), R.id.mrc_class_name));
        click(row(list, 0).findViewById(R.id.mrc_show_job));
        JobDetailActivity detail = follow(mine, JobDetailActivity.class);
        // The detail screen loads asynchronously, so the test waits for the name before reading
        // the other fields. The salary gains a label prefix, and the place is joined with spaces.
        Backend.await(() -> "成型主管".equals(text(detail, R.id.mrc_job_name)));
        assertEquals("薪资：5000-8000", text(detail, R.id.mrc_job_salary));
        assertEquals("浙江 温州 鹿城区", text(detail, R.id.mrc_job_info_addrtag));
        assertEquals("管理成型车间。", text(detail, R.id.mrc_job_description));
    }

    @Test
    public void publishedJobsAreClosedReopenedDeletedAndEdited() throws Exception {
        MainActivity main = launchAsCompany();
        ComPublishJobListActivity mine = openFromPersonal(main, R.id.com_publish_job_list, ComPublishJobListActivity.class);
        GridView list = list(mine, R.id.mrc_list);
        awaitCount(list, 2);
        assertEquals("鞋样设计师", text(row(list, 0), R.id.mrc_job_name));
        assertEquals("招聘中", text(row(list, 0), R.id.mrc_status));

        click(row(list, 0).findViewById(R.id.mrc_check_status));
        assertEquals("已关闭招聘", toast());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mrc_check_stop).getVisibility());
        awaitCount(jobSearch("鞋样设计师"), 0);
        click(row(list, 0).findViewById(R.id.mrc_check_stop));
        assertEquals("已开启招聘", toast());
        awaitCount(jobSearch("鞋样设计师"), 1);

        // Deleting row 1 leaves one row and removes that job from the search too.
        click(row(list, 1).findViewById(R.id.tv_delete));
        assertEquals("删除成功", toast());
        awaitCount(list, 1);
        awaitCount(jobSearch("针车工"), 0);

        click(row(list, 0).findViewById(R.id.mrc_edit));
        // The edit screen is started for result with request code 204. Robolectric only records
        // the start, so the form is built from that intent by hand.
        ShadowActivity.IntentForResult edit = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(204, edit.requestCode);
        ComPublishJobActivity form = open(ComPublishJobActivity.class, edit.intent);
        assertEquals("编辑岗位", text(form, R.id.title));
        assertEquals("鞋样设计师", text(form, R.id.mrc_job_name));
        assertEquals("8000-12000", text(form, R.id.mrc_job_salary));
        assertEquals("女鞋打版", text(form, R.id.mrc_job_classid));
        type(form, R.id.mrc_job_name, "鞋样设计主管");
        click(form.findViewById(R.id.tv_save));
        assertEquals("岗位修改成功", toast());
        // Handing the list the form's result code lets it refresh, and the test then waits for row
        // 0 to show the new name.
        shadowOf(mine).receiveResult(edit.intent, shadowOf(form).getResultCode(), null);
        Backend.await(() -> "鞋样设计主管".equals(text(row(list, 0), R.id.mrc_job_name)));
        awaitCount(jobSearch("鞋样设计主管"), 1);
    }
}
