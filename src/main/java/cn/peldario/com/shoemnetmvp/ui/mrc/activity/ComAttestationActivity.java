/*
 * Screen where a company account enters its company name, uploads a business-licence photo for
 * verification, and then submits both. On start it loads the current verification record and fills
 * in the name, status text and photo. It stores the server's image reference in check, and only
 * then attaches the click and text listeners. A new photo is taken through the TakePhoto library,
 * whose result callback uploads the compressed image and replaces check with the reference the
 * server returns. Submitting sends that check plus the trimmed name, and on success returns
 * RESULT_OK to the caller.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.GetComrzBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Receives photo results and the library's permission checks; both kinds of callback route back
 * into this activity.
 */
public class ComAttestationActivity extends BaseActivity implements
        TakePhoto.TakeResultListener, InvokeListener {

    EditText mrc_com_name;

    TextView mrc_rz_msg;

    ImageView mrc_photo;

    TextView mrc_rz_restart;

    TextView mrc_rz_submit;

    LinearLayout startBar;

    Toolbar toolbar;

    TextView title;


    private CompressConfig compressConfig;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Address shown when the photo is tapped: the server's image URL after loading, or the local
     * compressed file path after a new upload.
     */
    private String imageUrl;
    /**
     * Server-side reference to the uploaded licence image; it is what submit sends, and a
     * non-empty value is what lets the submit button appear.
     */
    private String check;

    ActionSheetDialog sheetDialog;
    /**
     * Copied from the loaded record; nothing else in this class reads it.
     */
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_com_attestation;
    }

    @Override
    public void initPresenter() {
       // No presenter is created here; this hook only makes the status bar transparent and
       // switches it to its light style.
       transparencyBar(this);
       setAndroidNativeLightStatusBar(ComAttestationActivity.this,true);
    }

    @Override
    public void initView() {
        // Only starts the info request; the listeners are attached in its success callback, so the
        // controls do nothing until it returns.
        getComInfo();
    }

    private void initListener() {
        mrc_com_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Editing the name shows submit only if an image reference already exists, so a
                // changed name can be resubmitted without a new photo.
                if(check!=null&&!check.isEmpty()&&!check.isEmpty()){
                    mrc_rz_submit.setVisibility(View.VISIBLE);
                }
            }
        });

        mrc_photo.setOnClickListener(view -> {
            // Tapping the photo opens the full-screen viewer only once an address is known.
            if(null!=imageUrl){
                Bundle bundle = new Bundle();
                bundle.putString("url", imageUrl);
                startActivity(PhotoViewActivity.class, bundle);
            }
        });

        mrc_rz_restart.setOnClickListener(view -> {

            // Compression limits are 50 * 1024 = 51200 for size and 800 for pixels; the compressed
            // path is what takeSuccess later uploads.
            compressConfig = new CompressConfig.Builder()
                    .setMaxSize(50 * 1024)
                    .setMaxPixel(800)
                    .create();
            // The field is already set, because onCreate built it through getTakePhoto before any
            // listener could run.
            takePhoto.onEnableCompress(compressConfig, true);
            // The capture target is a new PNG named by the current millisecond time under external
            // storage's temp folder, whose parent folder is created if missing.
            File  file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            // Two-item sheet: take a photo into that file, or pick one from the gallery; the
            // library reports the outcome through takeSuccess, takeFail or takeCancel.
            sheetDialog = new ActionSheetDialog(mContext).builder()
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                            whichButton -> {
                                takePhoto.onPickFromCapture(imageUri);
                            })
                    .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                            whichButton -> takePhoto.onPickFromGallery());
            sheetDialog.show();
        });


        mrc_rz_submit.setOnClickListener(view -> {
            // The name is trimmed, so input that is only whitespace counts as empty and is
            // rejected.
            String content = mrc_com_name.getText().toString().trim();
            if(content.isEmpty()){
                ToastUitl.showToastblackImg("公司名称不能为空","err");
                return;
            }
            if(check.isEmpty()){
                ToastUitl.showToastblackImg("请先上传认证图片","err");
                return;
            }
            // Request fields: check is the uploaded image reference and name is the company name.
            HashMap<String,String> map = new HashMap<>();
            map.put("check",check);
            map.put("name",content);
            ApiHelper.getMrcService().saveComrz(map,AppConstants.TOKEN)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxObserver<String>(mContext, true) {
                        @Override
                        protected void _onNext(String o) {
                            ToastUitl.showToastblackImg(o,"suc");
                            // Tells the calling screen that verification was submitted before this
                            // one closes.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            ToastUitl.showToastblackImg(message,"err");
                        }
                    });

        });

    }

    /**获取企业信息*/
    private void getComInfo() {
        // Loads the current company and certificate state with the session token; every field and
        // control below is set from what it returns.
        ApiHelper.getMrcService().getComrz(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<GetComrzBean>(mContext,true) {
                    @Override
                    protected void _onNext(GetComrzBean o) {
                        mrc_com_name.setText(o.getCom().getName());
                        name = o.getCom().getName();
                        // Status 1 means already verified: show that text and, if a certificate
                        // exists, its image and reference.
                        if(o.getCom().getYyzz_status()==1){
                            mrc_rz_msg.setText("企业已认证");
                            if(o.getCert()!=null){
                                    check = o.getCert().getCheck();
                                    imageUrl = o.getCert().getRealcheck();
                                    ImageLoaderUtils.display(mContext,mrc_photo,imageUrl );
                            }
                        }else {
                            if(o.getCert()!=null){
                                // Certificate status 2 is shown as a rejection, with the reason in
                                // red; any other status is shown as awaiting review. Both branches
                                // keep the existing image reference so it can be resubmitted.
                                if(o.getCert().getStatus()==2){
                                    check = o.getCert().getCheck();
                                    mrc_rz_msg.setText("审核未通过："+o.getCert().getStatusbody());
                                    mrc_rz_msg.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                                }else {
                                    check = o.getCert().getCheck();
                                    mrc_rz_msg.setText("营业执照已上传，请耐心等待审核");
                                }
                                imageUrl = o.getCert().getRealcheck();
                                ImageLoaderUtils.display(mContext,mrc_photo,
                                        imageUrl);

                            }else {
                                // No certificate yet: check stays null, so submit stays hidden
                                // until a photo is uploaded.
                                mrc_rz_msg.setText("您还未上传营业执照，请先上传");
                            }

                        }
                        // Whatever the status, the re-upload control is shown and submit is
                        // hidden; submit reappears only after a new upload, or after a name edit
                        // while an image reference exists.
                        mrc_rz_restart.setVisibility(View.VISIBLE);
                        mrc_rz_submit.setVisibility(View.GONE);
                        // Attaching the listeners here, after the fields are filled, keeps the
                        // setText call above from firing the name watcher.
                        initListener();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                    }
                });
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        // Pads the top bar down by the status-bar height so content sits below the transparent
        // status bar; a height of zero leaves the padding unchanged.
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        if(statusBarHeight!=0){
            startBar.setPadding(0,statusBarHeight,0,0);
        }
        setSupportActionBar(toolbar);
        // Hides the default action-bar title so that the custom title view shows the text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("企业认证");
        toolbar.setNavigationOnClickListener(view -> finish());
    }


    @Override
    public void takeSuccess(TResult result) {
        final TImage image = result.getImage();
        // Uploads the compressed copy rather than the original: the token goes as a text part and
        // the image as the form field pic.
        File file = new File(image.getCompressPath());
        RequestBody requestId = RequestBody.create(
                MediaType.parse("text/plain"), AppConstants.TOKEN);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("pic", file.getName(), requestFile);
        ApiHelper.getMrcService().modifyComrz( requestId, body)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String data) {
                        // The preview switches to the local compressed file, and check takes the
                        // server's returned reference so that submit sends the new image.
                        imageUrl = image.getCompressPath();
                        ImageLoaderUtils.display(mContext,mrc_photo,imageUrl);
                        check = data;
                        mrc_rz_submit.setVisibility(View.VISIBLE);
                        showShortToast("图片上传成功");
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



    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks the library whether the pending photo action may run now; on WAIT the parameters
        // are kept so that onRequestPermissionsResult can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The library instance is created and given the saved state before the base class's
        // onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }


    /**
     * Lazily builds the library instance wrapped in a proxy that routes permission checks through
     * invoke; later calls return the same instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored parameters back so a granted photo action continues, or the denial is
        // reported.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results reach the library first, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the library keep its in-progress capture data when the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
