/*
 * Photo search screen. The user picks a search category from a horizontal list, then takes a
 * picture with the camera or chooses one from the gallery through the TakePhoto library. The
 * library compresses the image and hands it back through takeSuccess. That method shows the image,
 * uploads it and opens the comparison screen with the server's image id and the chosen category.
 * Every TakePhoto call goes through a proxy that checks permissions in invoke. When it has to wait
 * for the user, onRequestPermissionsResult resumes the call. Activity results and saved state are
 * forwarded to the library.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.widget.HorizontalListView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Search by photo: takes or picks a picture, uploads it and opens ImgContrastActivity with the
 * returned image id, the chosen category and the local file.
 */
public class CameraActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    RelativeLayout topRly;
    Button takePicture;
    HorizontalListView search_type;
    ImageView camera_mask_img;
    LinearLayout camera_click;

    /**
     * Parallel to TYPE_CIDS by index: the name shown at position i sends the code at position i.
     * Both lists must keep the same length and order.
     */
    private static final List<String> TYPE_NAMES = Arrays.asList("全部", "鞋底", "饰扣", "其他");
    private static final List<String> TYPE_CIDS = Arrays.asList("all", "xd", "sk", "other");
    /**
     * Index into both type lists; it starts at 0, so "全部" (sent as "all") is chosen until the user
     * taps another type.
     */
    private int typePosition;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * initView uses the takePhoto field directly rather than getTakePhoto, so the field is created
     * here before super.onCreate, whatever view setup that call performs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Compressed output is limited to 200 * 1024 = 204800 bytes and 1000 pixels; takeSuccess
        // reads the compressed path this produces.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(200 * 1024).setMaxPixel(1000).create(), true);
        CommonAdapter<String> adapter = new CommonAdapter<String>(mContext, TYPE_NAMES, R.layout.item_camera_type) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_type, item);
                TextView tv = holder.getView(R.id.tv_type);
                // Only the selected type is drawn in the primary colour; all the others are white.
                tv.setTextColor(position == typePosition ? getResources().getColor(R.color.colorPrimary) : Color.WHITE);
            }
        };
        search_type.setAdapter(adapter);
        search_type.setOnItemClickListener((parent, view, position, id) -> {
            // Storing the position and calling notifyDataSetChanged rebinds every item, which
            // moves the highlight to the tapped type.
            typePosition = position;
            adapter.notifyDataSetChanged();
        });
        topRly.setOnClickListener(v -> finish());
        takePicture.setOnClickListener(v -> {
            // Each capture gets a new file named by the current time in milliseconds, under a temp
            // folder on external storage.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            // Creates the temp folder on first use so the camera has somewhere to write the file.
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        });
        camera_click.setOnClickListener(v -> takePhoto.onPickFromGallery());
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the compressed file, not the original, for both the preview and the upload.
        final String path = result.getImage().getCompressPath();
        final File file = new File(path);
        ImageLoaderUtils.display(mContext, camera_mask_img, path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The upload is a multipart part named "file" that carries the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ApiHelper.getDefault(1).UpContrastImg(body)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String ifid) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ifid", ifid);
                        // Looks up the code at the selected index; for example, typePosition 1
                        // ("鞋底") sends cid "xd".
                        bundle.putString("cid", TYPE_CIDS.get(typePosition));
                        // Passes the local compressed path under the key "picth" so the next
                        // screen can show the same image.
                        bundle.putString("picth", path);
                        startActivity(ImgContrastActivity.class, bundle);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showShortToast(msg);
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler, so each TakePhoto call first goes
     * through invoke below for a permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means permissions have been requested and the call is on hold until the user
        // answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // Saved so onRequestPermissionsResult can resume the same held call once the user
            // responds.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the user's answer and the held call back to the library, which continues or drops
        // the call.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result lets TakePhoto finish a capture or gallery pick and call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its state so the onCreate call above can restore it after the
        // activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
