/*
 * Runs a form for creating or editing a resume, where each row either takes typed text or opens a
 * picker and writes the chosen id into presenter.getResumeDetail(), the shared object that saving
 * submits. initPresenter builds the presenter and asks for parameters, and the public methods
 * getUserClassSuc, getMemberInfoSuc, getHysuc and success fill or close the form. getUserClassSuc
 * chooses the mode: with a non-zero "item" extra it edits that resume, otherwise it seeds a new
 * one from "defaultItem" or from member info. The avatar is taken with the TakePhoto library and
 * uploaded as soon as it is cropped, keeping the server reply as the real photo.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.GetMemberInfoBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.SelectCommonIKNDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.OnAddressSelectedListener;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.MyResumePresenter;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;
import cn.peldario.com.shoemnetmvp.widget.CustomDatePicker;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements TakePhoto.TakeResultListener to get picked images and InvokeListener to gate
 * TakePhoto calls on runtime permissions.
 */
public class AddMyResumeActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.mrc_avatar)
    ImageView mrc_avatar;
    @BindView(R.id.mrc_resume_name)
    EditText mrc_resume_name;
    @BindView(R.id.mrc_resume_uname)
    EditText mrc_resume_uname;
    @BindView(R.id.mrc_resume_hy)
    TextView mrc_resume_hy;
    @BindView(R.id.mrc_resume_job_classid)
    TextView mrc_resume_job_classid;
    @BindView(R.id.mrc_resume_salary)
    TextView mrc_resume_salary;
    @BindView(R.id.mrc_resume_cityid)
    TextView mrc_resume_cityid;
    @BindView(R.id.mrc_resume_type)
    TextView mrc_resume_type;
    @BindView(R.id.mrc_resume_report)
    TextView mrc_resume_report;
    @BindView(R.id.mrc_resume_jobstatus)
    TextView mrc_resume_jobstatus;
    @BindView(R.id.mrc_resume_sex)
    TextView mrc_resume_sex;
    @BindView(R.id.mrc_resume_edu)
    TextView mrc_resume_edu;
    @BindView(R.id.mrc_resume_exp)
    TextView mrc_resume_exp;
    @BindView(R.id.mrc_set_defaults)
    CheckBox mrc_set_defaults;
    @BindView(R.id.tv)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.start_bar)
    LinearLayout startBar;
    @BindView(R.id.tv_set_default)
    TextView tv_set_default;
    @BindView(R.id.mrc_resume_birthday)
    TextView mrc_resume_birthday;

    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * A single picker dialog that every list row shares (sex, salary, edu, exp, report, type, job
     * status and hy), so each click hands it a new list and item listener before showing it.
     */
    private SelectCommonIKNDialog sexDialog;

    private MyResumePresenter presenter;
    /**
     * Rebuilt on each job class or city click; both selection listeners dismiss whichever instance
     * this field holds at that moment.
     */
    private BottomDialog dialog;
    private CustomDatePicker customDatePicker;

    /**
     * Held only while a permission request is pending, so onRequestPermissionsResult can finish
     * the TakePhoto call that asked for it.
     */
    private InvokeParam invokeParam;
    /**
     * The "item" extra; when it is non-null, saveResume passes 201 to addResume instead of 200.
     */
    ResumeBean resume;
    ActionSheetDialog sheetDialog;
    private CropOptions cropOptions;
    private TakePhoto takePhoto;
    private CompressConfig compressConfig;


    InputFilter typeFilter = (charSequence, i, i1, spanned, i2, i3) -> {
        Pattern emoji = Pattern.compile("[a-zA-Z0-9.|\u4e00-\u9fa5]*");
        Matcher emojiMatcher = emoji.matcher(charSequence.toString());
        if (!emojiMatcher.matches()) {
            ToastUitl.showToastblackImg("非法字符", "WARN");
            return "";
        }
        // 输入合法时返回null，保持原输入不变
        return null;
    };

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_add_my_resume;
    }

    /**
     * The "defaultItem" extra; in add mode it supplies the photo and personal fields so they need
     * not be typed again.
     */
    ResumeBean defaultResume;


    @Override
    public void initView() {
    }

    @Override
    public void initPresenter() {
        // The null check keeps one presenter, so a second call only reapplies the status bar
        // styling.
        if (presenter == null) {
            presenter = new MyResumePresenter(this, this);
            // Job class starts as an empty string, so a new resume has no class until the job
            // class picker sets one.
            presenter.getResumeDetail().setJob_classid("");
            presenter.getParam();
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    /**
     * An item that is missing or has id 0 counts as add mode. Edit mode copies the resume into the
     * form and the detail. The birthday click handler and initListener are attached only here, so
     * no row reacts to clicks before this method runs.
     */
    public void getUserClassSuc() {
        resume = (ResumeBean) getIntent().getSerializableExtra("item");
        if (resume == null || resume.getId() == 0) {
            defaultResume = (ResumeBean) getIntent().getSerializableExtra("defaultItem");
            // An empty string fails the date pattern, so the form shows 1990-01-01 until
            // initAddParam puts in a copied birthday.
            setBirthddayDate("");
            if(defaultResume!=null){
                presenter.getResumeDetail().setRealphoto(defaultResume.getRealphoto());
                ImageLoaderUtils.displayRound(mContext, mrc_avatar, defaultResume.getPhoto());
                presenter.getResumeDetail().setRealphoto(defaultResume.getRealphoto());
                presenter.getResumeDetail().setPhoto(defaultResume.getPhoto());
                presenter.getResumeDetail().setBirthday(defaultResume.getBirthday());
                presenter.getResumeDetail().setSex(defaultResume.getSex());
                presenter.getResumeDetail().setEdu(defaultResume.getEdu());
                presenter.getResumeDetail().setExp(defaultResume.getExp());
                presenter.getResumeDetail().setUname(defaultResume.getUname());
                // initAddParam reads from the detail, so it has to run after the copies above.
                initAddParam();
            }else {
                // Without a default item the same fields come from member info; getMemberInfoSuc
                // copies them and calls initAddParam.
                presenter.getMemberInfo();
            }
            title.setText("添加简历");
        } else {
            setBirthddayDate(resume.getBirthday());
            initResume();
            title.setText("编辑简历");
        }
        // customDatePicker is read when the click happens, so it uses the latest picker built by
        // setBirthddayDate. It opens at the date currently shown.
        mrc_resume_birthday.setOnClickListener(view -> customDatePicker.show(mrc_resume_birthday.getText().toString()));
        initListener();
    }

    /**
     * Pushes the seeded detail into the view. The category codes match the pickers: "1" is sex,
     * "3" is edu and "4" is exp. Each one's selection mark is set and getParamValue turns the
     * stored id into its label. Re-running setBirthddayDate also rebuilds the picker around the
     * new date.
     */
    private void initAddParam() {
        setBirthddayDate(presenter.getResumeDetail().getBirthday());
        mrc_resume_uname.setText(presenter.getResumeDetail().getUname());
        presenter.setResumeItemSelect("1", presenter.getResumeDetail().getSex());
        presenter.setResumeItemSelect("3", presenter.getResumeDetail().getEdu());
        presenter.setResumeItemSelect("4", presenter.getResumeDetail().getExp());
        mrc_resume_sex.setText(presenter.getParamValue(presenter.getResumeDetail().getSex()));
        mrc_resume_edu.setText(presenter.getParamValue(presenter.getResumeDetail().getEdu()));
        mrc_resume_exp.setText(presenter.getParamValue(presenter.getResumeDetail().getExp()));
    }

    /**
     * Maps the member fields onto the resume detail: getResume_photo becomes realphoto and getName
     * becomes uname. initAddParam then shows them.
     */
    public void getMemberInfoSuc(GetMemberInfoBean bean) {
        presenter.getResumeDetail().setRealphoto(bean.getResume_photo());
        presenter.getResumeDetail().setPhoto(bean.getPhoto());
        presenter.getResumeDetail().setBirthday(bean.getBirthday());
        presenter.getResumeDetail().setSex(bean.getSex());
        presenter.getResumeDetail().setEdu(bean.getEdu());
        presenter.getResumeDetail().setExp(bean.getExp());
        presenter.getResumeDetail().setUname(bean.getName());
        initAddParam();
    }

    /**
     * Marks the current hy id as selected and only then makes the hy row clickable. While the hy
     * list is null, clicks do nothing.
     */
    public void getHysuc() {
        presenter.setHyItemSelect(presenter.getResumeDetail().getHy());
        mrc_resume_hy.setOnClickListener(view -> {
            if (presenter.getHyItemList() != null) {
                sexDialog.setList(presenter.getHyItemList(), onHyItemClickListener);
                view.setSelected(true);
                sexDialog.show();
            }
        });
    }

    /**
     * Text views get the display labels (the *tag getters), while the detail gets the matching
     * ids. Saving sends ids, so both halves must stay paired. The setResumeItemSelect calls mark
     * the stored ids in each category list, so a picker opens with the current choice marked.
     */
    private void initResume() {

        mrc_resume_name.setText(resume.getName());
        mrc_resume_uname.setText(resume.getUname());
        mrc_resume_name.setFilters(new InputFilter[]{typeFilter});
        mrc_resume_uname.setFilters(new InputFilter[]{typeFilter});
        mrc_resume_hy.setText(resume.getHytag());
        mrc_resume_job_classid.setText(resume.getJob_yx());
        mrc_resume_salary.setText(resume.getSalarytag());
        mrc_resume_cityid.setText(resume.getAddrtag());
        mrc_resume_type.setText(resume.getTypetag());
        mrc_resume_report.setText(resume.getReporttag());
        mrc_resume_jobstatus.setText(resume.getJobstatustag());
        mrc_resume_sex.setText(resume.getSextag());
        mrc_resume_edu.setText(resume.getEdutag());
        mrc_resume_exp.setText(resume.getExptag());
        ImageLoaderUtils.display(mContext, mrc_avatar, resume.getPhoto());
        // Only a value of exactly 1 counts as default; any other value leaves the box unchecked.
        if (resume.getDefaults() == 1) {
            mrc_set_defaults.setChecked(true);
        } else {
            mrc_set_defaults.setChecked(false);
        }
        presenter.getResumeDetail().setId(resume.getId());
        presenter.getResumeDetail().setHy(resume.getHy());
        presenter.getResumeDetail().setName(resume.getName());
        presenter.getResumeDetail().setUname(resume.getUname());
        presenter.getResumeDetail().setJob_classid(resume.getJob_classid());
        presenter.getResumeDetail().setSalary(resume.getSalary());
        presenter.getResumeDetail().setProvinceid(resume.getProvinceid());
        presenter.getResumeDetail().setCityid(resume.getCityid());
        presenter.getResumeDetail().setThree_cityid(resume.getThree_cityid());
        presenter.getResumeDetail().setType(resume.getType());
        presenter.getResumeDetail().setReport(resume.getReport());
        presenter.getResumeDetail().setJobstatus(resume.getJobstatus());
        presenter.getResumeDetail().setSex(resume.getSex());
        presenter.getResumeDetail().setEdu(resume.getEdu());
        presenter.getResumeDetail().setExp(resume.getExp());
        presenter.getResumeDetail().setDefaults(resume.getDefaults());
        presenter.setResumeItemSelect("1", presenter.getResumeDetail().getSex());
        presenter.setResumeItemSelect("3", presenter.getResumeDetail().getEdu());
        presenter.setResumeItemSelect("4", presenter.getResumeDetail().getExp());
        presenter.setResumeItemSelect("29", presenter.getResumeDetail().getSalary());
        presenter.setResumeItemSelect("44", presenter.getResumeDetail().getReport());
        presenter.setResumeItemSelect("56", presenter.getResumeDetail().getType());
        presenter.setResumeItemSelect("113", presenter.getResumeDetail().getJobstatus());
        presenter.setResumeItemSelect("4", presenter.getResumeDetail().getExp());
    }

    /**
     * Only yyyy-M-d or yyyy-MM-dd is accepted, e.g. "2001-5-3". Null or any other form falls back
     * to "1990-01-01". The detail gets the date alone, as a picked date is stored.
     */
    private void setBirthddayDate(String date) {
        // Pattern.matches needs the whole string to fit, so "2001-05-03 12:00" falls back as well,
        // and so does "01-5-3" because the year must have four digits.
        if (date == null || !Pattern.matches("[0-9]{4}-\\d{1,2}-\\d{1,2}", date)) {
            date = "1990-01-01";
        }
        mrc_resume_birthday.setText(date);
        // The two strings passed after the handler, "1900-01-01 00:00" and the current minute,
        // both use the yyyy-MM-dd HH:mm form that this formatter produces.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        presenter.getResumeDetail().setBirthday(date);
        // A new picker is built on every call, which replaces the one the birthday click handler
        // will open.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间，只保留日期部分
                // For example "1995-07-20 00:00" is split at the space and stored as "1995-07-20",
                // the same date-only form that setBirthddayDate keeps.
                presenter.getResumeDetail().setBirthday(time.split(" ")[0]);
                mrc_resume_birthday.setText(time.split(" ")[0]);
            }
        }, "1900-01-01 00:00", now);
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * position indexes the hy list that getHysuc passed to the dialog. The label, the id and the
     * selection mark are updated together, then dismiss triggers the listener that clears every
     * row's selected state.
     */
    private AdapterView.OnItemClickListener onHyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CommonIKN item = presenter.getHyItemList().get(position);
            mrc_resume_hy.setText(item.getName());
            presenter.getResumeDetail().setHy(item.getId());
            presenter.setHyItemSelect(item.getId());
            sexDialog.dismiss();
        }
    };

    private void initListener() {
        // Crop and compress settings are rebuilt on each tap. Crops are square (1:1), and
        // compression aims at 50 * 1024 = 51200 bytes and 800 pixels. The takePhoto field is used
        // directly here, so it relies on onCreate having created it through getTakePhoto.
        mrc_avatar.setOnClickListener(view -> {
            cropOptions = new CropOptions.Builder().
                    setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
            compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).
                    setMaxPixel(800).create();
            takePhoto.onEnableCompress(compressConfig, true);
            // A new file named by the current millisecond count is placed under /temp/ on external
            // storage, and its parent folder is made if missing. Both sheet choices crop into this
            // one Uri, and the result arrives at takeSuccess.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            sheetDialog = new ActionSheetDialog(mContext)
                    .builder()
                    .addSheetItem("拍照",
                            ActionSheetDialog.SheetItemColor.Blue, which -> {
                                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                            }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                            which -> {
                                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                            });
            sheetDialog.show();
        });

        // Created here, so the pickers below and the hy row set up in getHysuc all need
        // initListener to have run before they are tapped.
        sexDialog = new SelectCommonIKNDialog(this);
        mrc_resume_sex.setOnClickListener(view -> {
            // Category lists are null until the parameters have loaded; a tap before then opens
            // nothing. The codes used below are "1" sex, "29" salary, "3" edu, "4" exp, "44"
            // report, "56" type and "113" job status.
            if (presenter.getCategoryItemList("1") != null) {
                view.setSelected(true);
                sexDialog.setList(presenter.getCategoryItemList("1"), onSexItemClickListener);
                sexDialog.show();
            }
        });
        mrc_resume_salary.setOnClickListener(view -> {
            if (presenter.getCategoryItemList("29") != null) {
                view.setSelected(true);
                sexDialog.setList(presenter.getCategoryItemList("29"), onSalaryItemClickListener);
                sexDialog.show();
            }
        });
        mrc_resume_edu.setOnClickListener(view -> {
            if (presenter.getCategoryItemList("3") != null) {
                view.setSelected(true);
                sexDialog.setList(presenter.getCategoryItemList("3"), onEduItemClickListener);
                sexDialog.show();
            }
        });
        mrc_resume_exp.setOnClickListener(view -> {
            if (presenter.getCategoryItemList("4") != null) {
                view.setSelected(true);
                sexDialog.setList(presenter.getCategoryItemList("4"), onExpItemClickListener);
                sexDialog.show();
            }
        });
        mrc_resume_report.setOnClickListener(view -> {
            if (presenter.getCategoryItemList("44") != null) {
                sexDialog.setList(presenter.getCategoryItemList("44"), onReportItemClickListener);
                view.setSelected(true);
                sexDialog.show();
            }
        });
        mrc_resume_type.setOnClickListener(view -> {
            if (presenter.getCategoryItemList("56") != null) {
                sexDialog.setList(presenter.getCategoryItemList("56"), onTypeItemClickListener);
                view.setSelected(true);
                sexDialog.show();
            }
        });
        mrc_resume_jobstatus.setOnClickListener(view -> {
            if (presenter.getCategoryItemList("113") != null) {
                sexDialog.setList(presenter.getCategoryItemList("113"), onJobstatusItemClickListener);
                view.setSelected(true);
                sexDialog.show();
            }
        });
        // The shared dialog cannot tell which row opened it, so closing it clears the selected
        // highlight on all eight list rows.
        sexDialog.setOnDismissListener(dialogInterface -> {
            mrc_resume_salary.setSelected(false);
            mrc_resume_sex.setSelected(false);
            mrc_resume_edu.setSelected(false);
            mrc_resume_exp.setSelected(false);
            mrc_resume_report.setSelected(false);
            mrc_resume_type.setSelected(false);
            mrc_resume_jobstatus.setSelected(false);
            mrc_resume_hy.setSelected(false);
        });

        // Job class and city share the BottomDialog type but differ in the data source and the
        // listener passed in.
        mrc_resume_job_classid.setOnClickListener(view -> {
            dialog = new BottomDialog(this, classSelect);
            view.setSelected(true);
            dialog.setOnAddressSelectedListener(onClassSelectedListener);
            dialog.show();
        });
        mrc_resume_cityid.setOnClickListener(view -> {
            dialog = new BottomDialog(this, addressSelect);
            view.setSelected(true);
            dialog.setOnAddressSelectedListener(onAddressSelectedListener);
            dialog.show();
        });
        tv_save.setOnClickListener(view -> saveResume());
    }


    /**
     * The same area lookup serves all three levels: "0" asks for top-level provinces, and each
     * deeper level is keyed by the id of the parent the user picked.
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


    /**
     * provinceid is always overwritten, but cityid and three_cityid change only when that level
     * was picked. The label joins the three names with single spaces and uses "" for a missing
     * level, so province "P" and city "C" with no district give "P C ".
     */
    private OnAddressSelectedListener onAddressSelectedListener = new OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(CommonIKN province, CommonIKN city, CommonIKN district) {

            dialog.dismiss();
            mrc_resume_cityid.setSelected(false);
            presenter.getResumeDetail().setProvinceid(province.getId());
            if (city != null) {
                presenter.getResumeDetail().setCityid(city.getId());
            }
            if (district != null) {
                presenter.getResumeDetail().setThree_cityid(district.getId());
            }

            mrc_resume_cityid.setText(
                    (province == null ? "" : province.getName())
                            + " "
                            + (city == null ? "" : city.getName())
                            + " "
                            + (district != null ? district.getName() : ""));
        }

    };

    /**
     * Job classes reuse the three-level address selector: getJobClass is called with "0" for the
     * top level and then with each chosen parent id.
     */
    private AddressSelector.AddressSelect classSelect = new AddressSelector.AddressSelect() {
        @Override
        public void getProvinces(RequestDataCallback<CommonListIKN> callback) {
            presenter.getJobClass("0", callback);
        }

        @Override
        public void getCitys(String provinceId, RequestDataCallback<CommonListIKN> callback) {
            presenter.getJobClass(provinceId, callback);
        }

        @Override
        public void getDistricts(String cityId, RequestDataCallback<CommonListIKN> callback) {
            presenter.getJobClass(cityId, callback);
        }
    };

    /**
     * Each non-null level overwrites job_classid in turn, so the deepest chosen level wins. For
     * example, province 5 and city 12 with no district store "12". The label uses the same
     * space-joined form as the address.
     */
    private OnAddressSelectedListener onClassSelectedListener = new OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(CommonIKN province, CommonIKN city, CommonIKN district) {

            dialog.dismiss();
            mrc_resume_job_classid.setSelected(false);
            if (province != null) presenter.getResumeDetail().setJob_classid(String.valueOf(province.getId()));
            if (city != null) presenter.getResumeDetail().setJob_classid(String.valueOf(city.getId()));
            if (district != null)
                presenter.getResumeDetail().setJob_classid(String.valueOf(district.getId()));
            mrc_resume_job_classid.setText(
                    (province == null ? "" : province.getName())
                            + " "
                            + (city == null ? "" : city.getName())
                            + " "
                            + (district != null ? district.getName() : ""));
        }
    };


    /**
     * Each item listener reads from the same category list that its row's click handler gave the
     * dialog, so position lines up with what was shown. It writes the label, the id and the
     * selection mark, then dismisses the dialog.
     */
    private AdapterView.OnItemClickListener onSexItemClickListener =
            (parent, view, position, id) -> {
                CommonIKN item = presenter.getCategoryItemList("1").get(position);
                mrc_resume_sex.setText(item.getName());
                presenter.getResumeDetail().setSex(item.getId());
                presenter.setResumeItemSelect("1", item.getId());
                sexDialog.dismiss();
            };
    /**
     * Salary is category "29"; the row label, the salary id and the mark stay in step just as they
     * do for sex.
     */
    private AdapterView.OnItemClickListener onSalaryItemClickListener = (parent, view, position, id) -> {
        CommonIKN item = presenter.getCategoryItemList("29").get(position);
        mrc_resume_salary.setText(item.getName());
        presenter.getResumeDetail().setSalary(item.getId());
        presenter.setResumeItemSelect("29", item.getId());
        sexDialog.dismiss();
    };
    private AdapterView.OnItemClickListener onEduItemClickListener = (parent, view, position, id) -> {
        CommonIKN item = presenter.getCategoryItemList("3").get(position);
        mrc_resume_edu.setText(item.getName());
        presenter.getResumeDetail().setEdu(item.getId());
        presenter.setResumeItemSelect("3", item.getId());
        sexDialog.dismiss();
    };
    private AdapterView.OnItemClickListener onExpItemClickListener = (parent, view, position, id) -> {
        CommonIKN item = presenter.getCategoryItemList("4").get(position);
        mrc_resume_exp.setText(item.getName());
        presenter.getResumeDetail().setExp(item.getId());
        presenter.setResumeItemSelect("4", item.getId());
        sexDialog.dismiss();
    };

    /**
     * Report, type and job status below follow the same pattern, with categories "44", "56" and
     * "113".
     */
    private AdapterView.OnItemClickListener onReportItemClickListener = (parent, view, position, id) -> {
        CommonIKN item = presenter.getCategoryItemList("44").get(position);
        mrc_resume_report.setText(item.getName());
        presenter.getResumeDetail().setReport(item.getId());
        presenter.setResumeItemSelect("44", item.getId());
        sexDialog.dismiss();
    };
    private AdapterView.OnItemClickListener onTypeItemClickListener = (parent, view, position, id) -> {
        CommonIKN item = presenter.getCategoryItemList("56").get(position);
        mrc_resume_type.setText(item.getName());
        presenter.getResumeDetail().setType(item.getId());
        presenter.setResumeItemSelect("56", item.getId());
        sexDialog.dismiss();
    };
    private AdapterView.OnItemClickListener onJobstatusItemClickListener = (parent, view, position, id) -> {
        CommonIKN item = presenter.getCategoryItemList("113").get(position);
        mrc_resume_jobstatus.setText(item.getName());
        presenter.getResumeDetail().setJobstatus(item.getId());
        presenter.setResumeItemSelect("113", item.getId());
        sexDialog.dismiss();
    };

    /**
     * The checkbox is copied before any validation, then name and real name are required. The
     * texts are trimmed, so input made only of spaces counts as empty, shows a toast and stops
     * before addResume. Other fields are not checked here.
     */
    private void saveResume() {
        String name = mrc_resume_name.getText().toString().trim();
        String uname = mrc_resume_uname.getText().toString().trim();
        if (mrc_set_defaults.isChecked()) {
            presenter.getResumeDetail().setDefaults(1);
        } else {
            presenter.getResumeDetail().setDefaults(0);
        }
        if (!TextUtils.isEmpty(name)) {
            presenter.getResumeDetail().setName(name);
        } else {
            ToastUitl.showToastblackImg("简历名称不能为空", "err");
            return;
        }
        if (!TextUtils.isEmpty(uname)) {
            presenter.getResumeDetail().setUname(uname);
        } else {
            ToastUitl.showToastblackImg("请先填写真实姓名", "err");
            return;
        }
        // Code 201 is sent when the activity was opened with an item and 200 otherwise; addResume
        // gets no other hint about which case applies.
        if (resume != null) {
            presenter.addResume(201);
        } else {
            presenter.addResume(200);
        }
    }


    /**
     * A back arrow finishes the activity, and the built-in title is hidden in favour of the title
     * TextView. startBar is pushed down by the status bar height, and a height of 0 leaves its
     * padding unchanged.
     */
    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int time = Utils.getStatusBarHeight(mContext);
        if (time != 0) startBar.setPadding(0, time, 0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Returns RESULT_OK to the caller, then closes the form.
     */
    public void success() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the TakePhoto instance exists, with any saved state
        // restored, before the avatar handler can reach the takePhoto field.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void takeSuccess(TResult result) {
        // Sends the token as a text/plain part and the compressed file as the "pic" form part.
        // Only a successful reply updates the avatar: the local compressed image is shown rounded
        // and the server's string is stored as realphoto. An error only shows its message, and the
        // detail keeps its previous photo.
        TImage image = result.getImage();
        // 上传压缩后的头像图片
        File file = new File(image.getCompressPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), AppConstants.TOKEN);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part end = MultipartBody.Part.createFormData("pic", file.getName(), requestFile2);
        ApiHelper.getMrcService()
                .modifyResumeAvatar(requestFile, end)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String response) {
                        ImageLoaderUtils.displayRound(mContext, mrc_avatar, image.getCompressPath());
                        presenter.getResumeDetail().setRealphoto(response);
                        showShortToast("头像修改成功");
                    }

                    @Override
                    protected void _onError(int i, String message) {
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The failure message comes from TakePhoto and is shown as is.
        showShortToast(msg);

    }

    @Override
    public void takeCancel() {

    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the permission check returns WAIT, the call is kept so it can be resumed after the
        // user answers the permission prompt.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler, so TakePhoto calls go through
     * invoke for a permission check before they run.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands back the call kept by invoke so TakePhoto can continue or report the denial.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, gallery and crop results come back through this method and must reach TakePhoto
        // before takeSuccess or takeFail can fire.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's pending state so the getTakePhoto().onCreate call can restore it after
        // the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

}
