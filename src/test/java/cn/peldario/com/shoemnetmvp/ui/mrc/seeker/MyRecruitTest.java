/*
 * Covers the seeker's own records: resumes, profile, applications, interview invitations and the
 * full-screen photo viewer. Each test opens a screen from the personal tab of a logged-in main
 * activity, drives its forms, dialogs and row buttons, then checks both the screen and the records
 * in server.store. Reopening a screen, or going back to its list, is how a test sees that a save
 * reached the server. dialogList reads a list from whichever dialog is showing, and stored finds
 * the first record of a kind whose field matches a value.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.seeker;

import static cn.peldario.com.shoemnetmvp.Backend.awaitCount;
import static cn.peldario.com.shoemnetmvp.Backend.awaitToast;
import static cn.peldario.com.shoemnetmvp.Backend.back;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.count;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.openFromPersonal;
import static cn.peldario.com.shoemnetmvp.Backend.popup;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.takePhoto;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.AddMyResumeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.InterviewNoticeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyApplyJobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyInterviewNoticeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyMemberInfoActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyResumeListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.PhotoViewActivity;

public class MyRecruitTest extends SeekerTest {

    /**
     * Reads the list with that id from the dialog currently showing, so it must be called after
     * the click that opens the dialog.
     */
    private static AdapterView<?> dialogList(int id) {
        return dialog().findViewById(id);
    }

    /**
     * Both sides are compared as strings, so an int 1 passed by a test matches a stored 1L or "1".
     */
    private Map<String, Object> stored(String kind, String field, Object value) {
        return server.store.first(kind, r -> String.valueOf(value).equals(String.valueOf(r.get(field))));
    }

    @Test
    public void resumesAreListedAddedFromTheDefaultEditedAndDeleted() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        MyResumeListActivity list = openFromPersonal(main, R.id.mrc_my_resume, MyResumeListActivity.class);
        AdapterView<?> rows = list.findViewById(R.id.mrc_resume_list);
        // One resume is seeded. The add screen is prefilled from the profile and refuses to save
        // without a resume name.
        awaitCount(rows, 1);
        click(list.findViewById(R.id.tv_submit));
        AddMyResumeActivity add = follow(list, AddMyResumeActivity.class);
        Backend.await(() -> "添加简历".equals(text(add, R.id.title)));
        assertEquals("张三", text(add, R.id.mrc_resume_uname));
        assertEquals("1996-05-01", text(add, R.id.mrc_resume_birthday));
        assertEquals("男", text(add, R.id.mrc_resume_sex));
        click(add.findViewById(R.id.tv_save));
        assertEquals("简历名称不能为空", toast());

        type(add, R.id.mrc_resume_name, "鞋样求职");
        // The city picker is one dialog walked through three levels, starting from two provinces.
        // The three picks end up in the field, joined with spaces.
        click(add.findViewById(R.id.mrc_resume_cityid));
        assertEquals(2, count(dialogList(R.id.listView)));
        for (String level : new String[]{"福建", "泉州", "晋江"}) {
            clickText(dialogList(R.id.listView), level);
        }
        assertEquals("福建 泉州 晋江", text(add, R.id.mrc_resume_cityid));
        click(add.findViewById(R.id.mrc_resume_job_classid));
        clickText(dialogList(R.id.listView), "设计研发");
        clickText(dialogList(R.id.listView), "鞋样设计");
        clickText(dialogList(R.id.listView), "女鞋打版");
        click(add.findViewById(R.id.mrc_resume_salary));
        clickText(dialogList(R.id.listview), "8000-12000");
        // The year wheel is found through its visible year text. The match may be the NumberPicker
        // itself or its inner text field, in which case the parent is taken.
        click(add.findViewById(R.id.mrc_resume_birthday));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ArrayList<View> wheels = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(wheels, "1996", View.FIND_VIEWS_WITH_TEXT);
        NumberPicker year = (NumberPicker) (wheels.get(0) instanceof NumberPicker ? wheels.get(0) : wheels.get(0).getParent());
        year.setValue(1998);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1998-05-01", text(add, R.id.mrc_resume_birthday));
        // The avatar photo must finish uploading before the save, which then finishes the screen.
        takePhoto(add, add.findViewById(R.id.mrc_avatar));
        awaitToast("头像修改成功");
        click(add.findViewById(R.id.tv_save));
        awaitToast("简历添加成功");
        assertTrue(add.isFinishing());
        // Going back to the list reloads it, giving two rows.
        back(list, add);
        awaitCount(rows, 2);
        // The saved record holds ids for the picked city and class, not the shown names.
        // three_cityid goes through String.valueOf because it may be stored as a number.
        Map<String, Object> saved = stored("resume", "name", "鞋样求职");
        assertEquals("6", String.valueOf(saved.get("three_cityid")));
        assertEquals("9", saved.get("job_classid"));
        assertEquals("1998-05-01", saved.get("birthday"));
        assertTrue(String.valueOf(saved.get("photo")).contains("mrc/upload"));

        // The second row opens the edit screen, which shows the stored city names again.
        clickRow(rows, 1, R.id.tv_item);
        AddMyResumeActivity edit = follow(list, AddMyResumeActivity.class);
        Backend.await(() -> "编辑简历".equals(text(edit, R.id.title)));
        assertEquals("福建 泉州 晋江", text(edit, R.id.mrc_resume_cityid));
        type(edit, R.id.mrc_resume_name, "设计求职");
        click(edit.findViewById(R.id.tv_save));
        awaitToast("简历修改成功");
        back(list, edit);
        Backend.await(() -> "设计求职".equals(text(row(rows, 1), R.id.mrc_resume_name)));
        // Only the name was edited, so the stored city and birthday must survive the save.
        assertEquals("6", String.valueOf(stored("resume", "name", "设计求职").get("three_cityid")));
        assertEquals("1998-05-01", stored("resume", "name", "设计求职").get("birthday"));
        clickRow(rows, 1, R.id.tv_delete);
        awaitCount(rows, 1);
    }

    @Test
    public void profileIsEditedWithAnAvatarAndSaved() throws Exception {
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        MyMemberInfoActivity info = openFromPersonal(main, R.id.mrc_my_member_info, MyMemberInfoActivity.class);
        Backend.await(() -> "男".equals(text(info, R.id.mrc_sex)));
        assertEquals("张三", text(info, R.id.mrc_name));
        assertEquals("13800000001", text(info, R.id.mrc_link_tel));
        // Sex is picked from a dialog list, and an empty real name blocks the save with a toast.
        click(info.findViewById(R.id.mrc_sex_check));
        clickText(dialogList(R.id.listview), "女");
        type(info, R.id.mrc_living, "泉州");
        type(info, R.id.mrc_name, "");
        click(info.findViewById(R.id.mrc_submit));
        assertEquals("真实姓名不能为空", toast());
        type(info, R.id.mrc_name, "张三丰");
        takePhoto(info, info.findViewById(R.id.mrc_photo));
        awaitToast("头像修改成功");
        click(info.findViewById(R.id.mrc_submit));
        awaitToast("保存成功");
        assertTrue(info.isFinishing());

        // Reopening shows the saved sex, name and living place. The birthday was not touched and
        // keeps its seeded value.
        MyMemberInfoActivity again = openFromPersonal(main, R.id.mrc_my_member_info, MyMemberInfoActivity.class);
        Backend.await(() -> "女".equals(text(again, R.id.mrc_sex)));
        assertEquals("张三丰", text(again, R.id.mrc_name));
        assertEquals("泉州", text(again, R.id.mrc_living));
        assertEquals("1996-05-01", text(again, R.id.mrc_birthday));
        assertTrue(String.valueOf(stored("mrc_member", "uid", 1).get("photo")).contains("mrc/upload"));
    }

    @Test
    public void applicationsAreCancelledWithAReasonOrDeleted() throws Exception {
        // Adds a second application for the same user and job. Its is_browse value makes its row
        // offer delete instead of cancel, and it is listed first.
        Map<String, Object> rejected = new HashMap<>();
        rejected.put("uid", 1L);
        rejected.put("job_id", 1L);
        rejected.put("com_id", 2L);
        rejected.put("is_browse", 4L);
        server.store.add("apply", rejected);
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        MyApplyJobListActivity apps = openFromPersonal(main, R.id.mrc_my_apply_job, MyApplyJobListActivity.class);
        AdapterView<?> list = apps.findViewById(R.id.mrc_list);
        awaitCount(list, 2);
        View rejectedRow = row(list, 0);
        assertEquals("删除", text(rejectedRow, R.id.mrc_cancel));
        clickRow(list, 0, R.id.mrc_cancel);
        awaitCount(list, 1);
        assertEquals("已查看", text(row(list, 0), R.id.mrc_status));
        // The recycled view of the deleted row is rebound for the remaining application, to check
        // that its label is reset to cancel and not left as delete.
        assertEquals("取消申请", text(list.getAdapter().getView(0, rejectedRow, list), R.id.mrc_cancel));

        clickRow(list, 0, R.id.mrc_cancel);
        // The cancel dialog starts with a default reason. Picking another reason from its popup
        // replaces it, and the chosen reason then appears in the row's cancel message.
        Dialog dialog = dialog();
        assertEquals("已经找到了工作", text(dialog, R.id.tv_reason));
        click(dialog.findViewById(R.id.tv_reason));
        clickText(popup().getContentView().findViewById(R.id.listview), "其他原因");
        click(dialog.findViewById(R.id.tv_confirm));
        awaitToast("已取消申请");
        Backend.await(() -> "已取消（其他原因）".equals(text(row(list, 0), R.id.mrc_cancel_msg)));

        clickRow(list, 0, R.id.tv_item);
        // The row passes id "2" to the screen it starts.
        assertEquals("2", shadowOf(apps).getNextStartedActivity().getStringExtra("id"));
        clickRow(list, 0, R.id.tv_delete);
        Backend.await(() -> apps.findViewById(R.id.mrc_empty).getVisibility() == View.VISIBLE);
        // After deletion, both apply records stay in the store, each with user_del set to 1, so
        // deleting from the list only marks the records.
        assertEquals(2, server.store.where("apply", a -> "1".equals(String.valueOf(a.get("user_del")))).size());
    }

    @Test
    public void invitationsAreAcceptedRejectedDeletedAndShown() throws Exception {
        // Copies invitation 1 without its id and points the copy at job 2, so the store adds a
        // second invitation, which is listed first.
        Map<String, Object> second = new HashMap<>(server.store.get("invite", 1));
        second.remove("id");
        second.put("jobid", 2L);
        server.store.add("invite", second);
        FragmentActivity main = launchLoggedIn("zhangsan", 1);
        MyInterviewNoticeActivity notices = openFromPersonal(main, R.id.mrc_my_interview_notice, MyInterviewNoticeActivity.class);
        AdapterView<?> list = notices.findViewById(R.id.mrc_list);
        awaitCount(list, 2);
        assertEquals("鞋样设计师", text(row(list, 0), R.id.mrc_name));
        // Rejecting row 0 hides its buttons, and accepting row 1 shows the accepted label in place
        // of them.
        clickRow(list, 0, R.id.mrc_reject);
        awaitToast("已拒绝邀请");
        clickRow(list, 1, R.id.mrc_accept);
        awaitToast("已接受邀请");
        assertEquals("已同意", text(row(list, 1), R.id.mrc_hide_msg));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_btn_show).getVisibility());

        // The accepted invitation opens its detail screen, which shows the company, job, contact
        // and interview time.
        clickRow(list, 1, R.id.tv_item);
        InterviewNoticeActivity detail = follow(notices, InterviewNoticeActivity.class);
        Backend.await(() -> "示例鞋业".equals(text(detail, R.id.mrc_fname)));
        assertEquals("针车工", text(detail, R.id.mrc_job_name));
        assertEquals("王经理", text(detail, R.id.mrc_linkman));
        assertEquals("2026-12-20 09:00", text(detail, R.id.mrc_intertime));
        clickRow(list, 0, R.id.tv_delete);
        awaitCount(list, 1);
    }

    @Test
    public void aPhotoIsShownFullScreen() throws Exception {
        // The viewer is built directly with an image url from the fake server, and the test passes
        // once the image has loaded as a bitmap.
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class).putExtra("url", server.img())).setup().get();
        ImageView view = photo.findViewById(R.id.photoView);
        Backend.await(() -> view.getDrawable() instanceof BitmapDrawable);
    }
}
