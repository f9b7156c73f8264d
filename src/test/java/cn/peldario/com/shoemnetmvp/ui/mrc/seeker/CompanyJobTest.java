/*
 * Drives the seeker's company and job screens against the fake server kept in server.store,
 * opening each screen the way a user would from the talent tab of a logged-in main activity. The
 * job and company helpers click a row of the recommended-job or company list, follow the started
 * activity and wait for its first load. Tests reopen a screen through these helpers to see whether
 * a change reached the server. Tests also edit server.store between steps to set up the next case,
 * so the order of steps inside a test matters.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.seeker;

import static cn.peldario.com.shoemnetmvp.Backend.awaitCount;
import static cn.peldario.com.shoemnetmvp.Backend.awaitToast;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.clickItem;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.openFromPersonal;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.talentTab;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.CompanyJobActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.JobDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyFavoriteJobActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyFollowCompanyActivity;

public class CompanyJobTest extends SeekerTest {

    /** The recommended job at position of the talent tab, opened. */
    private static JobDetailActivity job(FragmentActivity main, int position) throws Exception {
        clickItem(talentTab(main).findViewById(R.id.mrc_talent_tjzw), position);
        JobDetailActivity detail = follow(main, JobDetailActivity.class);
        Backend.await(() -> text(detail, R.id.mrc_job_name).length() > 0 || detail.findViewById(R.id.mrc_detail_err).isShown());
        return detail;
    }

    /**
     * Opens the first company in the talent tab's company list and waits until its name has loaded
     * before returning.
     */
    private static ComDetailActivity company(FragmentActivity main) throws Exception {
        clickItem(talentTab(main).findViewById(R.id.mrc_talent_mqzp), 0);
        ComDetailActivity detail = follow(main, ComDetailActivity.class);
        Backend.await(() -> text(detail, R.id.mrc_company_name).length() > 0);
        return detail;
    }

    @Test
    public void companyDetailShowsItsJobsAndAllOfThemOnTheirOwnScreen() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        ComDetailActivity detail = company(main);
        assertEquals("示例鞋业", text(detail, R.id.mrc_company_name));
        assertEquals("民营", text(detail, R.id.mrc_company_pr));
        assertEquals("13800000002", text(detail, R.id.mrc_company_linkphone));
        AdapterView<?> jobs = detail.findViewById(R.id.mrc_job_list);
        // With only the two seeded jobs, the link to the full list stays hidden.
        awaitCount(jobs, 2);
        assertEquals(View.GONE, detail.findViewById(R.id.mrc_fragment_more).getVisibility());

        // Nine more open jobs for company 2 give it eleven. The detail list is then expected to
        // stop at eight, and the more link is clicked. The full list loads ten, then the eleventh
        // after the upward drag.
        for (int i = 0; i < 9; i++) {
            Map<String, Object> job = new HashMap<>();
            job.put("uid", 2L);
            job.put("name", "帮底工" + i);
            job.put("state", 1L);
            server.store.add("job", job);
        }
        // The company is reopened because the first detail screen loaded its jobs before these
        // were added.
        ComDetailActivity again = company(main);
        AdapterView<?> eight = again.findViewById(R.id.mrc_job_list);
        awaitCount(eight, 8);
        click(again.findViewById(R.id.mrc_fragment_more));
        CompanyJobActivity all = follow(again, CompanyJobActivity.class);
        assertEquals("示例鞋业招聘", text(all, R.id.title));
        AdapterView<?> list = all.findViewById(R.id.mrc_list);
        awaitCount(list, 10);
        drag(all.findViewById(R.id.refreshLayout), -1000);
        awaitCount(list, 11);
        clickItem(list, 0);
        started(all, JobDetailActivity.class);
    }

    @Test
    public void followACompanyAndUnfollowItFromTheList() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        ComDetailActivity detail = company(main);
        CheckBox follow = detail.findViewById(R.id.tv_collect);
        assertFalse(follow.isChecked());
        click(follow);
        assertEquals("关注成功", toast());
        assertTrue(follow.isChecked());

        // The followed list has two rows, with the company just followed first. Deleting that row
        // must also clear the follow box, which is checked by reopening the company.
        MyFollowCompanyActivity followed = openFromPersonal(main, R.id.mrc_my_follow_company, MyFollowCompanyActivity.class);
        AdapterView<?> list = followed.findViewById(R.id.mrc_list);
        awaitCount(list, 2);
        assertEquals("示例鞋业", text(row(list, 0), R.id.mrc_name));
        clickRow(list, 0, R.id.tv_delete);
        awaitCount(list, 1);
        assertEquals("已取消关注", toast());
        assertFalse(((CheckBox) company(main).findViewById(R.id.tv_collect)).isChecked());
    }

    @Test
    public void applyWithTheDefaultResumeOnce() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        JobDetailActivity detail = job(main, 0);
        assertEquals("针车工", text(detail, R.id.mrc_job_name));
        assertEquals("薪资：5000-8000", text(detail, R.id.mrc_job_salary));
        assertEquals("投递简历", text(detail, R.id.mrc_job_tdjl));
        click(detail.findViewById(R.id.mrc_job_tdjl));
        // The shadow is kept so its dismissal can be checked after the submit, while dialog() is
        // called again to read the live views.
        ShadowDialog dialog = shadowOf(dialog());
        // Waits for the resume picker to show the default resume before submitting, since the
        // submit sends the resume shown there.
        Backend.await(() -> "针车求职".equals(text(dialog(), R.id.dialog_check_resume)));
        click(dialog().findViewById(R.id.dialog_submit));
        awaitToast("投递成功");
        assertEquals("已投递", text(detail, R.id.mrc_job_tdjl));
        assertFalse(detail.findViewById(R.id.mrc_job_tdjl).isEnabled());
        assertTrue(dialog.hasBeenDismissed());
        // Reopening the job still shows the applied state, so that state comes from the server and
        // not only from the first screen.
        assertEquals("已投递", text(job(main, 0), R.id.mrc_job_tdjl));
    }

    @Test
    public void contactsNeedALoginApplyingNeedsAResumeAndAGoneJobSaysSo() throws Exception {
        // A main activity with no login shows the hidden-contact message in place of the phone
        // number.
        FragmentActivity guest = (FragmentActivity) Backend.launchApp();
        assertEquals("登录后可查看联系方式", text(job(guest, 1), R.id.mrc_no_show_tel));

        // With resume 1 removed the user has no resume, so submitting is refused with the
        // add-a-resume toast.
        server.store.remove("resume", 1);
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        click(job(main, 1).findViewById(R.id.mrc_job_tdjl));
        click(dialog().findViewById(R.id.dialog_submit));
        assertEquals("请先添加简历", toast());
        // Removing job 2 makes the same row open the error view, which the job helper waits for in
        // place of a name.
        server.store.remove("job", 2);
        JobDetailActivity gone = job(main, 1);
        assertEquals(View.VISIBLE, gone.findViewById(R.id.mrc_detail_err).getVisibility());
        assertEquals("该职位不存在或已删除", text(gone, R.id.mrc_detail_err_msg));
    }

    @Test
    public void favouriteAJobAndRemoveItFromTheList() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        JobDetailActivity detail = job(main, 0);
        click(detail.findViewById(R.id.mrc_job_sc));
        assertEquals("收藏成功", toast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mrc_job_ysc).getVisibility());

        MyFavoriteJobActivity favourites = openFromPersonal(main, R.id.mrc_my_favorite_job, MyFavoriteJobActivity.class);
        AdapterView<?> list = favourites.findViewById(R.id.mrc_list);
        // Two favourites are listed, with the job just added first. Removing it must bring the
        // add-favourite button back, which is checked by reopening the job.
        awaitCount(list, 2);
        assertEquals("针车工", text(row(list, 0), R.id.mrc_job_name));
        clickRow(list, 0, R.id.tv_delete);
        awaitCount(list, 1);
        assertEquals(View.VISIBLE, job(main, 0).findViewById(R.id.mrc_job_sc).getVisibility());
    }

    @Test
    public void callTheContactOncePermittedAndShareTheJob() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        JobDetailActivity detail = job(main, 0);
        click(detail.findViewById(R.id.mrc_job_telphone));
        String[] call = {Manifest.permission.CALL_PHONE};
        // The permission result is delivered straight to the activity. A denial only shows the
        // failure toast.
        detail.onRequestPermissionsResult(100, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授权失败！", toast());
        // The shadow application is granted the permission as well, so the granted callback and
        // any permission check agree before the call intent is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
        detail.onRequestPermissionsResult(100, call, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0577-88880000", dial.getDataString());

        click(detail.findViewById(R.id.mrc_job_fx));
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the last entry of the share sheet, which is expected to start a system chooser.
        // The shared text is read from the intent wrapped in its EXTRA_INTENT.
        sheet.getListView().performItemClick(null, sheet.getListView().getCount() - 1, 0);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("示例鞋业-招聘"));
    }
}
