/*
 * Loads, edits and saves a member profile, and uploads a new avatar as soon as one is picked.
 * initView asks the presenter to load data. The presenter gets this activity at construction, and
 * the public methods getMemberInfoSuc, getParamSuc and success refresh the screen or close it. All
 * edits are written into the shared model returned by presenter.getMember(), and submit hands that
 * model to presenter.saveMemberInfo. Click listeners are attached only in getParamSuc, so taps do
 * nothing until the option lists have loaded. Photo capture, crop and compression run through a
 * TakePhoto proxy, which gets the lifecycle and permission callbacks forwarded to it.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.GetMemberInfoBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.SelectCommonIKNDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.MyMemberInfoPresenter;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ModifyTelephoneActivity;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;
import cn.peldario.com.shoemnetmvp.widget.CustomDatePicker;

import com.facebook.drawee.view.SimpleDraweeView;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements TakeResultListener to receive the cropped image, and InvokeListener so the TakePhoto
 * proxy can check permissions before each of its calls.
 */
public class MyMemberInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    Toolbar toolbar;
    TextView title;
    TextView tvSubmit;
    LinearLayout startBar;
    TextView mrc_msg;
    TextView mrc_submit;
    SimpleDraweeView mrc_photo;
    EditText mrc_name;
    LinearLayout mrc_sex_check;
    TextView mrc_sex;
    LinearLayout mrc_birthday_check;
    TextView mrc_birthday;
    LinearLayout mrc_edu_check;
    TextView mrc_edu;
    LinearLayout mrc_exp_check;
    TextView mrc_exp;
    TextView mrc_living;
    TextView mrc_address;
    TextView mrc_linkemail;
    TextView mrc_link_tel;
    TextView mrc_link_phone_edit;
    RadioGroup mrc_status;
    RadioButton status_show;
    RadioButton status_hide;
    /**
     * Holds the member model and the option lists; every screen edit is copied into
     * presenter.getMember() before saving.
     */
    private MyMemberInfoPresenter presenter;
    /**
     * Built again on every photo tap, so each sheet carries that tap's temp file URI.
     */
    ActionSheetDialog sheetDialog;
    private CustomDatePicker customDatePicker;

    /**
     * One dialog shared by the sex, education and experience pickers; setList swaps its list and
     * click listener before each show.
     */
    private SelectCommonIKNDialog ComDialog;

    private TakePhoto takePhoto;
    /**
     * The TakePhoto call held while a permission request is pending, so it can be resumed in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    @Override
    public void initPresenter() {
        // The null guard keeps a single presenter, along with its loaded model, if this runs more
        // than once.
        if (presenter == null) {
            presenter = new MyMemberInfoPresenter(this, this);
        }

        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        // Only starts the load; the fields stay empty until getMemberInfoSuc runs.
        presenter.getMemberInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_my_member_info;
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // Push the content below the status bar when it has a height
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        // A height of 0 leaves the default padding, so nothing is pushed down.
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("个人信息");
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
    }

    /**
     * Fills the plain text fields and the photo. Sex, education, experience and birthday are
     * filled later by getParamSuc.
     */
    public void getMemberInfoSuc(GetMemberInfoBean bean) {
        mrc_name.setText(bean.getName());
        mrc_living.setText(bean.getLiving());
        mrc_address.setText(bean.getAddress());
        mrc_linkemail.setText(bean.getEmail());
        mrc_link_tel.setText(bean.getTelphone());
        // Only status 2 checks the hide button; any other value, including 0, shows as visible.
        if (bean.getStatus() != 2)
            status_show.setChecked(true);
        else
            status_hide.setChecked(true);

        Uri uri = Uri.parse(bean.getPhoto());
        mrc_photo.setImageURI(uri);
    }

    /**
     * Marks the member's current ids as selected in lists "1", "3" and "4" and shows their names.
     * The birthday picker must be built before initListener, because the birthday click handler
     * uses customDatePicker.
     */
    public void getParamSuc() {
        presenter.setComItemSelect("1", presenter.getMember().getSex());
        presenter.setComItemSelect("3", presenter.getMember().getEdu());
        presenter.setComItemSelect("4", presenter.getMember().getExp());

        mrc_sex.setText(presenter.getParamValue(presenter.getMember().getSex()));
        mrc_edu.setText(presenter.getParamValue(presenter.getMember().getEdu()));
        mrc_exp.setText(presenter.getParamValue(presenter.getMember().getExp()));

        setBirthddayDate(presenter.getMember().getBirthday());
        initListener();
    }

    private void setBirthddayDate(String time) {
        // Accepts 4-digit years with 1–2 digit month and day; "1985-3-7" passes, but "1985/03/07"
        // or "1985-03-07 10:00" falls back to 1990-01-01.
        if (null == time || !Pattern.matches("[0-9]{4}-\\d{1,2}-\\d{1,2}", time))
            time = "1990-01-01";
        mrc_birthday.setText(time);

        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // Writes the possibly defaulted date back, so the model matches what is displayed even if
        // the picker is never used.
        presenter.getMember().setBirthday(time);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns "yyyy-MM-dd HH:mm"; splitting on the space keeps only the
                // date, so "1985-03-07 00:00" becomes "1985-03-07".
                presenter.getMember().setBirthday(time.split(" ")[0]);
                mrc_birthday.setText(time.split(" ")[0]);
            }
        }, "1900-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    /**
     * Runs on each getParamSuc call, creating a new ComDialog and replacing the earlier listeners.
     */
    private void initListener() {
        mrc_link_phone_edit.setOnClickListener((view) -> {
            startActivity(ModifyTelephoneActivity.class);
        });

        mrc_birthday_check.setOnClickListener((view) -> {
            customDatePicker.show(mrc_birthday.getText().toString());
        });

        mrc_photo.setOnClickListener(view -> {
            // Square 1:1 crop. Compression aims at most 50*1024 = 51200 bytes and 800 px. The
            // result's compressed path is what takeSuccess uploads.
            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
            compressConfig = new CompressConfig.Builder()
                    .setMaxSize(50 * 1024)
                    .setMaxPixel(800)
                    .create();
            // The takePhoto field is used directly; it is already set because onCreate calls
            // getTakePhoto.
            takePhoto.onEnableCompress(compressConfig, true);

            // The file is named by the current milliseconds under external storage /temp/, and the
            // folder is created if missing. Capture and gallery both write the crop to this URI.
            final File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            sheetDialog = new ActionSheetDialog(mContext).builder()
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> {
                        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                    }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, which -> {
                        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                    });
            sheetDialog.show();
        });

        ComDialog = new SelectCommonIKNDialog(this);
        mrc_sex_check.setOnClickListener(view -> {
            // A null list means the options never loaded, so the tap is ignored.
            if (null != presenter.getParamItemList("1")) {
                ComDialog.setList(presenter.getParamItemList("1"), onSexItemClickListener);
                ComDialog.show();
            }
        });

        mrc_edu_check.setOnClickListener(view -> {
            if (null != presenter.getParamItemList("3")) {
                ComDialog.setList(presenter.getParamItemList("3"), onEduItemClickListener);
                ComDialog.show();
            }
        });

        mrc_exp_check.setOnClickListener(view -> {
            if (null != presenter.getParamItemList("4")) {
                ComDialog.setList(presenter.getParamItemList("4"), onExpItemClickListener);
                ComDialog.show();
            }
        });

        mrc_submit.setOnClickListener(view -> {
            saveMemberInfo();
        });
    }

    /**
     * Only the name is required. An empty trimmed name shows a toast and returns before any field
     * reaches the model, while living, address and email may be empty.
     */
    private void saveMemberInfo() {
        String name = mrc_name.getText().toString().trim();
        String living = mrc_living.getText().toString().trim();
        String address = mrc_address.getText().toString().trim();
        String email = mrc_linkemail.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUitl.showToastblackImg("真实姓名不能为空", "err");
            return;
        }
        presenter.getMember().setName(name);
        presenter.getMember().setLiving(living);
        presenter.getMember().setAddress(address);
        presenter.getMember().setEmail(email);
        // The hide button maps to status 2 and anything else to 1, matching the 2-versus-other
        // reading in getMemberInfoSuc.
        if (status_hide.isChecked())
            presenter.getMember().setStatus(2);
        else
            presenter.getMember().setStatus(1);

        presenter.saveMemberInfo();
    }

    public void success() {
        // RESULT_OK tells the caller the profile was saved.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * position indexes the same list given to setList, so the list must not change while the
     * dialog is open. The chosen id goes to both the model and the list's selection mark, so
     * reopening shows it selected.
     */
    private AdapterView.OnItemClickListener onSexItemClickListener = (arg0, view, position, arg3) -> {
        CommonIKN ikn = presenter.getParamItemList("1").get(position);
        mrc_sex.setText(ikn.getName());
        presenter.getMember().setSex(ikn.getId());
        presenter.setComItemSelect("1", ikn.getId());
        ComDialog.dismiss();
    };

    private AdapterView.OnItemClickListener onEduItemClickListener = (arg0, view, position, arg3) -> {
        CommonIKN ikn = presenter.getParamItemList("3").get(position);
        mrc_edu.setText(ikn.getName());
        presenter.getMember().setEdu(ikn.getId());
        presenter.setComItemSelect("3", ikn.getId());
        ComDialog.dismiss();
    };

    private AdapterView.OnItemClickListener onExpItemClickListener = (arg0, view, position, arg3) -> {
        CommonIKN ikn = presenter.getParamItemList("4").get(position);
        mrc_exp.setText(ikn.getName());
        presenter.getMember().setExp(ikn.getId());
        presenter.setComItemSelect("4", ikn.getId());
        ComDialog.dismiss();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state from the bundle before super.onCreate. This call also
        // creates takePhoto before any listener can use the field.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Uploads the compressed file, not the original. The token goes in a text/plain part and the
     * image in the "pic" part under its own file name. This upload is separate from submit.
     */
    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        File file = new File(image.getCompressPath());
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), AppConstants.TOKEN);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("pic", file.getName(), requestFile);

        ApiHelper.getMrcService().modifyResumeAvatar(description, body)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String resp) {
                        // On success the local compressed image is shown rounded, and the server's
                        // returned string is stored as the model's resume photo.
                        ImageLoaderUtils.displayRound(mContext, mrc_photo, image.getCompressPath());
                        presenter.getMember().setResume_photo(resp);
                        showShortToast("头像修改成功");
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

    /**
     * A cancelled pick changes nothing.
     */
    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is in progress; the call is kept so
        // handlePermissionsResult can resume it once the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created lazily and wrapped in a proxy that routes each TakePhoto call through invoke
            // for its permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam, so a call that waited on permission goes ahead or fails
        // based on the user's answer.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Delivers camera, gallery and crop results to TakePhoto, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending output state so the pick flow survives the activity
        // being recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
