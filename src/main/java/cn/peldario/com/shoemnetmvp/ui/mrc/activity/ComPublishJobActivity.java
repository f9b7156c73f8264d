/*
 * A form that creates or edits a job posting. Picker choices are written straight into the
 * presenter's job detail object, and the text fields are read only when saving. The Intent extra
 * "item" sets the mode: missing or with id 0 means add, otherwise its values are copied into the
 * detail. One shared list dialog serves the type, salary and industry pickers. Two cascading
 * BottomDialogs load three levels each from the presenter, one for area and one for job class.
 * Public methods fill labels once lookup data exists, and success returns RESULT_OK.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.dialog.BottomDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.AddressSelector;
import cn.peldario.com.shoemnetmvp.ui.mrc.base.RequestDataCallback;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComJobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.SelectCommonIKNDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.OnAddressSelectedListener;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComPublishJobPresenter;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;

public class ComPublishJobActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.startBar)
    LinearLayout startBar;
    @BindView(R.id.mrc_job_name)
    TextView mrc_job_name;
    @BindView(R.id.mrc_job_classid)
    TextView mrc_job_classid;
    @BindView(R.id.mrc_job_days)
    TextView mrc_job_days;
    @BindView(R.id.mrc_job_cityid)
    TextView mrc_job_cityid;
    @BindView(R.id.mrc_job_hy)
    TextView mrc_job_hy;
    @BindView(R.id.mrc_type)
    TextView mrc_type;
    @BindView(R.id.mrc_job_salary)
    TextView mrc_job_salary;
    @BindView(R.id.mrc_job_description)
    TextView mrc_job_description;
    private ComPublishJobPresenter presenter;
    private BottomDialog dialog;
    /**
     * The same dialog is shared by the type, salary and industry pickers; setList swaps in the
     * list and its item listener before each show.
     */
    private SelectCommonIKNDialog sexDialog;
    private ComJobBean jobInfo;

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new ComPublishJobPresenter(this, this);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        // This may be null when no job is passed in.
        jobInfo = (ComJobBean) getIntent().getSerializableExtra("item");

        presenter.getParam();
        // A job with id 0 counts as new even when an item was passed.
        if (jobInfo == null || jobInfo.getId() == 0) {
            title.setText("添加岗位");
        } else {
            initEditJob();
            title.setText("编辑岗位");
        }
        initListener();
    }

    private void initListener() {
        sexDialog = new SelectCommonIKNDialog(this);
        mrc_type.setOnClickListener(v -> {
            // The picker opens only once the "35" list is non-null; taps made before that are
            // ignored.
            if (presenter.getCategoryItemList("35") != null) {
                sexDialog.setList(presenter.getCategoryItemList("35"), onTypeItemClickListener);
                v.setSelected(true);
                sexDialog.show();
            }
        });
        mrc_job_salary.setOnClickListener(v -> {
            if (presenter.getCategoryItemList("34") != null) {
                v.setSelected(true);
                sexDialog.setList(presenter.getCategoryItemList("34"), onSalaryItemClickListener);
                sexDialog.show();
            }
        });
        // The shared dialog does not record which view opened it, so dismissing it clears the
        // selected state on all three trigger views.
        sexDialog.setOnDismissListener(dialog -> {
            mrc_job_hy.setSelected(false);
            mrc_type.setSelected(false);
            mrc_job_salary.setSelected(false);
        });
        mrc_job_classid.setOnClickListener(v -> {
            // A new BottomDialog replaces the field on each click, so the selection listener
            // dismisses the one currently showing.
            dialog = new BottomDialog(this, classSelect);
            v.setSelected(true);
            dialog.setOnAddressSelectedListener(onClassSelectedListener);
            dialog.show();
            // The dismiss listener is attached after show and resets only this view's selected
            // state.
            dialog.setOnDismissListener(dialog -> mrc_job_classid.setSelected(false));
        });
        mrc_job_cityid.setOnClickListener(v -> {
            dialog = new BottomDialog(this, addressSelect);
            v.setSelected(true);
            dialog.setOnAddressSelectedListener(onAddressSelectedListener);
            dialog.show();
            dialog.setOnDismissListener(dialog -> mrc_job_cityid.setSelected(false));
        });
        tv_save.setOnClickListener(v -> {
            saveJob();
        });
    }

    /**
     * The industry view gets its click listener only here, so tapping it does nothing until this
     * runs. The picker first marks the detail's current industry id.
     */
    public void getHysuc() {
        presenter.setHyItemSelect(presenter.getJobDetail().getHy());
        mrc_job_hy.setOnClickListener(v -> {
            if (presenter.getHyItemList() != null) {
                sexDialog.setList(presenter.getHyItemList(), onHyItemClickListener);
                v.setSelected(true);
                sexDialog.show();
            }
        });
        // In add mode the industry label keeps its layout text.
        if (jobInfo == null) return;
        mrc_job_hy.setText(presenter.getHyTitle(jobInfo.getHy()));
    }

    private AdapterView.OnItemClickListener onHyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the current industry list, which must be the one the dialog was
            // given.
            CommonIKN item = presenter.getHyItemList().get(position);
            mrc_job_hy.setText(item.getName());
            presenter.getJobDetail().setHy(item.getId());
            presenter.setHyItemSelect(item.getId());
            sexDialog.dismiss();
        }
    };
    private AdapterView.OnItemClickListener onTypeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CommonIKN item = presenter.getCategoryItemList("35").get(position);
            mrc_type.setText(item.getName());
            presenter.getJobDetail().setType(item.getId());
            // The category key "35" matches the list this picker shows, so the presenter records
            // the choice under the same category.
            presenter.setResumeItemSelect("35", item.getId());
            sexDialog.dismiss();
        }
    };
    private AdapterView.OnItemClickListener onSalaryItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CommonIKN item = presenter.getCategoryItemList("34").get(position);
            mrc_job_salary.setText(item.getName());
            presenter.getJobDetail().setSalary(item.getId());
            presenter.setResumeItemSelect("34", item.getId());
            sexDialog.dismiss();
        }
    };
    private AddressSelector.AddressSelect addressSelect = new AddressSelector.AddressSelect() {
        @Override
        public void getProvinces(RequestDataCallback<CommonListIKN> requestDataCallback) {
            // "0" is the parent for the top level; both lower levels pass the chosen parent id, so
            // one presenter call serves all three levels.
            presenter.getArea("0", requestDataCallback);
        }

        @Override
        public void getCitys(String parent, RequestDataCallback<CommonListIKN> requestDataCallback) {
            presenter.getArea(parent, requestDataCallback);
        }

        @Override
        public void getDistricts(String parent, RequestDataCallback<CommonListIKN> requestDataCallback) {
            presenter.getArea(parent, requestDataCallback);
        }
    };
    private OnAddressSelectedListener onAddressSelectedListener = new OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(CommonIKN province, CommonIKN city, CommonIKN district) {
            dialog.dismiss();
            mrc_job_cityid.setSelected(false);
            // Each level is stored only when it is non-null, so a missing level leaves the
            // previous id in the detail.
            if (province != null)
                presenter.getJobDetail().setProvinceid(province.getId());
            if (city != null)
                presenter.getJobDetail().setCityid(city.getId());
            if (district != null)
                presenter.getJobDetail().setThree_cityid(district.getId());
            // Null levels are skipped in the label: province P and city C with no district give "P
            // > C".
            mrc_job_cityid.setText((province == null ? "" : province.getName())
                    + (city == null ? "" : " > " + city.getName())
                    + (district == null ? "" : " > " + district.getName()));
        }
    };
    /**
     * This has the same three-level shape as addressSelect, but it loads job classes instead of
     * areas.
     */
    private AddressSelector.AddressSelect classSelect = new AddressSelector.AddressSelect() {
        @Override
        public void getProvinces(RequestDataCallback<CommonListIKN> requestDataCallback) {
            presenter.getJobClass("0", requestDataCallback);
        }

        @Override
        public void getCitys(String parent, RequestDataCallback<CommonListIKN> requestDataCallback) {
            presenter.getJobClass(parent, requestDataCallback);
        }

        @Override
        public void getDistricts(String parent, RequestDataCallback<CommonListIKN> requestDataCallback) {
            presenter.getJobClass(parent, requestDataCallback);
        }
    };
    private OnAddressSelectedListener onClassSelectedListener = new OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(CommonIKN job, CommonIKN job_son, CommonIKN job_post) {
            dialog.dismiss();
            mrc_job_classid.setSelected(false);
            if (job != null)
                presenter.getJobDetail().setJob1(job.getId());
            if (job_son != null)
                presenter.getJobDetail().setJob1_son(job_son.getId());
            if (job_post != null)
                presenter.getJobDetail().setJob_post(job_post.getId());
            // The label is built like the area label, for example "J > S" when no post was chosen.
            mrc_job_classid.setText((job == null ? "" : job.getName())
                    + (job_son == null ? "" : " > " + job_son.getName())
                    + (job_post == null ? "" : " > " + job_post.getName()));
        }
    };

    /**
     * The checks run in order (name, days, description), and the first failure shows a toast and
     * stops. The name is stored in the detail before the days check, so a failed save can still
     * update it.
     */
    private void saveJob() {
        String name = mrc_job_name.getText().toString().trim();
        String days = mrc_job_days.getText().toString().trim();
        String description = mrc_job_description.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUitl.showToastblackImg("岗位名称不能为空", "err");
        } else {
            presenter.getJobDetail().setName(name);
            if (TextUtils.isEmpty(days)) {
                ToastUitl.showToastblackImg("招聘天数未填", "err");
            } else {
                int dayCount;
                try {
                    // Non-numeric input such as "abc" falls back to 0, so it is rejected together
                    // with a literal "0", while "12" passes as 12.
                    dayCount = Integer.parseInt(days);
                } catch (NumberFormatException e) {
                    dayCount = 0;
                }
                if (dayCount == 0) {
                    ToastUitl.showToastblackImg("招聘天数格式错误，请填写数字", "err");
                } else {
                    // Parsing again cannot throw here, because the same string parsed above
                    // without an error.
                    presenter.getJobDetail().setDays(Integer.parseInt(days));
                    if (TextUtils.isEmpty(description)) {
                        ToastUitl.showToastblackImg("岗位简介不能为空", "err");
                    } else {
                        presenter.getJobDetail().setDescription(description);
                        // Code 204 is used in edit mode, and 203 otherwise.
                        if (jobInfo != null && jobInfo.getId() != 0)
                            presenter.saveJob(204);
                        else
                            presenter.saveJob(203);
                    }
                }
            }
        }
    }

    private void initEditJob() {
        mrc_job_name.setText(jobInfo.getName());
        // In edit mode the days field is filled with "15", not with a value from the item.
        mrc_job_days.setText("15");
        mrc_job_description.setText(jobInfo.getDescription());
        presenter.getJobDetail().setName(jobInfo.getName());
        presenter.getJobDetail().setDescription(jobInfo.getDescription());
        presenter.getJobDetail().setJob1(jobInfo.getJob1());
        presenter.getJobDetail().setJob1_son(jobInfo.getJob1_son());
        presenter.getJobDetail().setJob_post(jobInfo.getJob_post());
        presenter.getJobDetail().setProvinceid(jobInfo.getProvinceid());
        presenter.getJobDetail().setCityid(jobInfo.getCityid());
        presenter.getJobDetail().setThree_cityid(jobInfo.getThree_cityid());
        presenter.getJobDetail().setSalary(jobInfo.getSalary());
        // The id is copied so that a save in edit mode carries the existing job's id.
        presenter.getJobDetail().setId(jobInfo.getId());
        presenter.getJobDetail().setHy(jobInfo.getHy());
        presenter.getJobDetail().setType(jobInfo.getType());
        // The keys match the pickers ("35" for type, "34" for salary), so the current values are
        // recorded before either picker opens.
        presenter.setResumeItemSelect("35", presenter.getJobDetail().getType());
        presenter.setResumeItemSelect("34", presenter.getJobDetail().getSalary());
    }

    public void initEditClassParam() {
        if (jobInfo == null) return;
        // Only the deepest level, the job post, is shown as the class label here.
        mrc_job_classid.setText(presenter.getJobClassName(jobInfo.getJob_post()));
    }

    public void initEditCityParam() {
        if (jobInfo == null) return;
        // The three names are joined with ">" and no spaces, unlike the " > " the picker writes.
        mrc_job_cityid.setText(presenter.getCityName(jobInfo.getProvinceid())
                + ">" + presenter.getCityName(jobInfo.getCityid()) + ">" + presenter.getCityName(jobInfo.getThree_cityid()));
    }

    public void initEditComClassParam() {
        if (jobInfo == null) return;
        // Salary and type labels are both looked up through the same method using their stored
        // ids.
        mrc_job_salary.setText(presenter.getComClassValue(jobInfo.getSalary()));
        mrc_type.setText(presenter.getComClassValue(jobInfo.getType()));
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }
        // The title text is set in initView, where the add or edit mode is known.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void success() {
        // RESULT_OK is set before finish so that the calling screen receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_com_publish_job;
    }
}
