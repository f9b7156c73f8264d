/*
 * Exercises the personal-centre part of MainActivity against the test backend, for an account of
 * type 1 and a company account of type 2. It covers the header, the blocks shown per role, unread
 * markers, each shortcut's target screen, the version check, sharing, logout, settings and
 * feedback, password and phone changes, profile editing with avatar upload, and the favourites and
 * history tabs. Tests log in through personalCentre, drive views with click and type, and follow
 * started intents into live activities. They wait on asynchronous results with Backend.await or
 * settle. Results are checked in the UI and, where possible, on server.store or through direct
 * ApiHelper calls, so a pass shows the change reached the backend. The private helpers read
 * background resources, pick dates, count list rows and clear history.
 */
package cn.peldario.com.shoemnetmvp.ui.personal;

import static cn.peldario.com.shoemnetmvp.Backend.awaitToast;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.personalCentre;
import static cn.peldario.com.shoemnetmvp.Backend.sheetItem;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static cn.peldario.com.shoemnetmvp.ui.login.LoginTest.sendCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.login.LoginTest;
import cn.peldario.com.shoemnetmvp.ui.login.activity.FindPasswordActivity;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.main.StartTest;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MyCollectionActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.ScanHistoryActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.*;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.*;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.FansListActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.FollowListActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.MyBurstActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.PersonHompageActivity;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;

public class PersonalCentreTest extends AppTest {

    /**
     * Returns the resource id the view's background drawable was created from, or 0 when the view
     * has no background. Role headers and red unread markers differ only by background, so the
     * tests compare these ids instead of the visible pixels.
     */
    private static int background(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aPersonsCentreShowsTheMemberThePersonBlocksAndUnreadMessages() throws Exception {
        MainActivity main = personalCentre("zhangsan", 1);
        // The header is filled by an asynchronous load, so the name is awaited before the fan and
        // follow counts are read.
        Backend.await(() -> "zhangsan".equals(text(main, R.id.tv_name)));
        assertEquals("1 粉丝 · ", text(main, R.id.tv_fans));
        assertEquals("0关注", text(main, R.id.tv_follow));
        // For account type 1 the recruitment centre and the certification icon are gone, and the
        // job block is shown.
        assertEquals(View.GONE, main.findViewById(R.id.ll_recruitment_center).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_check_status).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_job).getVisibility());
        assertEquals(R.drawable.bg_person, background(main, R.id.rl_header));
        // The interview-notice entry turns red only after a later unread check, so this waits for
        // it instead of asserting at once.
        Backend.await(() -> background(main, R.id.mrc_my_interview_notice) == R.drawable.personal_item_red_bg);
    }

    @Test
    public void aCompanysCentreShowsItsCertificationAndANewResumeAtTheNextPoll() throws Exception {
        MainActivity main = personalCentre("13800000002", 2);
        // The company header shows its own name, a company background and the certified icon, and
        // it hides the job-seeker block.
        Backend.await(() -> "示例鞋业".equals(text(main, R.id.tv_name)));
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_job).getVisibility());
        assertEquals(R.drawable.bg_company, background(main, R.id.rl_header));
        assertEquals(R.drawable.icon_auth_already, background(main, R.id.iv_check_status));
        // settle() lets the first load finish. The resume entry must then have no background,
        // which gives a known starting point before a new resume arrives.
        Backend.settle();
        assertEquals(0, background(main, R.id.com_receiver_resume));

        // A type-1 account logs in and applies to job 1 directly through the API, outside the UI.
        // This gives the company a new received resume.
        String seeker = ApiHelper.getDefault(1).login("zhangsan", "123456", 1).blockingFirst().data.getToken();
        ApiHelper.getMrcService().saveSQjob(seeker, 1, 1).blockingFirst();
        // Moving the main looper on by five seconds runs the next scheduled check, after which the
        // resume entry must turn red.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Backend.await(() -> background(main, R.id.com_receiver_resume) == R.drawable.personal_item_red_bg);
    }

    /**
     * Taps a shortcut, follows the started intent, and asserts the new screen did not finish at
     * once. The class's simple name is the failure message, so a failure names the screen that
     * closed.
     */
    private static void opens(MainActivity main, int id, Class<? extends Activity> screen) throws Exception {
        click(main, id);
        Activity opened = follow(main, screen);
        assertFalse(screen.getSimpleName(), opened.isFinishing());
    }

    @Test
    public void eachShortcutOpensItsScreen() throws Exception {
        MainActivity main = personalCentre("zhangsan", 1);
        // Entries come in pairs of view id then expected activity and are read two at a time. An
        // odd length would throw on the last pair.
        Object[] shortcuts = {R.id.iv_avatar, PersonInfoActivity.class, R.id.tv_fans, FansListActivity.class,
                R.id.tv_follow, FollowListActivity.class, R.id.tv_burst, MyBurstActivity.class, R.id.tv_bursts, MyBurstActivity.class,
                R.id.tv_my_order, MyOrderActivity.class, R.id.tv_customer_service, RefundActivity.class,
                R.id.tvperson_page, PersonHompageActivity.class, R.id.tv_collection, MyCollectionActivity.class,
                R.id.tv_history, ScanHistoryActivity.class, R.id.mrc_my_resume, MyResumeListActivity.class,
                R.id.mrc_my_apply_job, MyApplyJobListActivity.class, R.id.mrc_my_follow_company, MyFollowCompanyActivity.class,
                R.id.mrc_my_interview_notice, MyInterviewNoticeActivity.class, R.id.mrc_my_favorite_job, MyFavoriteJobActivity.class,
                R.id.mrc_my_member_info, MyMemberInfoActivity.class, R.id.tv_address_management, ManageAddressActivity.class,
                R.id.tv_invoice_manage, ManageInvocieActivity.class};
        for (int i = 0; i < shortcuts.length; i += 2) {
            opens(main, (Integer) shortcuts[i], (Class<? extends Activity>) shortcuts[i + 1]);
        }
        // The three order entries open with an order_state extra, checked in step with these
        // arrays: index i pairs orders[i] with states[i]. Only the intent is checked; the screen
        // is not started.
        String[] states = {"state_new", "state_send", "state_noeval"};
        int[] orders = {R.id.tv_wait_pay, R.id.tv_wait_receipt, R.id.tv_wait_evaluate};
        for (int i = 0; i < orders.length; i++) {
            click(main, orders[i]);
            assertEquals(states[i], shadowOf(main).getNextStartedActivity().getStringExtra("order_state"));
        }
        // The person page must receive AppConstants.scid as uid. The default of -1 makes a missing
        // extra fail.
        click(main, R.id.tvperson_page);
        assertEquals(AppConstants.scid, shadowOf(main).getNextStartedActivity().getIntExtra("uid", -1));

        // Company entries are checked in a second login as the type-2 account, in the same way as
        // the type-1 shortcuts.
        MainActivity company = personalCentre("13800000002", 2);
        Object[] companyShortcuts = {R.id.com_receiver_resume, ComReceiverResumeActivity.class,
                R.id.com_history_resume, ComHistoryResumeActivity.class, R.id.com_publish_job, ComPublishJobActivity.class,
                R.id.com_publish_job_list, ComPublishJobListActivity.class, R.id.com_load_resume_already, ComLoadResumeAlreadyActivity.class,
                R.id.com_company_info, ComCompanyInfoActivity.class, R.id.com_invitation_list, ComInvitationListActivity.class,
                R.id.com_attestation, ComAttestationActivity.class};
        for (int i = 0; i < companyShortcuts.length; i += 2) {
            opens(company, (Integer) companyShortcuts[i], (Class<? extends Activity>) companyShortcuts[i + 1]);
        }
    }

    @Test
    public void theVersionCheckByHandOffersANewerVersionOrSaysItIsTheNewest() throws Exception {
        MainActivity main = personalCentre("zhangsan", 1);
        click(main, R.id.tv_version_update);
        // With no newer version on the server, a manual check ends in a toast and no dialog.
        awaitToast("已是最新版本");

        // Adds a newer version and grants storage permissions. Accepting the dialog titled with
        // version 1.1 must queue a DownloadManager request, and request 0's URI must equal that
        // version's down_url.
        Map<String, Object> version = addNewVersion();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.tv_version_update);
        click(StartTest.awaitDialog("发现新版本 1.1").getButton(DialogInterface.BUTTON_POSITIVE));
        DownloadManager.Request request = shadowOf(main.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals(version.get("down_url"), shadowOf(request).getUri().toString());
    }

    @Test
    public void theAppIsSharedThroughTheShareSheet() throws Exception {
        MainActivity main = personalCentre("zhangsan", 1);
        click(main, R.id.tv_share);
        // The first entry of the share sheet starts the system chooser. The ACTION_SEND intent it
        // wraps is checked for its subject and for the end of its text.
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到…", shadowOf(sheet).getItems()[0]);
        shadowOf(sheet).clickOnItem(0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("示例应用", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://download.app.example/download/share/share.html"));
    }

    @Test
    public void loggingOutAsksFirstThenClearsTheLoginAndShowsTheLoginScreen() throws Exception {
        MainActivity main = personalCentre("zhangsan", 1);
        // The left button cancels: the login flag stays true and no activity is started.
        click(main, R.id.tv_logout);
        Dialog dialog = dialog();
        assertEquals("确定退出当前账号吗？", text(dialog, R.id.dialog_confirm_title));
        dialog.findViewById(R.id.dialog_confirm_left).performClick();
        assertTrue(AppConstants.isLogin);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Confirming clears the login flag and the token in both AppConstants and SPUtils. The
        // defaults of true and null given to SPUtils make a write that never happened fail the
        // test.
        click(main, R.id.tv_logout);
        dialog().findViewById(R.id.dialog_confirm_right).performClick();
        assertFalse(AppConstants.isLogin);
        assertEquals("", AppConstants.TOKEN);
        assertFalse(SPUtils.getBoolean("isLogin", true));
        assertEquals("", SPUtils.getString("token", null));
        // started() checks that LoginActivity was started, and the centre's activity finishes so
        // it is not left behind the login screen.
        started(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSettingsAboutHelpAndFeedbackScreensOpenAndFeedbackIsSent() throws Exception {
        MainActivity main = personalCentre("zhangsan", 1);
        // Parallel arrays: ids[i] opens screens[i], which must show titles[i] and non-empty
        // content.
        int[] ids = {R.id.tv_setting, R.id.tv_about_us, R.id.tv_online_help};
        Class<?>[] screens = {SettingActivity.class, AboutUSActivity.class, OnlineHelpActivity.class};
        String[] titles = {"设置", "关于我们", "在线帮助"};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            Activity screen = follow(main, (Class<? extends Activity>) screens[i]);
            assertEquals(titles[i], text(screen, R.id.title));
            assertFalse(text(screen, R.id.tv_content).isEmpty());
        }
        click(main, R.id.tv_feedback);
        OpinionFeedBackActivity feedback = follow(main, OpinionFeedBackActivity.class);
        assertEquals("意见反馈", text(feedback, R.id.title));
        // An empty submit is refused with a toast and the screen stays open. The typed text is
        // then sent, the screen finishes, and the text becomes the first consult record on the
        // server.
        click(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.et_content, "希望增加夜间模式");
        click(feedback, R.id.btn_submit);
        awaitToast("提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加夜间模式", server.store.list("consult").get(0).get("consult_content"));
    }

    @Test
    public void thePasswordIsChangedFromTheCentreWithTheSameScreensTitledAsAChange() throws Exception {
        MainActivity main = personalCentre("13800000002", 2);
        // The centre reuses FindPasswordActivity with a change-password title. The company radio
        // button makes LoginTest.reset work on the type-2 account.
        click(main, R.id.tv_edit_password);
        FindPasswordActivity find = follow(main, FindPasswordActivity.class);
        assertEquals("修改密码", text(find, R.id.title));
        click(find, R.id.radioCompany);
        LoginTest.reset(server, find, "13800000002", "abcdef");
        // The new password logs in the company account as type 2 and fails for the type-1 account,
        // so only the selected account changed.
        assertTrue(ApiHelper.getDefault(1).login("示例鞋业", "abcdef", 2).blockingFirst().isSuccess());
        assertFalse(ApiHelper.getDefault(1).login("zhangsan", "abcdef", 1).blockingFirst().isSuccess());
    }

    /**
     * Collects every NumberPicker in the dialog's window, breadth-first from the decor view. The
     * first three are taken as year, month and day, and the positive button commits the values.
     * For example, pickDate(1990, 1, 2) is expected to show as 1990-01-02.
     */
    private static void pickDate(int year, int month, int day) {
        List<NumberPicker> pickers = new ArrayList<>();
        List<View> views = new ArrayList<>();
        views.add(dialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.remove(0);
            if (v instanceof NumberPicker) {
                pickers.add((NumberPicker) v);
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
        pickers.get(2).setValue(day);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void personalInfoIsEditedAndTheAvatarUploaded() throws Exception {
        MainActivity main = personalCentre("zhangsan", 1);
        click(main, R.id.iv_avatar);
        PersonInfoActivity info = follow(main, PersonInfoActivity.class);
        Backend.await(() -> "zhangsan".equals(text(info, R.id.tv_real_name)));
        assertEquals("13800000001", text(info, R.id.tv_telephone));
        assertEquals("保密", text(info, R.id.tv_gender));

        click(info, R.id.tv_gender);
        ((android.support.v7.app.AlertDialog) dialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("女", text(info, R.id.tv_gender));
        click(info, R.id.tv_birth_time);
        pickDate(1990, 1, 2);
        // settle() lets the picked date reach tv_birth_time before the text is read.
        Backend.settle();
        assertEquals("1990-01-02", text(info, R.id.tv_birth_time));

        // With storage permission granted, item 1 of the avatar sheet starts an ACTION_PICK
        // intent.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.iv_head_portrait);
        sheetItem(1);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An image fetched from the test server is written to the cache dir and returned as the
        // pick result, so the upload has real content.
        File photo = new File(info.getCacheDir(), "photo.png");
        try (InputStream in = new URL(server.img()).openStream()) {
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is done once account 1 on the server holds this avatar URL. Fetching that URL
        // must then serve a non-empty PNG.
        String avatar = server.url() + "img/avatar/id/1";
        Backend.await(() -> avatar.equals(server.store.get("account", 1).get("avatar")));
        URLConnection served = new URL(avatar).openConnection();
        assertEquals("image/png", served.getContentType());
        assertTrue(served.getContentLength() > 0);

        // Saving finishes the screen. A fresh PersonInfoActivity must load the saved gender and
        // birth date from the server.
        click(info, R.id.tv_submit);
        awaitToast("保存成功");
        assertTrue(info.isFinishing());
        click(main, R.id.iv_avatar);
        PersonInfoActivity again = follow(main, PersonInfoActivity.class);
        Backend.await(() -> "女".equals(text(again, R.id.tv_gender)));
        assertEquals("1990-01-02", text(again, R.id.tv_birth_time));

        // only the sex changes: the stored birthday stays
        click(again, R.id.tv_gender);
        ((android.support.v7.app.AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        click(again, R.id.tv_submit);
        awaitToast("保存成功");
        click(main, R.id.iv_avatar);
        PersonInfoActivity third = follow(main, PersonInfoActivity.class);
        Backend.await(() -> "男".equals(text(third, R.id.tv_gender)));
        assertEquals("1990-01-02", text(third, R.id.tv_birth_time));
    }

    @Test
    public void thePhoneNumberIsChangedAfterCodesToTheOldAndTheNewNumber() throws Exception {
        MainActivity main = personalCentre("zhangsan", 1);
        click(main, R.id.iv_avatar);
        PersonInfoActivity info = follow(main, PersonInfoActivity.class);
        click(info, R.id.tv_modify_telephone);
        ModifyTelephoneActivity step1 = follow(info, ModifyTelephoneActivity.class);
        // sendCode has the backend send a code to the old number and returns it. Replacing its
        // first character with x gives a wrong code of the same length.
        String code = sendCode(server, step1, R.id.et_telephone, "13800000001");
        type(step1, R.id.et_verification_code, "x" + code.substring(1));
        click(step1, R.id.btn_next);
        // After the answer to the wrong code, step 1 must not have started the next screen.
        LoginTest.awaitAnswer();
        assertNull(shadowOf(step1).getNextStartedActivity());
        type(step1, R.id.et_verification_code, code);
        click(step1, R.id.btn_next);
        // The right code finishes step 1 and starts step 2, which confirms with a code sent to the
        // new number.
        Backend.await(step1::isFinishing);
        ModifyTelephoneActivity1 step2 = follow(step1, ModifyTelephoneActivity1.class);

        type(step2, R.id.et_input_captcha, sendCode(server, step2, R.id.et_input_new_telephone, "13900000009"));
        click(step2, R.id.btn_confirm);
        awaitToast("修改手机号成功");
        assertTrue(step2.isFinishing());
        // The account then logs in with the new number and its unchanged password.
        assertTrue(ApiHelper.getDefault(1).login("13900000009", "123456", 1).blockingFirst().isSuccess());
    }

    /** Rows of the pager's page-th list, -1 before it has any. */
    private static int rows(FragmentActivity screen, int page) {
        View root = screen.getSupportFragmentManager().getFragments().get(page).getView();
        RecyclerView recycler = root == null ? null : root.findViewById(R.id.recyclerView);
        if (recycler != null) {
            return recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
        }
        ExpandableListView groups = root == null ? null : root.findViewById(R.id.listView);
        return groups == null || groups.getExpandableListAdapter() == null ? -1 : groups.getExpandableListAdapter().getGroupCount();
    }

    /**
     * Both screens share a two-tab layout with goods at index 0 and headlines at index 1, which
     * are the page indexes rows() is called with.
     */
    private static void assertTabs(FragmentActivity screen, String title) {
        assertEquals(title, text(screen, R.id.title));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("商品", tabs.getTabAt(0).getText().toString());
        assertEquals("头条", tabs.getTabAt(1).getText().toString());
    }

    /**
     * Clears the history of the tab that is currently selected, going through the confirm dialog.
     */
    private static void clear(ScanHistoryActivity history) throws InterruptedException {
        click(history, R.id.tv_submit);
        dialog().findViewById(R.id.dialog_confirm_right).performClick();
    }

    @Test
    public void favouritesAndHistoryShowGoodsAndHeadlinesAndClearingEmptiesBothLists() throws Exception {
        MainActivity main = personalCentre("zhangsan", 1);
        // The detail call on goods 1 and the favourite on goods 2 give each goods tab one row. The
        // headline tabs are then expected to hold two rows.
        ApiHelper.getDefault(1).detail("1", AppConstants.TOKEN).blockingFirst();
        ApiHelper.getDefault(1).collectionGoods(AppConstants.TOKEN, "2", 1).blockingFirst();
        click(main, R.id.tv_collection);
        MyCollectionActivity favourites = follow(main, MyCollectionActivity.class);
        assertTabs(favourites, "我的收藏");
        Backend.await(() -> rows(favourites, 0) == 1);
        ((TabLayout) favourites.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Backend.await(() -> rows(favourites, 1) == 2);

        click(main, R.id.tv_history);
        ScanHistoryActivity history = follow(main, ScanHistoryActivity.class);
        assertTabs(history, "浏览历史");
        Backend.await(() -> rows(history, 0) == 1);
        // Clearing acts on one tab only. The goods list empties first, then the headline tab is
        // selected and cleared separately.
        clear(history);
        Backend.await(() -> rows(history, 0) == 0);
        ((TabLayout) history.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Backend.await(() -> rows(history, 1) == 2);
        clear(history);
        Backend.await(() -> rows(history, 1) == 0);
        // goodsList for the token must return no data, so the clear reached the server and not
        // only the adapter.
        assertTrue(ApiHelper.getDefault(1).goodsList(AppConstants.TOKEN, 1).blockingFirst().data.isEmpty());
    }
}
