/*
 * Collects a consignee name, phone, region and street address, and posts them as a new shipping
 * address. The region tree is fetched from the server on the first tap of the region field,
 * cached, and shown in a full-screen picker popup. The picker's callback stores the chosen
 * province, city and district IDs. Saving first checks the fields in a fixed order, then sends the
 * address; success returns RESULT_OK to the caller. On either request, error code 8 opens the
 * login screen. The view fields are filled in by the matching ViewBinding class.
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

public class AddAddressActivity extends BaseActivity {

    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    EditText etConsignee;//收货人
    EditText etTelephone;//电话
    TextView tvSelectAddress;//选择地址
    EditText etDetailAddress;//详细地址
    TextView tvDeleteAddress;//删除地址
    TextView tvSaveAddress;//保存地址
    /**
     * Set only by the picker callback; an empty provinceId is the sole test that a region has been
     * chosen.
     */
    private String provinceId,cityId,districtId;
    private AddressData mData;
    private PopupWindow addressWindow;
    /**
     * Flips to false only after the area fetch succeeds, so a failed fetch is simply retried on
     * the next tap.
     */
    private boolean isFisrst=true;
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tvSelectAddress.setOnClickListener(v -> {
            if(isFisrst){
                getAddress();
            }else{
                showAddressPickerPop(mData);
            }
        });
        // Checks name, phone, region and detail address in that order; the first empty one shows
        // its toast and stops the save.
        tvSaveAddress.setOnClickListener(v -> {
            if(TextUtils.isEmpty(etConsignee.getText().toString())){
                ToastUitl.showShort("请填写收货人姓名");
                return;
            }
            if(TextUtils.isEmpty(etTelephone.getText().toString())){
                ToastUitl.showShort("请填写收货人手机号码");
                return;
            }
            if(TextUtils.isEmpty(provinceId)){
                ToastUitl.showShort("请选择所在地区");
                return;
            }
            if(TextUtils.isEmpty(etDetailAddress.getText().toString())){
                ToastUitl.showShort("请填写详细地址");
                return;
            }
            addAddress();
        });
    }

    /**
     * Builds the request body: the token comes from AppConstants, is_default is always "0", and
     * consigneeAlias and mob_phone are sent as empty strings.
     */
    private void addAddress() {
        Map<String,String> map=new HashMap<>();
        map.put("token",AppConstants.TOKEN);
        map.put("true_name",etConsignee.getText().toString());
        map.put("address",etDetailAddress.getText().toString());
        map.put("province_id",provinceId);
        map.put("city_id",cityId);
        map.put("area_id",districtId);
        map.put("tel_phone",etTelephone.getText().toString());
        map.put("is_default","0");
        map.put("consigneeAlias","");
        map.put("mob_phone","");
        ApiHelper.getDefault(1).addAddrInfo(map)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<AddressBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddressBean bean) {
                        // RESULT_OK tells the caller a new address was stored, so it can refresh
                        // its list.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // For code 8 the login screen is opened and the server message is still
                        // shown as a toast.
                        if(8==code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    public void getAddress() {
        ApiHelper.getDefault(1).getAreaAddr()
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<AddressData>(mContext,true) {
                    @Override
                    protected void _onNext(AddressData data) {

                        // The cached tree is reused for every later picker, so regions are
                        // downloaded once per activity instance.
                        mData=data;
                        isFisrst=false;
                        showAddressPickerPop(mData);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if(8==code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    private void showAddressPickerPop(AddressData data) {
        // A new popup is built and filled from the same cached data on every tap. In this code,
        // only the picker's confirm callback and onDestroy dismiss it.
        final PopupWindow window = new PopupWindow(this);
        // Only the most recent popup is tracked, which is the one onDestroy checks.
        addressWindow=window;
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView addressPickerView = inflate.findViewById(R.id.apvAddress);
        addressPickerView.initData(data);
        // The callback parameter is named provindeId; it is copied into provinceId, which the save
        // check relies on.
        addressPickerView.setOnAddressPickerSure((address, provindeId, cityId, districtId) -> {
            tvSelectAddress.setText(address);
            this.provinceId=provindeId;
            this.cityId=cityId;
            this.districtId=districtId;
            window.dismiss();
        });
        window.setContentView(inflate);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The title view only supplies a window token for the popup, which is centered and fills
        // the screen.
        window.showAtLocation(title, Gravity.CENTER, 0, 0);

    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // Throws if setSupportActionBar did not install an action bar; otherwise the toolbar shows
        // only the custom title text.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("新增地址");
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // A popup still showing when the activity is destroyed would remain attached to a finished
        // activity, so it is dismissed before super.onDestroy().
        if(addressWindow!=null&&addressWindow.isShowing()){
            addressWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }
}
