/*
 * Lists the signed-in user's shipping addresses from the server and returns the tapped one to the
 * calling screen as a result. initView creates the backing list, starts the fetch and wires the
 * clicks; the fetch's success callback refills that list and installs a fresh adapter. Returning
 * from the add-address screen with RESULT_OK under request 100 runs the fetch again, while the
 * toolbar's manage link opens its screen with no request code.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddressBean;
import cn.peldario.com.shoemnetmvp.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectAddressActivity extends BaseActivity {

    /**
     * Set by SelectAddressActivity_ViewBinding from the layout ids.
     */
    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;

    ListView listView;
    Button btnAddAddress;


    /**
     * Rows map one-to-one onto this list, so the click handler's position indexes it directly.
     */
    List<AddressBean> mData;
    private CommonAdapter<AddressBean> adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Created before getAddress because its success callback clears and refills this list.
        mData = new ArrayList<>();
        getAddress();

        btnAddAddress.setOnClickListener(v -> startActivityForResult(AddAddressActivity.class,100));

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // The chosen AddressBean travels back under the key data with RESULT_OK.
            intent.putExtra("data",mData.get(position));
            setResult(RESULT_OK,intent);
            finish();
        });

    }


    /**
     * 获取地址
     */
    private void getAddress(){
        // Sends AppConstants.TOKEN with the request; the reply goes through RxHelper.flatResponse
        // before it reaches the observer's callbacks.
        ApiHelper.getDefault(1).getAddrList(AppConstants.TOKEN).compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<AddressBean>>(mContext,true) {
                    @Override
                    protected void _onNext(List<AddressBean> addressBeans) {

                        // Clearing first makes a refetch replace the rows rather than append to
                        // them.
                        mData.clear();
                        mData.addAll(addressBeans);

                        adapter = new CommonAdapter<AddressBean>(mContext,mData,R.layout.item_select_address) {
                            @Override
                            public void convert(ViewHolder holder, AddressBean data, int position) {

                                holder.setText(R.id.tv_addressee,"收件人： "+data.getTrue_name());
                                TextView tvAddr =  holder.getView(R.id.tv_address);
                                // A default address has is_default equal to the string 1; with
                                // area_info X and address Y it reads "[ 默认 ]  XY" with the tag in
                                // red, otherwise just "XY".
                                if ("1".equals(data.getIs_default())){

                                    SpannableStringBuilder  spb = SpannableStringUtils.getBuilder("[ 默认 ]").setForegroundColor(0xffff0000)
                                            .append("  "+data.getArea_info()+data.getAddress()).create();
                                    tvAddr.setText(spb);
                                }else {
                                    tvAddr.setText(String.format("%s%s",data.getArea_info(),data.getAddress()));
                                }
                            }
                        };
                        listView.setAdapter(adapter);


                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // Error code 8 opens LoginActivity; the message is toasted in every case,
                        // including that one.
                        if (8 == code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ( RESULT_OK == resultCode &&  requestCode ==100){
            getAddress();
        }
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // requireNonNull throws here if no action bar exists after setSupportActionBar, rather
        // than failing later on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("选择收货地址");
        toolbar.setNavigationOnClickListener(v -> finish());

        tvSubmit.setText("管理");

        tvSubmit.setOnClickListener(v -> startActivity(ManageAddressActivity.class));

    }

}
