/*
 * Shows a three-level picker in a popup window: provinces, cities and areas when selectType is
 * "area", or job classes when it is "clsaa". The presenter holds the three lists under the keys
 * "one", "two" and "three", and each adapter reads from its own key. The constructor asks the
 * presenter for the first level. getParamSuccess then builds the adapters and restores any
 * province or city passed in. A click on one level resets the levels below it and loads that
 * level's children. A click on an area, or the submit button, dismisses the popup and sends the
 * chosen ids, name and selectType to the callback.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.SelectProvinceAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.SelectAreaPresenter;

public class SelectAreaPopupWindow extends PopupWindow implements CommonView.ParamView {
    private ListView lvProvince, lvCity, lvArea;
    private Button btnSubmit;
    private SelectAreaPresenter presenter;
    /**
     * Current selection at each level; 0 means nothing is chosen there, and every click on a
     * higher level sets the lower ids back to 0.
     */
    private int provinceId, cityId, areaId;//省市区ID
    private String selectType;
    /**
     * Name reported to the callback if submit is pressed before any row is clicked; after that it
     * holds the name of the last clicked row at any level.
     */
    private String areaName = "不限";
    private SelectAreaCallBack selectAreaCallBack;
    private Context mContext;
    private SelectProvinceAdapter provinceAdapter, cityAdapter, areaAdapter;

    /**
     * Note that cityId comes before provinceId in the parameters. If selectType is neither "area"
     * nor "clsaa", no request is made and the lists get no adapters.
     */
    public SelectAreaPopupWindow(Context context, SelectAreaCallBack callBack, String selectType, int cityId, int provinceId) {
        this.selectType = selectType;
        this.mContext = context;
        presenter = new SelectAreaPresenter(this, context);
        selectAreaCallBack = callBack;
        this.provinceId = provinceId;
        this.cityId = cityId;
        View view = LayoutInflater.from(context).inflate(R.layout.mrc_layout_select_area, null);
        setContentView(view);
        setWidth(AppConstants.SCREEN_WIDTH);
        setHeight(AppConstants.VIEW_HEIGHT);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setOutsideTouchable(true);
        setTouchable(true);
        view.setFocusableInTouchMode(true);
        lvProvince = view.findViewById(R.id.lv_province);
        lvCity = view.findViewById(R.id.lv_city);
        lvArea = view.findViewById(R.id.lv_area);
        btnSubmit = view.findViewById(R.id.btn_submit);
        if ("area".equals(selectType)) {
            presenter.getCityParam();
        } else if ("clsaa".equals(selectType)) {
            presenter.getJobClassParam();
        }
        initListener();
    }

    private void initListener() {
        lvProvince.setOnItemClickListener(onItemProvinceClickListener);
        lvCity.setOnItemClickListener(onItemCityClickListener);
        lvArea.setOnItemClickListener(onItemAreaClickListener);
    }

    @Override
    public void getParamSuccess() {
        provinceAdapter = new SelectProvinceAdapter(mContext, presenter, "one");
        lvProvince.setAdapter(provinceAdapter);
        // Restores a preset province: marks it in the first list and loads its children into list
        // "two", so the city preset below has rows to match.
        if (provinceId != 0) {
            provinceAdapter.itemSelectForId(provinceId);
            presenter.getCitysBuPid("two", String.valueOf(provinceId));
        }
        provinceAdapter.notifyDataSetChanged();
        cityAdapter = new SelectProvinceAdapter(mContext, presenter, "two");
        lvCity.setAdapter(cityAdapter);
        // A preset city is applied only when a province is also preset, because the city list is
        // only loaded from a province id.
        if (cityId != 0 && provinceId != 0) {
            cityAdapter.itemSelectForId(cityId);
            presenter.getCitysBuPid("three", String.valueOf(cityId));
            cityAdapter.notifyDataSetChanged();
        }

        areaAdapter = new SelectProvinceAdapter(mContext, presenter, "three");
        lvArea.setAdapter(areaAdapter);
        // Submit sends whatever is selected so far. For example, province 5 with no city clicked
        // reports (5, 0, 0, province name).
        btnSubmit.setOnClickListener(v -> {
            dismiss();
            selectAreaCallBack.selectAreaSuccess(provinceId, cityId, areaId, areaName, selectType);
        });
    }

    @Override
    public void paramChangeSuccess() {

    }

    @Override
    public void getParamError() {

    }

    /*一级判断*/
    private AdapterView.OnItemClickListener onItemProvinceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // First level: the lower ids are cleared before branching. An entry with id 0 empties
            // lists two and three. Any other entry loads its children and highlights the first
            // city row, but leaves cityId at 0 until a city is clicked.
            CommonIKN commonIKN = presenter.getCityItem("one", position);
            provinceAdapter.itemSelect(position);
            cityId = 0;
            areaId = 0;
            areaName = commonIKN.getName();
            if (commonIKN.getId() == 0) {
                provinceId = 0;
                presenter.getCityList("two").clear();
                presenter.getCityList("three").clear();
                cityAdapter.notifyDataSetChanged();
            } else {
                presenter.getCitysBuPid("two", commonIKN.getId() + "");
                cityAdapter.itemSelect(0);
                presenter.getCityList("three").clear();
                cityAdapter.notifyDataSetChanged();
                provinceId = commonIKN.getId();
            }
            // Refreshed after both branches, because list "three" was cleared in each one.
            areaAdapter.notifyDataSetChanged();

        }
    };

    /*二级判断*/
    private AdapterView.OnItemClickListener onItemCityClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Second level: only the non-zero branch updates cityId. Choosing an id-0 row clears
            // the area list and keeps the earlier cityId.
            CommonIKN commonIKN = presenter.getCityItem("two", position);
            cityAdapter.itemSelect(position);
            areaId = 0;
            areaName = commonIKN.getName();
            if (commonIKN.getId() == 0) {
                presenter.getCityList("three").clear();
                areaAdapter.notifyDataSetChanged();
            } else {
                presenter.getCitysBuPid("three", commonIKN.getId() + "");
                areaAdapter.itemSelect(0);
                areaAdapter.notifyDataSetChanged();
                cityId = commonIKN.getId();
            }
        }

    };

    /*三级判断*/
    private AdapterView.OnItemClickListener onItemAreaClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Third level ends the selection at once, with no need to press submit. The item is
            // looked up twice, so its id and its name come from the same position.
            areaId = presenter.getCityItem("three", position).getId();
            areaAdapter.itemSelect(position);
            areaName = presenter.getCityItem("three", position).getName();
            dismiss();
            selectAreaCallBack.selectAreaSuccess(provinceId, cityId, areaId, areaName, selectType);
        }
    };

    /**
     * Receives the final ids, which are 0 for unchosen levels, plus the display name and the
     * selectType passed to the constructor.
     */
    public interface SelectAreaCallBack {
        void selectAreaSuccess(int provinceId, int cityId, int areaId, String areaName, String selectType);
    }
}
