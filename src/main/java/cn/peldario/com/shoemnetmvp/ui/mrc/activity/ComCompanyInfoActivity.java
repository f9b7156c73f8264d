/*
 * Shows and edits a company's profile: initView asks the presenter to load it, and the public
 * methods setContent, initEditCityParam, initEditHyParam, initEditComParam and getHysuc then fill
 * the views from the loaded data and attach the pickers. Picker choices and typed text are written
 * into presenter.getComInfo(), and the submit button sends that object through
 * presenter.saveComInfo. Logo changes go through a TakePhoto instance that is created in onCreate
 * and must receive the activity's result, permission and state callbacks; a cropped, compressed
 * image is uploaded straight from takeSuccess. setContent must run before the other init methods,
 * and initEditComParam before getHysuc, because they rely on mData and ComDialog.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.dialog.BottomDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.AddressSelector;
import cn.peldario.com.shoemnetmvp.ui.mrc.base.RequestDataCallback;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComEditBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.SelectCommonIKNDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.OnAddressSelectedListener;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComCompanyInfoPresenter;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ModifyTelephoneActivity;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;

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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ComCompanyInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Created at most once, in initPresenter, and used by every load, lookup and save in this
     * screen.
     */
    private ComCompanyInfoPresenter presenter;

    Toolbar toolbar;
    TextView title;
    TextView tvSubmit;
    LinearLayout startBar;
    TextView mrc_msg;
    SimpleDraweeView mrc_logo;
    LinearLayout mrc_logo_check;
    TextView mrc_name;
    LinearLayout mrc_name_check;
    TextView mrc_hy;
    LinearLayout mrc_hy_check;
    TextView mrc_pr;
    LinearLayout mrc_pr_check;
    TextView mrc_mnum;
    LinearLayout mrc_mnum_check;
    TextView mrc_addr;
    LinearLayout mrc_addr_check;
    EditText mrc_address;
    EditText mrc_linkman;
    EditText mrc_linkemail;
    EditText mrc_content;
    TextView mrc_link_tel;
    TextView mrc_link_phone;
    TextView mrc_link_phone_edit;
    TextView mrc_submit;

    /**
     * Profile as loaded, set only by setContent; the init methods read it, so calling them first
     * throws a NullPointerException.
     */
    private ComEditBean mData;

    /**
     * Built lazily by getTakePhoto and wrapped by TakePhotoInvocationHandler, so pick requests
     * pass through invoke() for permission checks.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the pick request that is waiting for a permission, so onRequestPermissionsResult can
     * resume it.
     */
    private InvokeParam invokeParam;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    ActionSheetDialog sheetDialog;
    /**
     * One dialog reused by the industry, 19 and 26 pickers; each tap replaces its list and click
     * listener before showing it.
     */
    private SelectCommonIKNDialog ComDialog;

    /**
     * Kept in a field so onAddressSelected can dismiss the instance that the latest tap created.
     */
    private BottomDialog dialog;

    @Override
    public void initPresenter() {
        // The null check keeps an existing presenter if this method runs more than once.
        if (presenter == null) {
            presenter = new ComCompanyInfoPresenter(this, this);
        }
        // The bar is made transparent here; setToolbar adds matching top padding so the content is
        // not drawn under it.
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_com_company_info;
    }

    @Override
    public void initView() {
        // Only starts the load; the views are filled later, when the data arrives.
        presenter.getComEditInfo();
    }

    /**
     * @param data 企业资料
     */
    public void setContent(ComEditBean data) {
        mData = data;

        // The logo field is used as a URI, so the server is expected to send a full image address.
        Uri localUri = Uri.parse(mData.getLogo());
        mrc_logo.setImageURI(localUri);
        mrc_name.setText(mData.getName());
        Drawable mrc_icon_yyzz = getResources().getDrawable(R.mipmap.mrc_icon_yyzz);
        // Licence status 1 shows the success icon and hides no message; any other status shows
        // statusbody, and rzstatus 2 also swaps in the error icon, otherwise the default icon
        // stays.
        if (mData.getYyzz_status() == 1) {
            mrc_icon_yyzz = getResources().getDrawable(R.mipmap.mrc_icon_yyzz_suc);
        } else {
            mrc_msg.setText(mData.getStatusbody());
            mrc_msg.setVisibility(View.VISIBLE);
            if (mData.getRzstatus() == 2) {
                mrc_icon_yyzz = getResources().getDrawable(R.mipmap.mrc_icon_yyzz_err);
            }
        }
        mrc_name.setCompoundDrawablesWithIntrinsicBounds(mrc_icon_yyzz, null, null, null);
        mrc_address.setText(mData.getAddress());
        mrc_linkman.setText(mData.getLinkman());
        mrc_linkemail.setText(mData.getLinkmail());
        // A null or "0" mobile number leaves the layout's text in place instead of showing "0".
        if (mData.getLinkphone() != null && !mData.getLinkphone().equals("0")) mrc_link_phone.setText(mData.getLinkphone());
        mrc_link_tel.setText(mData.getLinktel());
        mrc_content.setText(mData.getContent());

    }

    /**
     * 初始化地址
     */
    public void initEditCityParam() {
        // Each stored id is resolved to a name through the presenter; the names are joined with "
        // > ", for example "P", "C" and "D" give "P > C > D".
        String provinceName = presenter.getCityName(mData.getProvinceid());
        String cityName = presenter.getCityName(mData.getCityid());
        String districtName = presenter.getCityName(mData.getThree_cityid());
        mrc_addr.setText((provinceName == "" ? "" : provinceName) + (cityName == "" ? "" : " > " + cityName) + (districtName == "" ? "" : " > " + districtName));
    }


    /**
     * 初始化行业
     */
    public void initEditHyParam() {
        mrc_hy.setText(presenter.getHyTitle(mData.getHy()));
    }

    /**
     * 初始化分类选项 (19, 26)
     */

    public void initEditComParam() {
        // Listeners are attached here rather than in initView, and this call also creates
        // ComDialog, which the 19 and 26 pickers and getHysuc use.
        initListener();

        // Marks the current values as selected in category lists "19" (shown as pr) and "26"
        // (shown as mun) so the picker opens on them.
        presenter.setComItemSelect("19", presenter.getComInfo().getPr());
        presenter.setComItemSelect("26", presenter.getComInfo().getMun());

        mrc_pr.setText(presenter.getComClassValue(mData.getPr()));
        mrc_mnum.setText(presenter.getComClassValue(mData.getMun()));
    }

    private void initListener() {
        mrc_link_phone_edit.setOnClickListener(v -> {
            startActivity(ModifyTelephoneActivity.class);
        });
        mrc_logo_check.setOnClickListener(v -> {
            // Square 1:1 crop; the result is compressed to at most 50 * 1024 = 51200 bytes and an
            // 800 pixel limit before takeSuccess receives it.
            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
            compressConfig = new CompressConfig.Builder()
                    .setMaxSize(50 * 1024)
                    .setMaxPixel(800)
                    .create();
            takePhoto.onEnableCompress(compressConfig, true);
            //设置图片存储路径
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);
            // Camera and gallery both crop into the same imageUri with the options built above.
            sheetDialog = new ActionSheetDialog(mContext).builder()
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                            which -> takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions))
                    .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                            which -> takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions));
            sheetDialog.show();
        });
        ComDialog = new SelectCommonIKNDialog(this);

        mrc_pr_check.setOnClickListener(v -> {
            // Nothing opens until the presenter has the "19" list loaded.
            if (presenter.getCategoryItemList("19") != null) {
                ComDialog.setList(presenter.getCategoryItemList("19"), onPrItemClickListener);
                ComDialog.show();
            }
        });

        mrc_mnum_check.setOnClickListener(v -> {
            // Same guard for the "26" list.
            if (presenter.getCategoryItemList("26") != null) {
                ComDialog.setList(presenter.getCategoryItemList("26"), onMnumItemClickListener);
                ComDialog.show();
            }
        });

        //address
        mrc_addr_check.setOnClickListener(v -> {
            // A fresh dialog per tap, fed level by level through addressSelect.
            dialog = new BottomDialog(this, addressSelect);
            dialog.setOnAddressSelectedListener(onAddressSelectedListener);
            dialog.show();
        });
        mrc_submit.setOnClickListener(v -> {
            saveCompanyInfo();
        });

    }

    /**
     * All three levels are fetched with presenter.getArea using the parent's id; the province list
     * uses "0" as its root parent.
     */
    private AddressSelector.AddressSelect addressSelect = new AddressSelector.AddressSelect() {
        @Override
        public void getProvinces(RequestDataCallback<CommonListIKN> callback) {
            presenter.getArea("0", callback);
        }

        @Override
        public void getCitys(String provinceId, RequestDataCallback<CommonListIKN> callback) {
            presenter.getArea(provinceId, callback);
        }

        @Override
        public void getDistricts(String cityId, RequestDataCallback<CommonListIKN> callback) {
            presenter.getArea(cityId, callback);
        }
    };
    private OnAddressSelectedListener onAddressSelectedListener = new OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(CommonIKN province, CommonIKN city, CommonIKN district) {
            // Only levels that were chosen overwrite their ids; a null level keeps the id already
            // stored, while the label below is rebuilt from the chosen names only.
            dialog.dismiss();
            if (province != null) {
                presenter.getComInfo().setProvinceid(province.getId());

            }
            if (city != null) {
                presenter.getComInfo().setCityid(city.getId());
            }
            if (district != null) {
                presenter.getComInfo().setThree_cityid(district.getId());
            }


            mrc_addr.setText((province == null ? "" : province.getName())
                    + (city == null ? "" : " > " + city.getName())
                    + (district == null ? "" : " > " + district.getName()));
        }
    };


    /**
     * 行业数据
     */
    public void getHysuc() {
        //行业下拉
        initEditHyParam();
        // Shows the industry name and marks it selected; the click handler uses ComDialog, so
        // initEditComParam must already have run.
        presenter.setHyItemSelect(presenter.getComInfo().getHy());
        mrc_hy_check.setOnClickListener(v -> {
            if (presenter.getHyItemList() != null) {
                ComDialog.setList(presenter.getHyItemList(), onHyItemClickListener);
                ComDialog.show();
            }
        });
    }

    /**
     * position indexes the same list the dialog was given; the pick updates the label, the saved
     * id and the selection mark, then closes the dialog.
     */
    private AdapterView.OnItemClickListener onHyItemClickListener = (parent, view, position, id) -> {
        CommonIKN item = (CommonIKN) presenter.getHyItemList().get(position);
        mrc_hy.setText(item.getName());
        presenter.getComInfo().setHy(item.getId());
        presenter.setHyItemSelect(item.getId());
        ComDialog.dismiss();
    };

    /**
     * Same flow for category "19", saved as pr.
     */
    private AdapterView.OnItemClickListener onPrItemClickListener = (parent, view, position, id) -> {
        CommonIKN item = (CommonIKN) presenter.getCategoryItemList("19").get(position);
        mrc_pr.setText(item.getName());
        presenter.getComInfo().setPr(item.getId());
        presenter.setComItemSelect("19", item.getId());
        ComDialog.dismiss();
    };

    /**
     * Same flow for category "26", saved as mun.
     */
    private AdapterView.OnItemClickListener onMnumItemClickListener = (parent, view, position, id) -> {
        CommonIKN item = (CommonIKN) presenter.getCategoryItemList("26").get(position);
        mrc_mnum.setText(item.getName());
        presenter.getComInfo().setMun(item.getId());
        presenter.setComItemSelect("26", item.getId());
        ComDialog.dismiss();
    };


    /**
     * Copies the typed fields into presenter.getComInfo() and saves; only the contact name is
     * required, and the other fields are sent even when empty.
     */
    private void saveCompanyInfo() {
        String toString = mrc_address.getText().toString().trim();
        String linkman = mrc_linkman.getText().toString().trim();
        String linkmail = mrc_linkemail.getText().toString().trim();
        String linkphone = mrc_link_phone.getText().toString().trim();
        String content = mrc_content.getText().toString().trim();

        // With an empty contact name nothing is copied or sent and an error toast is shown.
        if (!TextUtils.isEmpty(linkman)) {
            presenter.getComInfo().setLinkman(linkman);
            presenter.getComInfo().setAddress(toString);
            presenter.getComInfo().setLinkmail(linkmail);
            presenter.getComInfo().setLinkphone(linkphone);
            presenter.getComInfo().setContent(content);

            presenter.saveComInfo();

        } else {
            ToastUitl.showToastblackImg("联系人不能为空", "err");
        }

    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // 沉浸式状态栏
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        // A reported height of 0 leaves the padding unchanged.
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }
        // The framework title is hidden because the custom title view holds the heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("公司资料");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling getTakePhoto here also creates the instance that the logo listener later uses,
        // and lets it restore saved state before the activity itself does.
        getTakePhoto().onCreate(savedInstanceState); //必须调用此方法
        super.onCreate(savedInstanceState);
    }

    /**
     * Uploads the compressed file from the crop step as multipart: the token as a text/plain part
     * and the image as part "pic"; on success the logo view shows the local file rounded.
     */
    @Override
    public void takeSuccess(TResult result) {

        TImage tImage = result.getImage();

        File file = new File(tImage.getCompressPath());
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), AppConstants.TOKEN);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(), requestFile);

        // flatResponse unwraps the server reply so _onNext gets its String payload, and _onError
        // gets the code and message of a failed call.
        ApiHelper.getMrcService().modifyComLogo(type, part).compose(RxHelper.flatResponse()).compose(RxSchedulers.applySchedulers()).subscribe(new RxObserver<String>(mContext,false) {
            @Override
            protected void _onNext(String s) {
                ImageLoaderUtils.displayRound(mContext, mrc_logo, tImage.getCompressPath());
                showShortToast("Logo修改成功");
            }

            @Override
            protected void _onError(int code, String errorMsg) {
                showShortToast(errorMsg);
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
        // WAIT means a permission request is pending; the request is saved so
        // handlePermissionsResult can carry it on once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy reports to this activity through both interfaces: pick results via
            // TakeResultListener, permission checks via invoke.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored pending request so a granted permission continues the pick that
        // triggered it.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // TakePhoto needs the camera, gallery and crop results to produce takeSuccess or takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data); //必须调用此方法
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps TakePhoto's in-progress pick state across recreation, which onCreate then
        // restores.
        getTakePhoto().onSaveInstanceState(outState);//必须调用此方法
        super.onSaveInstanceState(outState);
    }
}
