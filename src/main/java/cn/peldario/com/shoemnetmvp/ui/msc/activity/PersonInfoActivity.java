/*
 * Shows and edits the signed-in member's profile: name, phone, email, birth date, gender and
 * avatar. When the view is set up, the member record is loaded from the server into the realname,
 * birth and sex fields and the text views. The user's picks for gender and birth date change sex
 * and birthday, and the submit view sends realname, the padded birthday and sex back to the
 * server. The avatar is chosen through TakePhoto's capture or gallery flow with cropping and
 * compression. The resulting file is uploaded as a multipart request, and the permission and
 * activity-result callbacks are forwarded to TakePhoto so it can finish that flow.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.MemberBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    ImageView ivHeadPortrait;
    TextView tvRealName;
    TextView tvTelephone;
    TextView tvModifyTelephone;
    TextView tvMailbox;
    TextView tvModifyMailbox;
    TextView tvBirthTime;
    TextView tvGender;

    private String realname;
    private String birth;
    /**
     * Holds the gender code sent to the server. Codes 1 and 2 are the ones getMemberInfo names
     * explicitly; any other code shows the first label of sexArry.
     */
    private int sex = 3;
    /**
     * Birth date in epoch milliseconds as chosen in the picker. It stays 0 until a date is picked.
     */
    private long birthday;
    /**
     * The array index is the gender code itself: index 1 and 2 match the codes tested in
     * getMemberInfo, and index 0 is the label shown for every other code.
     */
    private String[] sexArry = new String[]{"保密", "男", "女"};
    TimePickerDialog timePickerDialog;
    ActionSheetDialog sheetDialog;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_central;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getTakePhoto runs before super.onCreate, so takePhoto exists and has its saved state
        // before the base class continues. The avatar click listener reads the takePhoto field
        // directly and depends on this.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The member request is asynchronous. realname, birth and sex keep their defaults until
        // its response arrives, so saving before then sends those defaults.
        getMemberInfo();
        initListener();
    }

    private void initListener() {
        // saveInfo sends the values held in fields, not the text shown in the text views.
        tvSubmit.setOnClickListener(view -> saveInfo());
        tvGender.setOnClickListener(view -> showSexChooseDialog());
        tvModifyTelephone.setOnClickListener(view -> startActivity(ModifyTelephoneActivity.class));
        tvBirthTime.setOnClickListener(view -> {
            timePickerDialog = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setTitleStringId("请选择出生日期")
                    .setThemeColor(getResources().getColor(R.color.red_tab))
                    .setMinMillseconds(1299139392L)
                    .setMaxMillseconds(System.currentTimeMillis())
                    .setCallBack((timePickerView, millseconds) -> {
                        // The picked time is kept in milliseconds. Only the displayed text goes
                        // through DateUtil; saveInfo converts the raw value itself.
                        birthday = millseconds;
                        tvBirthTime.setText(DateUtil.stampToDate(birthday));
                    })
                    .build();
            timePickerDialog.show(getSupportFragmentManager(), "year_month_day");
        });
        ivHeadPortrait.setOnClickListener(view -> {
            //个性化裁剪
            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
            // The compressed image is capped at 50 * 1024 = 51200 bytes and 800 pixels.
            // takeSuccess later reads getCompressPath, which relies on compression being enabled
            // here.
            compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
            takePhoto.onEnableCompress(compressConfig, true);
            // Every click makes a new file name from the current time under a temp folder in
            // external storage. The parent folder is created if it does not exist.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            final Uri imageUri = Uri.fromFile(file);
            sheetDialog = new ActionSheetDialog(mContext).builder()
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions))
                    .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, which -> takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions));
            sheetDialog.show();
        });
    }

    private void saveInfo() {
        // Converts milliseconds to seconds and left-pads with zeros to 10 digits. For example,
        // 86400000 ms becomes 86400 and then 0000086400. If no date was picked, 0 becomes
        // 0000000000.
        String birth = String.valueOf(birthday / 1000L);
        while (birth.length() < 10) {
            birth = String.format("0%s", birth);
        }
        // Uses the local padded birth string, which shadows the birth field. The field holds the
        // server's text and is not what gets sent.
        ApiHelper.getDefault(1).editMemInfo(AppConstants.TOKEN, realname, birth, sex)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String str) {
                        showShortToast(str);
                        finish();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });
    }

    private void getMemberInfo() {
        ApiHelper.getDefault(1).getMemberInfo(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<MemberBean>(mContext, true) {
                               @Override
                               protected void _onNext(MemberBean memberBean) {
                                   realname = memberBean.getMember_name();
                                   birth = memberBean.getMember_birthday();
                                   sex = memberBean.getMember_sex();
                                   // Appending a random query value gives each load a different
                                   // URL, so a cache keyed by URL cannot return the previous
                                   // avatar.
                                   ImageLoaderUtils.displayRound(mContext, ivHeadPortrait, memberBean.getMember_avatar() + "?key=" + Math.random(), 1);
                                   tvRealName.setText(realname);
                                   tvTelephone.setText(memberBean.getMember_mobile());
                                   tvMailbox.setText(memberBean.getMember_email());
                                   tvBirthTime.setText(birth);
                                   // Maps code 1 and code 2 to their own labels. Every other
                                   // value, including the initial 3, shows the third label.
                                   if (sex == 1)
                                       tvGender.setText("男");
                                   else if (sex == 2)
                                       tvGender.setText("女");
                                   else
                                       tvGender.setText("保密");
                               }

                               @Override
                               protected void _onError(int code, String message) {
                                   showShortToast(message);
                               }
                           }
                );
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar is present after setSupportActionBar, rather than
        // failing later with a null call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("个人信息");
        toolbar.setNavigationOnClickListener(v -> finish());
        tvSubmit.setText("保存");
    }

    private void showSexChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The chosen list index is stored directly as the gender code and used to pick the label
        // from sexArry.
        builder.setSingleChoiceItems(sexArry, sex, (dialog, which) -> {
            sex = which;
            tvGender.setText(sexArry[sex]);
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Translates the system's permission result into TakePhoto's type. It then resumes the
        // pending call saved in invokeParam by invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before the base class so that TakePhoto can process camera and gallery
        // results, which then arrive in takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending state, such as the capture target, so the flow can
        // resume if the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeSuccess(TResult result) {
        final TImage image = result.getImage();
        // Uploads the compressed copy, not the original picture.
        File file = new File(image.getCompressPath());
        // The token travels as a plain text part. The image is sent as the form field named pic,
        // using the file's own name.
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), AppConstants.TOKEN);
        RequestBody photo = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(), photo);
        ApiHelper.getDefault(1).modifyAvatar(token, part)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String str) {
                        // On success the local compressed file is shown straight away, instead of
                        // reloading the avatar from the server.
                        ImageLoaderUtils.displayRound(mContext, ivHeadPortrait, image.getCompressPath());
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

    public TakePhoto getTakePhoto() {
        // Created lazily and wrapped by TakePhotoInvocationHandler, so calls made through the
        // returned proxy consult invoke on this activity for permissions first.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // The parameters are kept only when the check has to wait for the user's answer.
        // onRequestPermissionsResult can then replay the call.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) this.invokeParam = invokeParam;
        return type;
    }
}
