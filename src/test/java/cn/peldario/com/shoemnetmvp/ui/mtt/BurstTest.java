package cn.peldario.com.shoemnetmvp.ui.mtt;

import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.next;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.row;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.tap;
import static cn.peldario.com.shoemnetmvp.ui.mtt.Reader.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
    private Intent request;

    private static MyBurstActivity myBursts() throws Exception {
        Reader.login();
        Activity main = Backend.launchApp();
        tap(HeadlineTest.headline(main).getView().findViewById(R.id.tv_burst));
        return next(main, MyBurstActivity.class);
    }

    private PublishBurstActivity publish(MyBurstActivity bursts, String text) throws Exception {
        tap(bursts, R.id.btn_publish);
        request = shadowOf(bursts).getNextStartedActivityForResult().intent;
        PublishBurstActivity publish = Robolectric.buildActivity(PublishBurstActivity.class, request).setup().get();
        ((TextView) publish.findViewById(R.id.et_content)).setText(text);
        return publish;
    }

    /** Picks the file in the system picker that the button opens. */
    private static void pick(PublishBurstActivity publish, int button, File file) throws Exception {
        tap(publish, button);
        Intent picker = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File file(String name, String bytes) throws Exception {
        File file = new File(Files.createTempDirectory("burst").toFile(), name);
        Files.write(file.toPath(), bytes.getBytes("UTF-8"));
        return file;
    }

    /** The object the address names, fetched from the stand-in (the SDK's public address carries no port). */
    private byte[] download(String address) throws Exception {
        String url = server.url() + HttpUrl.get(address).encodedPath().substring(1);
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void myBurstsListReviewStateAndDelete() throws Exception {
        MyBurstActivity bursts = myBursts();
        RecyclerView list = bursts.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("审核完成", text(row(list, 0), R.id.tv_status));
        tap(row(list, 1).findViewById(R.id.tv_status));
        assertEquals("图片不清晰", Reader.toast());

        tap(row(list, 0).findViewById(R.id.iv_more));
        Reader.sheetItem(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0), R.id.tv_news_title).contains("工业区停电通知"));
    }

    @Test
    public void postedBurstUploadsItsPicturesToOssAndShowsInMyBurstsAndOnMyPage() throws Exception {
        MyBurstActivity bursts = myBursts();
        PublishBurstActivity publish = publish(bursts, "鞋材市场搬迁了");
        File a = file("a.png", "first picture");
        File b = file("b.png", "second picture");
        pick(publish, R.id.tv_add_picture, a);
        pick(publish, R.id.tv_add_picture, b);
        tap(publish, R.id.tv_submit);
        Backend.await(publish::isFinishing);
        assertEquals("爆料已提交，等待审核", Reader.toast());

        shadowOf(bursts).receiveResult(request, shadowOf(publish).getResultCode(), null);
        Backend.settle();
        NewsBean posted = ApiHelper.getDefault(3).myBurst(AppConstants.TOKEN, 1).blockingFirst().data.get(0);
        assertEquals("鞋材市场搬迁了", posted.getTitle());
        assertEquals(5, posted.getImg_type());
        assertArrayEquals(Files.readAllBytes(a.toPath()), download(posted.getPic1()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), download(posted.getPic2()));
        RecyclerView list = bursts.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0), R.id.tv_news_title).contains("鞋材市场搬迁了"));

        publish = publish(bursts, "新厂房开工视频");
        pick(publish, R.id.tv_add_video, file("v.mp4", "a video"));
        tap(publish, R.id.tv_submit);
        Backend.await(publish::isFinishing);
        List<HomePageBean> videos = ApiHelper.getDefault(3).getVideo(AppConstants.TOKEN, AppConstants.scid, 1, 1).blockingFirst().data;
        assertEquals("新厂房开工视频", videos.get(0).getTitle());
        assertEquals("a video", new String(download(videos.get(0).getVideo()), "UTF-8"));
    }

    @Test
    public void aBurstWithoutTextOrWhoseUploadFailsIsNotPosted() throws Exception {
        MyBurstActivity bursts = myBursts();
        PublishBurstActivity publish = publish(bursts, " ");
        tap(publish, R.id.tv_submit);
        assertEquals("请输入爆料内容", Reader.toast());

        ((TextView) publish.findViewById(R.id.et_content)).setText("路口在修路");
        pick(publish, R.id.tv_add_picture, new File(file("gone.png", "x").getParentFile(), "missing.png"));
        tap(publish, R.id.tv_submit);
        Backend.await(() -> "UploadFailure".equals(Reader.toast()));
        assertFalse(publish.isFinishing());
        assertEquals(2, ApiHelper.getDefault(3).myBurst(AppConstants.TOKEN, 1).blockingFirst().data.size());
    }
}
