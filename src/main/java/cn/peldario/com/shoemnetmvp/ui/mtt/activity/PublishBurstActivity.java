/*
 * Collects a burst's text and media, then publishes in two stages. Picking from the system gallery
 * fills either up to three pictures or one video, each choice clearing the other. submit builds
 * the file list and disables the button. With no files it posts at once; otherwise it uploads the
 * files one at a time, each completion starting the next. publish puts the text, the stored
 * addresses and a media-type number into the request, then finishes on success or re-enables the
 * button on error.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.OssService;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 发布爆料: a text with up to three pictures or one video. The files go to OSS first, then the
 * burst is posted with their addresses.
 */
public class PublishBurstActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int PICK_PICTURE = 1;
    private static final int PICK_VIDEO = 2;
    // The object store sits behind the app's server setting, like the api.
    private static final String OSS_BUCKET = "shoemnet";
    private static final String OSS_AK = "shoemnet-app";
    private static final String OSS_SK = "shoemnet-app";

    private TextView title;
    private TextView tvSubmit;
    private Toolbar toolbar;
    private EditText etContent;
    private TextView tvVideo;
    /**
     * Three slots, matching the three-picture limit checked in the add-picture click.
     */
    private ImageView[] ivPics;
    private List<String> pictures = new ArrayList<>();
    private String video;
    /**
     * files is rebuilt on each submit, and uploaded collects stored addresses in the same order,
     * so uploaded.get(i) belongs to files.get(i).
     */
    private List<String> files;
    private List<String> uploaded = new ArrayList<>();
    private OssService ossService;

    @Override
    public int getLayoutId() {
        return R.layout.mtt_activity_publish_burst;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        tvSubmit = findViewById(R.id.tv_submit);
        toolbar = findViewById(R.id.toolbar);
        etContent = findViewById(R.id.et_content);
        tvVideo = findViewById(R.id.tv_video);
        ivPics = new ImageView[]{findViewById(R.id.iv_pic1), findViewById(R.id.iv_pic2), findViewById(R.id.iv_pic3)};
        findViewById(R.id.tv_add_picture).setOnClickListener(v -> {
            // The check runs before the picker opens, so this button can never take pictures past
            // three.
            if (pictures.size() >= 3) {
                showShortToast("最多选择3张图片");
                return;
            }
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PICTURE);
        });
        findViewById(R.id.tv_add_video).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO));
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("爆料");
        tvSubmit.setText("发布");
        tvSubmit.setOnClickListener(v -> submit());
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the current selection unchanged.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = getPath(data.getData());
        if (path == null) {
            showShortToast("无法读取所选文件");
            return;
        }
        // A burst carries pictures or a video, not both: the newer choice replaces the other.
        if (requestCode == PICK_PICTURE) {
            video = null;
            tvVideo.setVisibility(View.GONE);
            pictures.add(path);
            // Every slot is refreshed: slots below pictures.size() show their picture and the rest
            // hide; e.g. with two pictures, slots 0 and 1 show and slot 2 hides.
            for (int i = 0; i < ivPics.length; i++) {
                ivPics[i].setVisibility(i < pictures.size() ? View.VISIBLE : View.GONE);
                if (i < pictures.size()) {
                    ImageLoaderUtils.display(mContext, ivPics[i], pictures.get(i));
                }
            }
        } else if (requestCode == PICK_VIDEO) {
            video = path;
            pictures.clear();
            for (ImageView iv : ivPics) {
                iv.setVisibility(View.GONE);
            }
            tvVideo.setText(path);
            tvVideo.setVisibility(View.VISIBLE);
        }
    }

    private String getPath(Uri uri) {
        // Asks for the file-path column; if the query gives no cursor or no row, the uri's own
        // path is used instead.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        String path = cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        cursor.close();
        return path;
    }

    private void submit() {
        // Blank or whitespace-only text stops here, before anything is uploaded.
        if (etContent.getText().toString().trim().isEmpty()) {
            showShortToast("请输入爆料内容");
            return;
        }
        files = new ArrayList<>();
        // onActivityResult leaves only one of video and pictures set, so files holds either one
        // video or up to three pictures.
        if (video != null) {
            files.add(video);
        } else {
            files.addAll(pictures);
        }
        uploaded.clear();
        // The button stays disabled until publish fails, so the burst cannot be submitted twice
        // during uploads.
        tvSubmit.setEnabled(false);
        startProgressDialog();
        // With no media, uploaded stays empty and publish sends img_type 6.
        if (files.isEmpty()) {
            publish();
        } else {
            // Each submit makes a fresh OssService, and its client is initialised before the first
            // upload.
            ossService = new OssService(mContext, OSS_AK, OSS_SK,
                    System.getProperty("app.server.url", "http://127.0.0.1:8899/"), OSS_BUCKET);
            ossService.initOSSClient();
            upload(0);
        }
    }

    /**
     * Uploads files one after the other; a file counts as stored once all its bytes are sent.
     */
    private void upload(int index) {
        String file = files.get(index);
        // An extension is kept only when a dot comes after the first character; e.g. /sdcard/a.jpg
        // gives .jpg, and a name with no dot gives none.
        String ext = file.lastIndexOf('.') > 0 ? file.substring(file.lastIndexOf('.')) : "";
        // The key joins the media folder, the current milliseconds and the index, e.g.
        // data/tt/img/1700_1.jpg for the second picture, so the files of one submit get distinct
        // keys.
        String key = "data/tt/" + (video != null ? "video/" : "img/") + System.currentTimeMillis() + "_" + index + ext;
        // Each upload replaces the progress callback, so only the current file's completion drives
        // the chain.
        ossService.setProgressCallback(progress -> {
            if (progress >= 100) {
                runOnUiThread(() -> {
                    // Progress may report 100 more than once; only the first is taken, because
                    // after it uploaded.size() is index + 1.
                    if (uploaded.size() != index) return;
                    // The address is read right after this file completes and before the next
                    // upload begins.
                    uploaded.add(ossService.getURL());
                    // e.g. with three pictures, indexes 0, 1 and 2 upload in turn and publish runs
                    // after index 2.
                    if (index + 1 < files.size()) {
                        upload(index + 1);
                    } else {
                        publish();
                    }
                });
            }
        });
        ossService.beginupload(mContext, key, file);
    }

    private void publish() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConstants.TOKEN);
        map.put("title", etContent.getText().toString().trim());
        int imgType;
        // img_type is 1 for a video, 6 with no media, 2 for exactly three pictures and 5 for one
        // or two; e.g. two pictures send pic1 and pic2 with img_type 5.
        if (video != null) {
            imgType = 1;
            map.put("video", uploaded.get(0));
        } else if (uploaded.isEmpty()) {
            imgType = 6;
        } else {
            imgType = uploaded.size() == 3 ? 2 : 5;
            // The pic keys start at 1: uploaded.get(0) is sent as pic1.
            for (int i = 0; i < uploaded.size(); i++) {
                map.put("pic" + (i + 1), uploaded.get(i));
            }
        }
        map.put("img_type", String.valueOf(imgType));
        ApiHelper.getDefault(3).burst(map)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {
                        // On success the returned string is shown, RESULT_OK is set for the caller
                        // and the screen closes.
                        stopProgressDialog();
                        showShortToast(s);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        stopProgressDialog();
                        tvSubmit.setEnabled(true);
                        showShortToast(message);
                        // Error code 8 also opens the login screen after the message.
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }
}
