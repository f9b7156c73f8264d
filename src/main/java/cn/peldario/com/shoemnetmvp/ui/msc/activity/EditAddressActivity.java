/*
 * Lets the user fill in or change a delivery address and send it to the server. An AddressBean
 * passed as the "data" extra switches the screen into edit mode, where its fields prefill the form
 * and a delete button appears; without it the same form adds a new address. The region comes from
 * a full-screen AddressPickerView popup whose area data is fetched once and then cached in mData,
 * and the picked province, city and district ids wait in fields until save. Save and delete both
 * call the API with AppConstants.TOKEN, finish with RESULT_OK on success and open LoginActivity on
 * error code 8.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddressBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddressData;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.widget.AddressPickerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Description：修改收货地址
 */
public class EditAddressActivity extends BaseActivity {

    private AddressBean addressBean;
    EditText etDetailAddress;
    EditText etTelephone;
    EditText etConsignee;
    private AddressData mData;
    private PopupWindow addressWindow;
    TextView tvDeleteAddress;
    TextView tvSaveAddress;
    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    TextView tvSelectAddress;
    /**
     * Stays true until area data arrives; a failed fetch leaves it true, so the next tap on the
     * region field retries the request instead of opening a picker with no data.
     */
    private boolean isFisrst = true;

    /**
     * These three are set only by the picker's confirm callback; while provinceId is null or
     * empty, addAddress sends no region keys at all.
     */
    private String provinceId;
    private String cityId;
    private String districtId;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Must run before initData, which reads this field; a null result means no extra was
        // passed and the screen works in add mode.
        addressBean = (AddressBean) getIntent().getSerializableExtra("data");
        initData();
        tvSelectAddress.setOnClickListener((v) -> {
            if (isFisrst) {
               getAddress();
            } else {
                showAddressPickerPop(mData);
            }
        });

        tvSaveAddress.setOnClickListener((v) -> {
            // Checks run in the order consignee, phone, detail address; only the first empty one
            // is reported, and the request goes out only when all three have text.
            if (TextUtils.isEmpty(etConsignee.getText().toString())) {
                ToastUitl.showShort("请填写收货人姓名");
            } else if (TextUtils.isEmpty(etTelephone.getText().toString())) {
                ToastUitl.showShort("请填写收货人手机号码");
            }else if (TextUtils.isEmpty(etDetailAddress.getText().toString())) {
                ToastUitl.showShort("请填写详细地址");
            }else{
                addAddress();
            }
        });
    }

    private void initData() {
        if (addressBean != null) {
            etConsignee.setText(addressBean.getTrue_name());
            etTelephone.setText(addressBean.getTel_phone());
            tvSelectAddress.setText(addressBean.getArea_info());
            etDetailAddress.setText(addressBean.getAddress());
            // The delete button is shown only in edit mode, because only an existing address has
            // an address_id to pass to deleteAddress.
            tvDeleteAddress.setVisibility(View.VISIBLE);
            tvDeleteAddress.setOnClickListener((v) -> {
                deleteAddress(addressBean.getAddress_id());
            });
        }
    }

    /**
     * On success the screen closes with RESULT_OK so the caller reloads its list. Error code 8
     * opens the login screen, and every other error is silently ignored.
     */
    private void deleteAddress(int id) {
        ApiHelper.getDefault(1)
                .delAddr(AppConstants.TOKEN ,id)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String response) {
                        EditAddressActivity.this.setResult(RESULT_OK);
                        EditAddressActivity.this.finish();
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    private void addAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConstants.TOKEN);
        if (addressBean != null) {
            // Concatenation turns the int id into a string, e.g. 42 becomes "42"; in add mode the
            // map is sent without this key.
            map.put("address_id", addressBean.getAddress_id() + "");
        }
        map.put("true_name", etConsignee.getText().toString());
        map.put("address", etDetailAddress.getText().toString());
        // Region ids travel only as a group and only after a pick in the popup; editing an address
        // without re-picking sends none of province_id, city_id or area_id, even though
        // tvSelectAddress shows the prefilled area_info.
        if (provinceId != null && !provinceId.isEmpty()) {
            map.put("province_id", provinceId);
            map.put("city_id", cityId);
            map.put("area_id", districtId);
        }
        map.put("tel_phone", etTelephone.getText().toString());
        // These three values have no input on the form, so in edit mode the original bean's values
        // are sent back as they were; add mode leaves them out.
        if (addressBean != null) {
            map.put("is_default", addressBean.getIs_default());
            map.put("consigneeAlias", addressBean.getConsigneeAlias());
            map.put("mob_phone", addressBean.getMob_phone());
        }
        ApiHelper.getDefault(1)
                .editAddrInfo(map)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String response) {
                        EditAddressActivity.this.setResult(RESULT_OK);
                        EditAddressActivity.this.finish();
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        // Unlike deleteAddress, the server message is shown for every error,
                        // including code 8 right after the login screen is started.
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(msg);
                    }
                });
    }

    public void getAddress() {

        ApiHelper.getDefault(1)
                .getAreaAddr()
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<AddressData>(mContext, true) {
                    @Override
                    protected void _onNext(AddressData response) {
                        mData = response;
                        isFisrst = false;
                        showAddressPickerPop(mData);
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(msg);
                    }
                });
    }

    private void showAddressPickerPop(AddressData mData) {
        // A new popup and picker view are built on every call; addressWindow keeps only the latest
        // one, so onDestroy can dismiss it.
        PopupWindow popAddressPicker = new PopupWindow(this);
        addressWindow = popAddressPicker;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView apvAddress = view.findViewById(R.id.apvAddress);
        apvAddress.initData(mData);
        // The callback's parameters shadow the fields of the same names, hence the this. prefix
        // when storing them; confirming also closes the popup.
        apvAddress.setOnAddressPickerSure((address, provinceId, cityId, districtId) -> {
            tvSelectAddress.setText(address);
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.districtId = districtId;
            popAddressPicker.dismiss();
        });
        popAddressPicker.setContentView(view);
        popAddressPicker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popAddressPicker.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // title serves only as a view attached to this window, which showAtLocation needs as its
        // parent; with MATCH_PARENT in both directions the picker covers the whole window.
        popAddressPicker.showAtLocation(title, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // A popup still on screen is dismissed before the activity goes away, so it does not
        // outlive the window it was shown over.
        if (addressWindow != null && addressWindow.isShowing()) {
            addressWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present here;
        // the toolbar's own title is hidden so the title TextView is the only one shown.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("修改收货地址");
        // Back navigation finishes without setResult, so the caller receives RESULT_CANCELED.
        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }
}
