/*
 * Drives the chat feature end to end. The job-seeker account works through the real screens under
 * Robolectric, while the company side is a raw OkHttp WebSocket plus HTTP calls to the stub
 * server. Frames the company receives are split by their "t" field: message frames go to
 * companyGets and all others, such as the login reply and send acks, go to companyAcks. take runs
 * the main looper until a queue yields a frame. Screens are built with Robolectric controllers
 * kept in opened, ImService is run from the start intent the app issued, and closeChat tears these
 * down after each test.
 */
package cn.peldario.com.shoemnetmvp.ui.im;

import static cn.peldario.com.shoemnetmvp.Backend.await;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.count;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.logIn;
import static cn.peldario.com.shoemnetmvp.Backend.pickFile;
import static cn.peldario.com.shoemnetmvp.Backend.sheetItem;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.tap;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxManager;
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImRecordActivity;
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImformListActivity;
import cn.peldario.com.shoemnetmvp.ui.im.adapter.ChattingAdapter;
import cn.peldario.com.shoemnetmvp.ui.im.bean.RecordBean;
import cn.peldario.com.shoemnetmvp.ui.im.bean.SendParamBean;
import cn.peldario.com.shoemnetmvp.ui.im.dialog.ImSetRecordDialog;
import cn.peldario.com.shoemnetmvp.ui.im.server.ImService;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.JobDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyApplyJobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyInterviewNoticeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ResumeDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.AppDatabaseHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Chat between zhangsan (job seeker, rcid 1), driven through the app, and 示例鞋业 (company, rcid 2), whose
 * app is played by a WebSocket and HTTP client talking to the stand-in as its ImService would.
 */
public class ChatTest extends AppTest {
    /**
     * Robolectric's Application, used to read started and stopped services and to open the app's
     * local database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by this class's follow, kept so closeChat can destroy what a test
     * left open; tests also index into it, e.g. after openList and openChat index 0 is the list
     * and index 1 the chat.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Frames for the company that are not messages: the login reply and the per-lid send
     * acknowledgements.
     */
    private final BlockingQueue<JsonObject> companyAcks = new LinkedBlockingQueue<>();
    /**
     * Message frames pushed to the company, unwrapped to their data object when they have one.
     */
    private final BlockingQueue<JsonObject> companyGets = new LinkedBlockingQueue<>();
    private ServiceController<ImService> im;
    private WebSocket company;
    private String companyToken;
    /**
     * Raised by one before each companySends, so every send has a new lid that its ack must echo.
     */
    private long companyLid;
    /**
     * The résumé or job text that chatFrom read from the dialog, compared later against the chat
     * header.
     */
    private String chosen;
    private View entry;
    private MainActivity main;

    @After
    public void closeChat() {
        for (ActivityController<?> c : opened) {
            // Some tests destroy controllers themselves; this check keeps those from being
            // destroyed a second time.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        if (im != null) {
            im.destroy();
        }
        if (company != null) {
            company.close(1000, null);
        }
    }

    /**
     * Gets the company's token over HTTP, opens a WebSocket on the server's im path and sends a
     * login frame; it returns only after the login reply is taken, so every later send goes over a
     * logged-in socket.
     */
    private void connectCompany() throws InterruptedException {
        companyToken = ApiHelper.getDefault(1).login("示例鞋业", "123456", 2).blockingFirst().data.getToken();
        company = new OkHttpClient().newWebSocket(new Request.Builder().url(server.url().replaceFirst("^http", "ws") + "im").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket ws, String text) {
                        // Runs on OkHttp's reader thread, so it only queues the frame; the
                        // blocking queues carry it over to the test thread.
                        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                        ("msg".equals(frame.get("t").getAsString()) ? companyGets : companyAcks)
                                .add(frame.has("data") ? frame.getAsJsonObject("data") : frame);
                    }
                });
        company.send("{\"t\":\"login\",\"token\":\"" + companyToken + "\"}");
        assertEquals("login", take(companyAcks).get("t").getAsString());
    }

    /** The company's app sends a record to zhangsan; the relay acknowledges it with the same lid. */
    private void companySends(String msg, int mt, int state) throws InterruptedException {
        JsonObject frame = new JsonObject();
        frame.addProperty("t", "msg");
        // ouid 1 addresses the job-seeker account (rcid 1); mt and state pass straight through,
        // e.g. the tests below use mt 3 with state 1 for a swap request and state 3 or 4 for its
        // answer.
        frame.addProperty("ouid", 1);
        frame.addProperty("msg", msg);
        frame.addProperty("lid", ++companyLid);
        frame.addProperty("mt", mt);
        frame.addProperty("state", state);
        company.send(frame.toString());
        // Waiting for the ack means the server has the message before the test polls or checks; a
        // wrong lid fails the test here.
        assertEquals(companyLid, take(companyAcks).get("lid").getAsLong());
    }

    /**
     * Polls without blocking and runs the main looper between tries, because the app's reactions
     * that lead to frames are posted to the main thread; the one-element array lets the lambda
     * pass the polled frame out.
     */
    private static JsonObject take(BlockingQueue<JsonObject> frames) throws InterruptedException {
        JsonObject[] frame = new JsonObject[1];
        Backend.await(() -> (frame[0] = frames.poll()) != null);
        return frame[0];
    }

    /** The app's latest start of ImService, or null. */
    private Intent startedIm() {
        Intent im = null;
        // Drains every started-service intent and keeps the last one for ImService, so the next
        // call sees only starts made after this one.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            im = ImService.class.getName().equals(i.getComponent().getClassName()) ? i : im;
        }
        return im;
    }

    /** Runs ImService from the intent the app started it with. */
    private void runService() {
        Intent started = startedIm();
        assertNotNull("ImService not started", started);
        // create and then startCommand with flags 0 and start id 1 runs the service as the system
        // would from that intent.
        im = Robolectric.buildService(ImService.class, started).create().startCommand(0, 1);
    }

    /**
     * Unlike Backend.follow, this takes the started intent at once without waiting, and records
     * the controller for closeChat and for tests that pause or destroy it later.
     */
    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(cls, started(from, cls)).setup();
        opened.add(controller);
        Backend.settle();
        return controller;
    }

    /** Launches the app and shows the talent tab (the recruitment tab for a company). */
    private View talentTab() throws Exception {
        // Sets main, which follow and chatFrom use as the screen the next activity is started
        // from.
        main = (MainActivity) Backend.launchApp();
        return Backend.talentTab(main);
    }

    private ActivityController<ImformListActivity> openList() throws Exception {
        // Kept in entry so tests can read the tab's unread badge.
        entry = talentTab();
        // tap goes through the window's touch dispatch, so the badge area must be shown and laid
        // out, not just present.
        tap(entry.findViewById(R.id.mrc_im));
        ActivityController<ImformListActivity> list = follow(main, ImformListActivity.class);
        // Waits for at least one conversation row, so callers can index row 0.
        await(() -> rows(list.get()) > 0);
        return list;
    }

    private ImRecordActivity openChat(ImformListActivity list) throws Exception {
        // row binds position 0 into a new holder; clicking its tv_item starts ImRecordActivity,
        // which follow then picks up.
        row(list, 0).findViewById(R.id.tv_item).performClick();
        return follow(list, ImRecordActivity.class).get();
    }

    private static int rows(ImformListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /**
     * Binds position into a new holder of view type 0 instead of reading a laid-out child, so the
     * content follows the adapter even if the RecyclerView has not laid out since it changed.
     */
    private static View row(ImformListActivity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, 0);
        recycler.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static ChattingAdapter records(ImRecordActivity chat) {
        return (ChattingAdapter) ((GridView) chat.findViewById(R.id.chatting_lv)).getAdapter();
    }

    /**
     * The adapter's last item, so a record shows here as soon as the adapter holds it; tests watch
     * its send flag, 0 before the ack and 1 after.
     */
    private static RecordBean last(ImRecordActivity chat) {
        return (RecordBean) records(chat).getItem(records(chat).getCount() - 1);
    }

    /**
     * A new row view for the last item with no convertView, so visibility checks see the record's
     * current state.
     */
    private static View lastView(ImRecordActivity chat) {
        return records(chat).getView(records(chat).getCount() - 1, null, chat.findViewById(R.id.chatting_lv));
    }

    /**
     * Sets the text and presses send without settling, so the caller can see the record before its
     * ack arrives.
     */
    private static void type(ImRecordActivity chat, String msg) {
        ((EditText) chat.findViewById(R.id.text_editor)).setText(msg);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** The list polls every two seconds. */
    private static void poll() throws InterruptedException {
        // Moves the main looper's clock two seconds ahead, so a poll scheduled that far out runs
        // without real waiting; settle then lets its HTTP answer come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.settle();
    }

    private int localRecords(String tag) {
        // Counts rows of the app's local SQLite table for one conversation tag.
        try (Cursor c = new AppDatabaseHelper(app).getReadableDatabase()
                .rawQuery("select count(*) from mrc_im_record where tag=?", new String[]{tag})) {
            // count(*) always gives one row, so moving to the first row cannot miss.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void theConversationListPollsCountsUnreadOpensAndDeletes() throws Exception {
        logIn("zhangsan", 1);
        connectCompany();
        ActivityController<ImformListActivity> list = openList();
        // The server's data gives this conversation one unread message, so the tab badge and the
        // row both start at 1.
        assertEquals("1", text(entry, R.id.mrc_im_num));
        assertEquals("示例鞋业(针车工)", text(row(list.get(), 0), R.id.tv_name));
        assertEquals("1", text(row(list.get(), 0), R.id.tv_num));

        companySends("明天来面试吗？", 1, 1);
        // The new message reaches the list only on its next poll, which takes the count from 1 to
        // 2 and sets the preview line to the latest text.
        poll();
        await(() -> "2".equals(text(row(list.get(), 0), R.id.tv_num)));
        assertEquals("明天来面试吗？", text(row(list.get(), 0), R.id.txt_sign));

        // Paused as the system would while the chat covers it; after the chat is destroyed, resume
        // must hide the unread count.
        list.pause();
        ImRecordActivity chat = openChat(list.get());
        assertEquals("示例鞋业", text(chat, R.id.tv_window_title));
        // Three records: the two the server already holds plus the new one.
        await(() -> records(chat).getCount() == 3);
        // Index 1 is the chat; index 0 is the list.
        opened.get(1).pause().stop().destroy();
        list.resume();
        Backend.settle();
        assertEquals(View.GONE, row(list.get(), 0).findViewById(R.id.tv_num).getVisibility());

        // All three records are stored locally under tag 1_2, and deleting the row has to remove
        // them as well as the row.
        assertEquals(3, localRecords("1_2"));
        click(row(list.get(), 0).findViewById(R.id.tv_delete));
        assertEquals(0, rows(list.get()));
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.mrc_empty).getVisibility());
        assertEquals(0, localRecords("1_2"));
    }

    @Test
    public void textAndPicturesGoToTheOtherUserAndAFailedMessageIsResent() throws Exception {
        logIn("zhangsan", 1);
        connectCompany();
        ImRecordActivity chat = openChat(openList().get());
        // Sends reach the socket only through the running service.
        runService();

        type(chat, "您好，请问还招人吗");
        // The record is shown before the relay answers, with send 0 until its lid is acknowledged.
        assertEquals(0, last(chat).getSend());
        await(() -> last(chat).getSend() == 1);
        JsonObject got = take(companyGets);
        assertEquals("您好，请问还招人吗", got.get("content").getAsString());
        // The company receives the same id as the app's local record.
        assertEquals(last(chat).getId(), got.get("id").getAsInt());

        chat.findViewById(R.id.ll_picture).performClick();
        File photo = new File(chat.getCacheDir(), "shoe.png");
        // Seven bytes, so the upload can be checked by length when it is fetched back from the
        // returned URL.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        pickFile(chat, R.id.view_photo, photo);
        await(() -> last(chat).getType() == RecordBean.CONTENT_TYPE_MOBILE_IMAGE && last(chat).getSend() == 1);
        String url = last(chat).getContent();
        assertEquals(url, take(companyGets).get("content").getAsString());
        assertEquals(7, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes().length);
        lastView(chat).findViewById(R.id.img).performClick();
        // The viewer is given the stored image URL with a resize query appended, asking for a
        // height of 1000.
        assertEquals(url + "?x-oss-process=image/resize,h_1000",
                shadowOf(chat).getNextStartedActivity().getStringExtra("url"));

        // no connection: the message stays unsent, and after ten seconds shows its mark
        im.destroy();
        // Cleared so closeChat does not destroy the service a second time.
        im = null;
        type(chat, "还在吗");
        RecordBean failed = last(chat);
        assertEquals(View.VISIBLE, lastView(chat).findViewById(R.id.pb_sending).getVisibility());
        // A real sleep of eleven seconds, one more than the ten after which the failure mark
        // should show.
        Thread.sleep(11_000);
        View mark = lastView(chat).findViewById(R.id.msg_status);
        assertEquals(View.VISIBLE, mark.getVisibility());

        // acknowledgements find their message by lid: the next one is acked, the failed one stays unsent
        im = Robolectric.buildService(ImService.class).create().startCommand(0, 1);
        type(chat, "网络恢复了");
        await(() -> last(chat).getSend() == 1);
        assertEquals("网络恢复了", take(companyGets).get("content").getAsString());
        assertEquals(0, failed.getSend());

        // The mark opens a sheet whose first item resends; the resent record is the same object,
        // so its send flag turns to 1 in place.
        mark.performClick();
        sheetItem(0);
        await(() -> failed.getSend() == 1);
        assertEquals("还在吗", take(companyGets).get("content").getAsString());
    }

    @Test
    public void messagesArriveWhileTheChatIsClosedAndWhileItIsOpen() throws Exception {
        logIn("zhangsan", 1);
        connectCompany();
        ActivityController<ImformListActivity> list = openList();
        runService();
        companySends("看到消息请回复", 1, 1);
        companySends("我们明天九点面试", 1, 1);
        poll();
        // Two new messages plus the one unread already there make 3, and the preview shows the
        // later one.
        await(() -> "3".equals(text(row(list.get(), 0), R.id.tv_num)));
        assertEquals("我们明天九点面试", text(row(list.get(), 0), R.id.txt_sign));

        ImRecordActivity chat = openChat(list.get());
        // Four records: two from the server's data plus the two new ones; order is not asserted,
        // only that both new texts are present.
        await(() -> records(chat).getCount() == 4);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            shown.add(((RecordBean) records(chat).getItem(i)).getContent());
        }
        assertTrue(shown.containsAll(Arrays.asList("看到消息请回复", "我们明天九点面试")));

        type(chat, "好的，准时到");
        await(() -> last(chat).getSend() == 1);
        companySends("地址在鹿城区", 1, 1);
        // With the chat open, the new message is added to it directly; suid 2 is the company, and
        // its row header shows the company's name.
        await(() -> "地址在鹿城区".equals(last(chat).getContent()));
        assertEquals(2, last(chat).getSuid());
        assertEquals("示例鞋业", text(lastView(chat), R.id.tv_window_title));
    }

    @Test
    public void phoneSwapsApplicationsInvitesAndRefusalsShowTheirCards() throws Exception {
        logIn("zhangsan", 1);
        connectCompany();
        ActivityController<ImformListActivity> list = openList();
        runService();
        list.pause();
        ImRecordActivity chat = openChat(list.get());
        // Only the two records the server already holds, before any action.
        await(() -> records(chat).getCount() == 2);

        // zhangsan asks, the company agrees: the card shows the company's number
        chat.findViewById(R.id.handle_phone).performClick();
        // The swap request goes to the company with state 1.
        await(() -> last(chat).getSend() == 1);
        assertEquals(1, take(companyGets).get("state").getAsInt());
        // The company's agreement is what the server's swap-agree call returns, sent on as the
        // message content with type 3 and state 3.
        companySends(ApiHelper.getMrcService().swopMobileRepondAgree(companyToken, 1).blockingFirst().data, 3, 3);
        await(() -> last(chat).getState() == 3);
        assertEquals(View.VISIBLE, lastView(chat).findViewById(R.id.swop_success).getVisibility());
        // The agreed card shows the company's number, and its call button dials it as a tel: URI.
        assertEquals("13800000002", text(lastView(chat), R.id.swop_user_mobile));
        lastView(chat).findViewById(R.id.swop_success_call).performClick();
        assertEquals(Uri.parse("tel:13800000002"), shadowOf(chat).getNextStartedActivity().getData());

        // asked again, the company refuses
        chat.findViewById(R.id.handle_phone).performClick();
        // The new request must be acknowledged before the refusal comes in.
        await(() -> last(chat).getState() == 1 && last(chat).getSend() == 1);
        take(companyGets);
        // An empty message with state 4 is the refusal.
        companySends("", 3, 4);
        await(() -> last(chat).getState() == 4);
        assertEquals("对方已拒绝您交换电话的请求", text(lastView(chat), R.id.swop_fail_send));

        // the company asks, zhangsan agrees on the card: the company gets both numbers
        companySends("请求交换电话", 3, 1);
        // suid 2 and type 3 pick out the company's request card rather than the app's own earlier
        // ones.
        await(() -> last(chat).getSuid() == 2 && last(chat).getType() == 3);
        lastView(chat).findViewById(R.id.swop_repond_agree).performClick();
        JsonObject agreed = take(companyGets);
        assertEquals(3, agreed.get("state").getAsInt());
        // The agreement the app sends back carries the job seeker's phone number inside its JSON
        // content.
        assertTrue(agreed.get("content").getAsString().contains("\"uphone\":\"13800000001\""));

        // zhangsan sends the résumé; the company invites, then says no
        chat.findViewById(R.id.handle_sqgw).performClick();
        // The application card is sent and acknowledged, and it reaches the company as type 8.
        await(() -> last(chat).getType() == RecordBean.CONTENT_TYPE_ApplyJob && last(chat).getSend() == 1);
        assertEquals(8, take(companyGets).get("type").getAsInt());
        lastView(chat).findViewById(R.id.apply_job_msg).performClick();
        started(chat, MyApplyJobListActivity.class);
        companySends("邀请面试", RecordBean.CONTENT_TYPE_Invited, 1);
        await(() -> last(chat).getType() == RecordBean.CONTENT_TYPE_Invited);
        lastView(chat).findViewById(R.id.im_invited_msg).performClick();
        started(chat, MyInterviewNoticeActivity.class);
        companySends("不合适", RecordBean.CONTENT_TYPE_Irrelevantly, 1);
        await(() -> last(chat).getType() == RecordBean.CONTENT_TYPE_Irrelevantly);
        assertEquals("对方已发送不合适操作", text(lastView(chat), R.id.item_info_text));

        // opened again, the refused swap is still refused
        opened.get(opened.size() - 1).pause().stop().destroy();
        // The chat (the last controller) is destroyed first, so the chat reopened here is a new
        // screen that loads its records again.
        list.resume();
        ImRecordActivity again = openChat(list.get());
        RecordBean refused = null;
        for (int i = 0; i < records(again).getCount(); i++) {
            RecordBean r = (RecordBean) records(again).getItem(i);
            // Type 3 with suid 1 is the job seeker's own swap request; the last one found is the
            // refused one, which must still be state 4.
            if (r.getType() == 3 && r.getSuid() == 1) {
                refused = r;
            }
        }
        assertNotNull(refused);
        assertEquals(4, refused.getState());
    }

    @Test
    public void aChatStartsFromAJobOrFromAResume() throws Exception {
        logIn("zhangsan", 1);
        // From the talent tab's job grid to the job detail, then into the chat.
        ImRecordActivity chat = chatFrom(R.id.mrc_talent_tjzw, JobDetailActivity.class);
        assertEquals("针车求职", chosen);
        assertEquals("示例鞋业", text(chat, R.id.tv_window_title));
        assertEquals("针车工", text(chat, R.id.tv_job));
        await(() -> records(chat).getCount() == 2);

        // Logging in as the company sets RCTYPE to 2, so talentTab opens the recruitment tab.
        logIn("示例鞋业", 2);
        ImRecordActivity com = chatFrom(R.id.mrc_recruitment_tjrc, ResumeDetailActivity.class);
        assertEquals("张三", text(com, R.id.tv_window_title));
        // The chat header shows the job the company chose in the dialog.
        assertEquals(chosen, text(com, R.id.tv_job));
        // The invite button is expected on the company's side.
        assertEquals(View.VISIBLE, com.findViewById(R.id.handle_yqms).getVisibility());
        await(() -> records(com).getCount() == 2);
    }

    /** From the tab's first job (or résumé) to its detail, then 立即沟通 with the résumé (or job) it offers. */
    private ImRecordActivity chatFrom(int grid, Class<? extends Activity> detailClass) throws Exception {
        AdapterView<?> items = talentTab().findViewById(grid);
        await(() -> count(items) > 0);
        // A null view is enough here; position 0 and id 0 pick the first item.
        items.performItemClick(null, 0, 0);
        Activity detail = follow(main, detailClass).get();
        // Clicks again on every try, since a click before the detail has loaded may open no
        // dialog.
        await(() -> {
            detail.findViewById(R.id.mrc_ljgt).performClick();
            return dialog() instanceof ImSetRecordDialog && dialog().isShowing();
        });
        Dialog dialog = dialog();
        // Waits until the dialog has filled in its preselected résumé or job, then keeps that text
        // in chosen.
        await(() -> !text(dialog, R.id.dialog_check_resume).isEmpty());
        chosen = text(dialog, R.id.dialog_check_resume);
        dialog.findViewById(R.id.dialog_submit).performClick();
        await(() -> !dialog.isShowing());
        // Submitting starts the chat from the detail screen.
        return follow(detail, ImRecordActivity.class).get();
    }

    @Test
    public void bothSidesKeepTheConversationUnderOneTag() throws Exception {
        logIn("示例鞋业", 2);
        ActivityController<ImformListActivity> list = openList();
        // On the company's side the row names the job seeker and the job.
        assertEquals("张三(针车工)", text(row(list.get(), 0), R.id.tv_name));
        ImRecordActivity chat = openChat(list.get());
        await(() -> records(chat).getCount() == 2);
        RecordBean first = (RecordBean) records(chat).getItem(0);
        // The tag is 1_2 on this side too, the same as in the job seeker's local table.
        assertEquals("1_2", first.getTag());
        assertEquals("您好，我对针车工这个职位感兴趣", first.getContent());
        // getView with a null parent still binds the header: record 0 is the job seeker's and
        // record 1 the company's.
        assertEquals("张三", text(records(chat).getView(0, null, null), R.id.tv_window_title));
        assertEquals("示例鞋业", text(records(chat).getView(1, null, null), R.id.tv_window_title));
    }

    @Test
    public void aChatShowsTheNewestPageOrAllUnreadAndPullingDownLoadsOlderOnes() throws Exception {
        logIn("zhangsan", 1);
        connectCompany();
        // 24 new messages plus the one unread already there make 25.
        for (int i = 1; i <= 24; i++) {
            companySends("第" + i + "条", 1, 1);
        }
        ActivityController<ImformListActivity> list = openList();
        assertEquals("25", text(row(list.get(), 0), R.id.tv_num));
        list.pause();
        ImRecordActivity chat = openChat(list.get());
        // With more unread messages than a page, all 25 show at the first open.
        await(() -> records(chat).getCount() == 25);
        opened.get(1).pause().stop().destroy();

        list.resume();
        // Once they are read, a reopened chat shows only the newest page of 20, with the newest
        // message at index 19.
        ImRecordActivity again = openChat(list.get());
        assertEquals(20, records(again).getCount());
        // autoRefresh runs the pull-down that loads the five older records; they go in front, so
        // the newest item moves to index 24.
        Object newest = records(again).getItem(19);
        ((SmartRefreshLayout) again.findViewById(R.id.refreshLayout)).autoRefresh();
        await(() -> records(again).getCount() == 25);
        assertEquals(newest, records(again).getItem(24));
    }

    @Test
    public void imServiceRunsAfterLoginForThatUserOnlyAndStopsWhenTheAppIsLeft() throws Exception {
        // Nobody is logged in yet, so the personal tab leads to the login screen.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        first.get().findViewById(R.id.navigation_personal).performClick();
        ActivityController<?> login = follow(first.get(), LoginActivity.class);
        ((EditText) login.get().findViewById(R.id.et_account)).setText("zhangsan");
        ((EditText) login.get().findViewById(R.id.et_password)).setText("123456");
        // No ImService start is expected before login.
        assertNull(startedIm());
        login.get().findViewById(R.id.btn_login).performClick();
        await(() -> AppConstants.isLogin);
        // Destroying the first MainActivity; any service stop it causes is drained next, so the
        // later check sees only the stop from home.
        first.pause().stop().destroy();
        shadowOf(app).getNextStoppedService();
        // After login, the login screen starts a new MainActivity.
        ActivityController<MainActivity> home = follow(login.get(), MainActivity.class);
        runService();

        // screens talk to the service over the bus: a message out, its ack and the answer in
        connectCompany();
        // The test subscribes to the same bus events a screen would use to send through the
        // service and hear back from it.
        List<RecordBean> acks = new ArrayList<>();
        List<RecordBean> received = new ArrayList<>();
        RxManager bus = new RxManager();
        bus.<RecordBean>on(ImService.IM_ACK, acks::add);
        bus.<RecordBean>on(ImService.IM_RECORD, received::add);
        // The 7L argument is the lid, and the ack must carry it back.
        bus.post(ImService.IM_SEND, new SendParamBean("msg", 2, "我上线了", 7L, 1, 1));
        await(() -> acks.size() == 1);
        assertEquals(7, acks.get(0).getLid());
        assertEquals("我上线了", take(companyGets).get("content").getAsString());
        companySends("欢迎", 1, 1);
        await(() -> received.size() == 1);
        assertEquals(1, received.get(0).getRuid());
        // Waits 300 ms to confirm that the company's own message is not echoed back to it.
        assertNull("a sender gets no copy", companyGets.poll(300, TimeUnit.MILLISECONDS));
        // Removes these subscriptions before the screen and service are stopped.
        bus.clear();

        home.pause().stop().destroy();
        // Leaving the last screen stops ImService.
        assertEquals(ImService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // With isLogin false, a newly started service must stop itself at once, so it runs only
        // for a logged-in user.
        AppConstants.isLogin = false;
        ImService loggedOut = Robolectric.buildService(ImService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(loggedOut).isStoppedBySelf());
    }
}
