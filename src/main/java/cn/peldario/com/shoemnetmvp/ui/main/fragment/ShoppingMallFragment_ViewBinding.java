package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.NoScrollGridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.view.BannerViewPager;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
    private ShoppingMallFragment target;
    private View viewTvModlingEquitment;
    private View viewTvShoeMakingTool;
    private View viewTvFaceEquitment;
    private View viewTvSewEquitment;
    private View viewTvShoeAccessories;
    private View viewTvAccessoriesConsumables;
    private View viewTvShoeOrbament;
    private View viewTvShoeConsumables;
    private View viewTvTestingMaching;
    private View viewIvMiddlePoster;
    private View viewTvAllClassification;

    public ShoppingMallFragment_ViewBinding(final ShoppingMallFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
                "field 'refreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner,
                "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.tv_modling_equitment,
                "field 'tvModlingEquitment' and method 'click'");
        target.tvModlingEquitment = Utils.castView(view, R.id.tv_modling_equitment,
                "field 'tvModlingEquitment'", TextView.class);
        viewTvModlingEquitment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shoe_making_tool,
                "field 'tvShoeMakingTool' and method 'click'");
        target.tvShoeMakingTool = Utils.castView(view, R.id.tv_shoe_making_tool,
                "field 'tvShoeMakingTool'", TextView.class);
        viewTvShoeMakingTool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_face_equitment,
                "field 'tvFaceEquitment' and method 'click'");
        target.tvFaceEquitment = Utils.castView(view, R.id.tv_face_equitment,
                "field 'tvFaceEquitment'", TextView.class);
        viewTvFaceEquitment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sew_equitment,
                "field 'tvSewEquitment' and method 'click'");
        target.tvSewEquitment = Utils.castView(view, R.id.tv_sew_equitment,
                "field 'tvSewEquitment'", TextView.class);
        viewTvSewEquitment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shoe_accessories,
                "field 'tvShoeAccessories' and method 'click'");
        target.tvShoeAccessories = Utils.castView(view, R.id.tv_shoe_accessories,
                "field 'tvShoeAccessories'", TextView.class);
        viewTvShoeAccessories = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_accessories_consumables,
                "field 'tvAccessoriesConsumables' and method 'click'");
        target.tvAccessoriesConsumables = Utils.castView(view, R.id.tv_accessories_consumables,
                "field 'tvAccessoriesConsumables'", TextView.class);
        viewTvAccessoriesConsumables = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shoe_orbament,
                "field 'tvShoeOrbament' and method 'click'");
        target.tvShoeOrbament = Utils.castView(view, R.id.tv_shoe_orbament,
                "field 'tvShoeOrbament'", TextView.class);
        viewTvShoeOrbament = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shoe_consumables,
                "field 'tvShoeConsumables' and method 'click'");
        target.tvShoeConsumables = Utils.castView(view, R.id.tv_shoe_consumables,
                "field 'tvShoeConsumables'", TextView.class);
        viewTvShoeConsumables = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_testing_maching,
                "field 'tvTestingMaching' and method 'click'");
        target.tvTestingMaching = Utils.castView(view, R.id.tv_testing_maching,
                "field 'tvTestingMaching'", TextView.class);
        viewTvTestingMaching = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_middle_poster,
                "field 'ivMiddlePoster' and method 'click'");
        target.ivMiddlePoster = Utils.castView(view, R.id.iv_middle_poster,
                "field 'ivMiddlePoster'", ImageView.class);
        viewIvMiddlePoster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_classification,
                "field 'tvAllClassification' and method 'click'");
        target.tvAllClassification = Utils.castView(view, R.id.tv_all_classification,
                "field 'tvAllClassification'", TextView.class);
        viewTvAllClassification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.gvLeastGoods = Utils.findRequiredViewAsType(source, R.id.gv_least_goods,
                "field 'gvLeastGoods'", NoScrollGridView.class);
        target.llPromotionalGoods = Utils.findRequiredViewAsType(source, R.id.ll_promotional_goods,
                "field 'llPromotionalGoods'", LinearLayout.class);
        target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart,
                "field 'tvCart'", TextView.class);
        target.gvPromotionGoods = Utils.findRequiredViewAsType(source, R.id.gv_promotion_goods,
                "field 'gvPromotionGoods'", NoScrollGridView.class);
        target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify,
                "field 'llClassify'", LinearLayout.class);
        target.gvClassify = Utils.findRequiredViewAsType(source, R.id.gv_classify,
                "field 'gvClassify'", NoScrollGridView.class);
        target.hsvPromotionalGoods = Utils.findRequiredViewAsType(source, R.id.hsv_promotional_goods,
                "field 'hsvPromotionalGoods'", HorizontalScrollView.class);
        target.test_button = Utils.findRequiredViewAsType(source, R.id.test_button,
                "field 'test_button'", Button.class);
        target.shopping_search_bar = Utils.findRequiredViewAsType(source, R.id.shopping_search_bar,
                "field 'shopping_search_bar'", LinearLayout.class);
        target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.bannerViewPager,
                "field 'bannerViewPager'", BannerViewPager.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search,
                "field 'tvSearch'", TextView.class);
        target.tv_search_camera = Utils.findRequiredViewAsType(source, R.id.tv_search_camera,
                "field 'tv_search_camera'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShoppingMallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.banner = null;
        target.tvModlingEquitment = null;
        target.tvShoeMakingTool = null;
        target.tvFaceEquitment = null;
        target.tvSewEquitment = null;
        target.tvShoeAccessories = null;
        target.tvAccessoriesConsumables = null;
        target.tvShoeOrbament = null;
        target.tvShoeConsumables = null;
        target.tvTestingMaching = null;
        target.ivMiddlePoster = null;
        target.tvAllClassification = null;
        target.gvLeastGoods = null;
        target.llPromotionalGoods = null;
        target.tvCart = null;
        target.gvPromotionGoods = null;
        target.llClassify = null;
        target.gvClassify = null;
        target.hsvPromotionalGoods = null;
        target.test_button = null;
        target.shopping_search_bar = null;
        target.bannerViewPager = null;
        target.tvSearch = null;
        target.tv_search_camera = null;

        viewTvModlingEquitment.setOnClickListener(null);
        viewTvModlingEquitment = null;
        viewTvShoeMakingTool.setOnClickListener(null);
        viewTvShoeMakingTool = null;
        viewTvFaceEquitment.setOnClickListener(null);
        viewTvFaceEquitment = null;
        viewTvSewEquitment.setOnClickListener(null);
        viewTvSewEquitment = null;
        viewTvShoeAccessories.setOnClickListener(null);
        viewTvShoeAccessories = null;
        viewTvAccessoriesConsumables.setOnClickListener(null);
        viewTvAccessoriesConsumables = null;
        viewTvShoeOrbament.setOnClickListener(null);
        viewTvShoeOrbament = null;
        viewTvShoeConsumables.setOnClickListener(null);
        viewTvShoeConsumables = null;
        viewTvTestingMaching.setOnClickListener(null);
        viewTvTestingMaching = null;
        viewIvMiddlePoster.setOnClickListener(null);
        viewIvMiddlePoster = null;
        viewTvAllClassification.setOnClickListener(null);
        viewTvAllClassification = null;
    }
}
