/*
 * Tests three company resume lists: received applications, browsing history and downloaded
 * resumes. It checks row states, the way each row opens a resume detail, and deletion, and it
 * reopens the screens after changes to show that they were stored on the backend. The data comes
 * from seeded store rows plus one added person, and in the first test an added application.
 * Screens started for result are built by hand from the recorded intent, and their result is
 * delivered back, because Robolectric only records such starts.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.company;

import static cn.peldario.com.shoemnetmvp.Backend.awaitCount;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.openFromPersonal;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.talentTab;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComHistoryResumeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComLoadResumeAlreadyActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComReceiverResumeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ResumeDetailActivity;

public class ResumeListsTest extends ComTest {

    @Test
    public void receivedResumesAreMarkedViewedRejectedAndDeleted() throws Exception {
        Map<String, Object> resume = addPerson("李四", "13800000009", 5, 4, 2902);
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("uid", resume.get("uid"));
        apply.put("job_id", 1);
        apply.put("eid", resume.get("id"));
        apply.put("com_id", 2);
        // With these values, the added application's row must read "not viewed"; the seeded one
        // reads "viewed".
        apply.put("is_browse", 1);
        apply.put("body", "");
        apply.put("datetime", "2026-12-15");
        server.store.add("apply", apply);
        MainActivity main = launchAsCompany();
        ComReceiverResumeActivity received = openFromPersonal(main, R.id.com_receiver_resume, ComReceiverResumeActivity.class);
        GridView list = list(received, R.id.mrc_list);
        awaitCount(list, 2);
        assertEquals("李四", text(row(list, 0), R.id.mrc_uname));
        assertEquals("未查看", text(row(list, 0), R.id.mrc_browse));
        assertEquals("针车工", text(row(list, 0), R.id.mrc_job_name));
        assertEquals("已查看", text(row(list, 1), R.id.mrc_browse));
        // The personal screen's received-resumes entry is expected to use the red item background
        // in this state.
        assertEquals(R.drawable.personal_item_red_bg,
                shadowOf(main.findViewById(R.id.com_receiver_resume).getBackground()).getCreatedFromResId());

        click(row(list, 0).findViewById(R.id.tv_item));
        ShadowActivity.IntentForResult opened = shadowOf(received).getNextStartedActivityForResult();
        ResumeDetailActivity detail = Robolectric.buildActivity(ResumeDetailActivity.class, opened.intent).setup().get();
        Backend.await(() -> "李四".equals(text(detail, R.id.mrc_resume_uname)));
        shadowOf(received).receiveResult(opened.intent, Activity.RESULT_OK, null);
        // Row 0 flips to "viewed" in place; the reload below proves the change reached the store.
        assertEquals("已查看", text(row(list, 0), R.id.mrc_browse));
        GridView reloaded = list(openFromPersonal(main, R.id.com_receiver_resume, ComReceiverResumeActivity.class), R.id.mrc_list);
        awaitCount(reloaded, 2);
        assertEquals("已查看", text(row(reloaded, 0), R.id.mrc_browse));

        // Rejecting sets the browse text to "conditions not met" and the hidden-message label to
        // "rejected".
        click(row(list, 0).findViewById(R.id.mrc_reject));
        assertEquals("已回复对方条件不符", toast());
        assertEquals("条件不符", text(row(list, 0), R.id.mrc_browse));
        assertEquals("已拒绝", text(row(list, 0), R.id.mrc_hide_msg));

        // Deleting row 1 (the seeded application) leaves only the rejected row, and its state
        // survives a reload.
        click(row(list, 1).findViewById(R.id.tv_delete));
        assertEquals("删除成功", toast());
        awaitCount(list, 1);
        reloaded = list(openFromPersonal(main, R.id.com_receiver_resume, ComReceiverResumeActivity.class), R.id.mrc_list);
        awaitCount(reloaded, 1);
        assertEquals("条件不符", text(row(reloaded, 0), R.id.mrc_browse));
    }

    @Test
    public void browsedResumesListWhatWasViewedAndAreDeletedOrCleared() throws Exception {
        addPerson("李四", "13800000009", 5, 4, 2902).put("rec", 1);
        MainActivity main = launchAsCompany();
        clickItem(list(talentTab(main), R.id.mrc_recruitment_tjrc), R.id.mrc_resume_uname, "李四");
        // Opening the recommended resume writes a history entry, so the history list holds it plus
        // the seeded entry.
        follow(main, ResumeDetailActivity.class);
        ComHistoryResumeActivity history = openFromPersonal(main, R.id.com_history_resume, ComHistoryResumeActivity.class);
        GridView list = list(history, R.id.mrc_list);
        awaitCount(list, 2);
        assertEquals("李四", text(row(list, 0), R.id.mrc_uname));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.mrc_invite_on).getVisibility());

        click(row(list, 0).findViewById(R.id.mrc_invite));
        // This builds the same dialog steps as the invitation helpers used elsewhere: take the
        // decor view, settle, type a time, submit.
        View form = dialog().getWindow().getDecorView();
        Backend.settle();
        type(form, R.id.dialog_intertime, "2026-12-29 14:00");
        click(form.findViewById(R.id.dialog_submit));
        // Once the invite is sent, that row's invite button is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.mrc_invite).getVisibility());

        click(row(list, 1).findViewById(R.id.tv_item));
        ResumeDetailActivity detail = follow(history, ResumeDetailActivity.class);
        assertEquals("张三", text(detail, R.id.mrc_resume_uname));

        // History rows delete through `mrc_del`, while the other lists use `tv_delete`.
        click(row(list, 1).findViewById(R.id.mrc_del));
        assertEquals("删除成功", toast());
        awaitCount(list, 1);
        // `tv_submit` clears the whole history. Reopening the screen shows the empty view again,
        // so the clearing was stored.
        click(history.findViewById(R.id.tv_submit));
        assertEquals("浏览记录已清空", toast());
        assertEquals(View.VISIBLE, history.findViewById(R.id.mrc_empty).getVisibility());
        ComHistoryResumeActivity again = openFromPersonal(main, R.id.com_history_resume, ComHistoryResumeActivity.class);
        Backend.await(() -> again.findViewById(R.id.mrc_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void downloadedResumesOpenWithTheirContactsAndAreDeleted() throws Exception {
        MainActivity main = launchAsCompany();
        ComLoadResumeAlreadyActivity none = openFromPersonal(main, R.id.com_load_resume_already, ComLoadResumeAlreadyActivity.class);
        // No resume has been downloaded yet, so the screen starts empty.
        Backend.await(() -> none.findViewById(R.id.mrc_empty).getVisibility() == View.VISIBLE);
        Backend.clickItem(list(talentTab(main), R.id.mrc_recruitment_tjrc), 0);
        // The collect button on the first recommended resume's detail downloads it, adding one row
        // to the downloaded list.
        click(follow(main, ResumeDetailActivity.class).findViewById(R.id.mrc_resume_collect));

        ComLoadResumeAlreadyActivity downloaded = openFromPersonal(main, R.id.com_load_resume_already, ComLoadResumeAlreadyActivity.class);
        GridView list = list(downloaded, R.id.mrc_list);
        awaitCount(list, 1);
        assertEquals("张三", text(row(list, 0), R.id.mrc_uname));
        click(row(list, 0).findViewById(R.id.tv_item));
        ResumeDetailActivity detail = follow(downloaded, ResumeDetailActivity.class);
        // A resume opened from the downloaded list shows the full, unmasked phone number.
        assertEquals("13800000001", text(detail, R.id.mrc_resume_telphone));

        click(row(list, 0).findViewById(R.id.tv_delete));
        assertEquals("删除成功", toast());
        awaitCount(list, 0);
        assertEquals(View.VISIBLE, downloaded.findViewById(R.id.mrc_empty).getVisibility());
    }
}
