/*
 * Tests the company side of interview invitations in Robolectric, against the fake backend in
 * `server`: sending an invitation from a resume's detail screen, sending one from a
 * received-application row, and listing, opening and deleting sent invitations. Each test seeds
 * `server.store` before launching as the company, so a screen shows whatever rows were added
 * before it loaded. `inviteForm` and `submit` wrap the invitation dialog: tests read its prefilled
 * fields, then type a time and submit, possibly more than once. Toasts are read straight after
 * each click, so each validation message is checked before the next step changes the state.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.company;

import static cn.peldario.com.shoemnetmvp.Backend.awaitCount;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.openFromPersonal;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.talentTab;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComInvitationListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComReceiverResumeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.InterviewNoticeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyInterviewNoticeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ResumeDetailActivity;

public class InvitationTest extends ComTest {

    /** The invitation form opened last; its fields filled from the backend. */
    private static View inviteForm() throws InterruptedException {
        // The dialog's decor view holds its fields, so later `findViewById` calls search the
        // dialog and not the activity behind it.
        View form = dialog().getWindow().getDecorView();
        // Settling before returning lets callers assert on the prefilled name, job and contact
        // texts at once, instead of racing the load.
        Backend.settle();
        return form;
    }

    /**
     * Leaves the dialog open when validation refuses the submit, so the same `form` can be typed
     * into and submitted again, as the first test does with an empty time and then a real one.
     */
    private static void submit(View form, String intertime) throws InterruptedException {
        type(form, R.id.dialog_intertime, intertime);
        click(form.findViewById(R.id.dialog_submit));
    }

    @Test
    public void anInvitationSentFromAResumeReachesTheCandidate() throws Exception {
        // `rec` set to 1 puts the added person into the talent tab's recommended list, where the
        // next step finds the row by name.
        addPerson("李四", "13800000009", 5, 4, 2902).put("rec", 1);
        MainActivity main = launchAsCompany();
        clickItem(list(talentTab(main), R.id.mrc_recruitment_tjrc), R.id.mrc_resume_uname, "李四");
        ResumeDetailActivity resume = follow(main, ResumeDetailActivity.class);
        click(resume.findViewById(R.id.mrc_resume_msyq));
        View form = inviteForm();
        assertEquals("李四", text(form, R.id.dialog_uname));
        assertEquals("针车工", text(form, R.id.dialog_jobid));
        assertEquals("王经理", text(form, R.id.dialog_linkman));
        // An empty time must be refused with the "interview time cannot be empty" toast while the
        // dialog stays open for the second submit.
        submit(form, "");
        assertEquals("面试时间不能为空", toast());
        submit(form, "2026-12-28 10:00");
        assertEquals("邀请已发送", toast());
        // After a successful send, the resume screen hides the invite button and shows its
        // already-invited counterpart, with no reload.
        assertEquals(View.GONE, resume.findViewById(R.id.mrc_resume_msyq).getVisibility());
        assertEquals(View.VISIBLE, resume.findViewById(R.id.mrc_resume_ymsyq).getVisibility());

        // Logging in as the candidate checks the other side. That person's notice list must hold
        // exactly one row, carrying the company, the job and the time typed above.
        MyInterviewNoticeActivity notices = openFromPersonal(launchLoggedIn("李四", 1), R.id.mrc_my_interview_notice, MyInterviewNoticeActivity.class);
        GridView list = list(notices, R.id.mrc_list);
        awaitCount(list, 1);
        assertEquals("示例鞋业", text(row(list, 0), R.id.mrc_com_name));
        assertEquals("针车工", text(row(list, 0), R.id.mrc_name));
        assertEquals("2026-12-28 10:00", text(row(list, 0), R.id.mrc_intertime));
    }

    @Test
    public void aReceivedResumeIsInvitedOnlyToAnOpenJobAndItsRowShowsIt() throws Exception {
        // The application row ties the new resume (`uid`, and its `id` as `eid`) to job 1 of
        // company 2. The received list therefore shows it beside the seeded application, giving
        // two rows.
        Map<String, Object> resume = addPerson("李四", "13800000009", 5, 4, 2902);
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("uid", resume.get("uid"));
        apply.put("job_id", 1);
        apply.put("eid", resume.get("id"));
        apply.put("com_id", 2);
        apply.put("is_browse", 1);
        apply.put("datetime", "2026-12-15");
        server.store.add("apply", apply);
        server.store.list("job").forEach(j -> j.put("status", 1));
        MainActivity main = launchAsCompany();
        ComReceiverResumeActivity received = openFromPersonal(main, R.id.com_receiver_resume, ComReceiverResumeActivity.class);
        GridView list = list(received, R.id.mrc_list);
        awaitCount(list, 2);
        // Row 0 is the application added above, the one later reloaded as "awaiting notice".
        click(row(list, 0).findViewById(R.id.mrc_accept));
        View form = inviteForm();
        assertEquals("", text(form, R.id.dialog_jobid));
        submit(form, "2026-12-28 10:00");
        // Submitting without a job is refused with "choose an interview job first". The dialog is
        // then closed so that the next accept click builds a fresh form.
        assertEquals("请先选择面试岗位", toast());
        click(form.findViewById(R.id.dialog_close));

        // Only the store changes here; the next accept click fetches the jobs again, so its form
        // now prefills job 1's name.
        server.store.get("job", 1).put("status", 0);
        click(row(list, 0).findViewById(R.id.mrc_accept));
        form = inviteForm();
        assertEquals("针车工", text(form, R.id.dialog_jobid));
        submit(form, "2026-12-28 10:00");
        assertEquals("邀请已发送", toast());
        View row = row(list, 0);
        // The row updates in place: its button strip is hidden and an "invited" label is shown.
        assertEquals(View.GONE, row.findViewById(R.id.tv_btn_show).getVisibility());
        assertEquals("已邀请", text(row, R.id.mrc_hide_msg));
        // Opening the screen anew proves the state was stored: row 0's browse text now reads
        // "awaiting notice".
        GridView reloaded = list(openFromPersonal(main, R.id.com_receiver_resume, ComReceiverResumeActivity.class), R.id.mrc_list);
        awaitCount(reloaded, 2);
        assertEquals("等待通知", text(row(reloaded, 0), R.id.mrc_browse));
    }

    @Test
    public void sentInvitationsOpenInDetailAndCanBeDeleted() throws Exception {
        // The seeded data alone yields one sent invitation, still awaiting a reply.
        MainActivity main = launchAsCompany();
        ComInvitationListActivity sent = openFromPersonal(main, R.id.com_invitation_list, ComInvitationListActivity.class);
        GridView list = list(sent, R.id.mrc_list);
        awaitCount(list, 1);
        assertEquals("张三", text(row(list, 0), R.id.mrc_uname));
        assertEquals("待回复", text(row(list, 0), R.id.mrc_status));

        // Tapping the row body opens the notice detail, and its resume link leads on to the
        // candidate's resume.
        click(row(list, 0).findViewById(R.id.tv_item));
        InterviewNoticeActivity notice = follow(sent, InterviewNoticeActivity.class);
        assertEquals("示例鞋业", text(notice, R.id.mrc_fname));
        assertEquals("针车工", text(notice, R.id.mrc_job_name));
        assertEquals("2026-12-20 09:00", text(notice, R.id.mrc_intertime));
        click(notice.findViewById(R.id.mrc_resume_msg));
        ResumeDetailActivity resume = follow(notice, ResumeDetailActivity.class);
        assertEquals("张三", text(resume, R.id.mrc_resume_uname));

        click(row(list, 0).findViewById(R.id.tv_delete));
        assertEquals("删除成功", toast());
        awaitCount(list, 0);
        for (int n = 0; n < 2; n++) {
            // The deleted invite is still in the store, so it serves as a template. Each copy
            // drops the original's `id` and has `com_del` reset to 0, so the reopened list shows
            // two rows.
            Map<String, Object> invite = new LinkedHashMap<>(server.store.list("invite").get(0));
            invite.remove("id");
            invite.put("com_del", 0);
            server.store.add("invite", invite);
        }
        ComInvitationListActivity again = openFromPersonal(main, R.id.com_invitation_list, ComInvitationListActivity.class);
        GridView rows = list(again, R.id.mrc_list);
        awaitCount(rows, 2);
        // both deleted before either answer arrives
        row(rows, 0).findViewById(R.id.tv_delete).performClick();
        // Both deletes go out through `performClick` before either reply is handled. The list must
        // still end up with no rows.
        row(rows, 1).findViewById(R.id.tv_delete).performClick();
        awaitCount(rows, 0);
        // The empty placeholder must appear once the last row is gone.
        Backend.await(() -> again.findViewById(R.id.mrc_empty).getVisibility() == View.VISIBLE);
    }
}
