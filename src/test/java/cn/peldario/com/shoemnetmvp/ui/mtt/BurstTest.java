/*
 * Tests the user's own burst list and the posting of a new burst, driven through the UI under
 * Robolectric and checked against the API through ApiHelper. publish() records, in the request
 * field, the intent that MyBurstActivity started for a result. A test can then hand
 * PublishBurstActivity's result back with receiveResult and see the list reload. Uploads are
 * proven by downloading each stored object from the test server and comparing its bytes with the
 * picked file. A burst with blank text or with a file that cannot be read is not posted.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt;

import static cn.peldario.com.shoemnetmvp.Backend.awaitToast;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.pickFile;
import static cn.peldario.com.shoemnetmvp.Backend.sheetItem;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.MyBurstActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.PublishBurstActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.HomePageBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BurstTest extends AppTest {
    /**
     * Set by each publish() call and read by receiveResult, so it holds only the latest publish
     * request.
     */
    private Intent request;

    private static MyBurstActivity myBursts() throws Exception {
        Activity main = launchLoggedIn("zhangsan", 1);
        click(HeadlineTest.headline(main).getView().findViewById(R.id.tv_burst));
        return follow(main, MyBurstActivity.class);
    }

    private PublishBurstActivity publish(MyBurstActivity bursts, String text) throws Exception {
        click(bursts, R.id.btn_publish);
        // The publish screen is started for a result, so its intent is taken from the for-result
        // queue.
        request = shadowOf(bursts).getNextStartedActivityForResult().intent;
        // setup() runs create, start and resume, since Robolectric does not start the activity by
        // itself.
        PublishBurstActivity publish = Robolectric.buildActivity(PublishBurstActivity.class, request).setup().get();
        type(publish, R.id.et_content, text);
        return publish;
    }

    private static File file(String name, String bytes) throws Exception {
        // Each call makes its own temporary directory, so two files with the same name never
        // collide.
        File file = new File(Files.createTempDirectory("burst").toFile(), name);
        Files.write(file.toPath(), bytes.getBytes("UTF-8"));
        return file;
    }

    /** The object the address names, fetched from the stand-in (the SDK's public address carries no port). */
    private byte[] download(String address) throws Exception {
        // Keeps only the encoded path of the address, drops its leading slash and appends it to
        // the server's base URL; for an address whose path is /b/x.png, the request goes to
        // server.url() + "b/x.png".
        String url = server.url() + HttpUrl.get(address).encodedPath().substring(1);
        // The call blocks until the whole body has been read.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void myBurstsListReviewStateAndDelete() throws Exception {
        MyBurstActivity bursts = myBursts();
        RecyclerView list = bursts.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("审核完成", text(row(list, 0), R.id.tv_status));
        // Tapping the second burst's status shows its review reason as a toast.
        click(row(list, 1).findViewById(R.id.tv_status));
        assertEquals("图片不清晰", toast());

        // Deleting the first row leaves one row, the former second one.
        click(row(list, 0).findViewById(R.id.iv_more));
        sheetItem(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0), R.id.tv_news_title).contains("工业区停电通知"));
    }

    @Test
    public void postedBurstUploadsItsPicturesToOssAndShowsInMyBurstsAndOnMyPage() throws Exception {
        MyBurstActivity bursts = myBursts();
        PublishBurstActivity publish = publish(bursts, "鞋材市场搬迁了");
        File a = file("a.png", "first picture");
        File b = file("b.png", "second picture");
        pickFile(publish, R.id.tv_add_picture, a);
        // The two picks become pic1 and pic2 of the post, in the order they were picked.
        pickFile(publish, R.id.tv_add_picture, b);
        click(publish, R.id.tv_submit);
        // Submitting does not finish the screen at once, so the test waits for it to finish before
        // it reads the toast.
        Backend.await(publish::isFinishing);
        assertEquals("爆料已提交，等待审核", toast());

        // Hands the publish screen's result code back to the list with no data intent, which makes
        // the list reload: 2 rows become 3.
        shadowOf(bursts).receiveResult(request, shadowOf(publish).getResultCode(), null);
        Backend.settle();
        // Index 0 of page 1 is the newest burst.
        NewsBean posted = ApiHelper.getDefault(3).myBurst(AppConstants.TOKEN, 1).blockingFirst().data.get(0);
        assertEquals("鞋材市场搬迁了", posted.getTitle());
        assertEquals(5, posted.getImg_type());
        assertArrayEquals(Files.readAllBytes(a.toPath()), download(posted.getPic1()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), download(posted.getPic2()));
        RecyclerView list = bursts.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0), R.id.tv_news_title).contains("鞋材市场搬迁了"));

        publish = publish(bursts, "新厂房开工视频");
        pickFile(publish, R.id.tv_add_video, file("v.mp4", "a video"));
        click(publish, R.id.tv_submit);
        Backend.await(publish::isFinishing);
        List<HomePageBean> videos = ApiHelper.getDefault(3).getVideo(AppConstants.TOKEN, AppConstants.scid, 1, 1).blockingFirst().data;
        assertEquals("新厂房开工视频", videos.get(0).getTitle());
        assertEquals("a video", new String(download(videos.get(0).getVideo()), "UTF-8"));
    }

    @Test
    public void aBurstWithoutTextOrWhoseUploadFailsIsNotPosted() throws Exception {
        MyBurstActivity bursts = myBursts();
        // A text of one space is refused as empty before any upload starts.
        PublishBurstActivity publish = publish(bursts, " ");
        click(publish, R.id.tv_submit);
        assertEquals("请输入爆料内容", toast());

        type(publish, R.id.et_content, "路口在修路");
        // The file lies in a real temporary directory but is never written, so its upload fails.
        pickFile(publish, R.id.tv_add_picture, new File(file("gone.png", "x").getParentFile(), "missing.png"));
        click(publish, R.id.tv_submit);
        // The failure comes later, so the test waits for its toast; the publish screen stays open.
        awaitToast("UploadFailure");
        assertFalse(publish.isFinishing());
        // The server still lists only the two earlier bursts.
        assertEquals(2, ApiHelper.getDefault(3).myBurst(AppConstants.TOKEN, 1).blockingFirst().data.size());
    }
}
