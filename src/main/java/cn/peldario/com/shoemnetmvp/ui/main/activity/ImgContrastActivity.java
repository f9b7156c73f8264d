/*
 * Shows an image read from a file path beside a grid of goods that a server comparison returns for
 * it, filtered by a category tab. Three intent extras drive it: ifid and cid go into the request,
 * and the file path supplies both the page background and the preview image. Choosing a tab stores
 * cid, restyles the four tabs and fetches again. Each response either shows the empty view or
 * rebuilds the grid adapter over the new list, and tapping a grid item opens the goods detail
 * screen with that item's goods id.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ImgContrastBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImgContrastActivity  extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_contrast;
    }

    @Override
    public void initPresenter() {

    }
    @BindView(R.id.contrast_img)
    SimpleDraweeView contrast_img;
    @BindView(R.id.contrast_goods_list)
    GridView contrast_goods_list;
    @BindView(R.id.contrast_close)
    ImageView contrast_close;
    @BindView(R.id.check_all)
    TextView check_all;
    @BindView(R.id.check_xd)
    TextView check_xd;
    @BindView(R.id.check_sk)
    TextView check_sk;
    @BindView(R.id.check_other)
    TextView check_other;
    @BindView(R.id.mrc_empty)
    LinearLayout mrc_empty;

    private String ifid;
    private String cid="";
    private String picturePath;

    @Override
    public void initView() {
        // Missing extras come back as null; a null cid skips tab highlighting and is still passed
        // to the request.
        ifid=getIntent().getStringExtra("ifid");
        cid=getIntent().getStringExtra("cid");
        if(cid!=null){
            // All tabs are reset first so that at most one ends up highlighted; a cid matching
            // none of the four cases leaves every tab plain.
            initCidTextColor();
            Drawable mbackground = mContext.getResources().getDrawable(R.drawable.mrc_shape_red_color_bg);
            switch (cid){
                case "all":
                    check_all.setBackground(mbackground);
                    check_all.setTextColor(Color.WHITE);
                    break;
                case "xd":
                    check_xd.setBackground(mbackground);
                    check_xd.setTextColor(Color.WHITE);
                    break;
                case "sk":
                    check_sk.setBackground(mbackground);
                    check_sk.setTextColor(Color.WHITE);
                    break;
                case "other":
                    check_other.setBackground(mbackground);
                    check_other.setTextColor(Color.WHITE);
                    break;
            }
        }
        picturePath=getIntent().getStringExtra("picth");
        // decodeFile returns null when the path cannot be decoded, and the drawable then draws
        // nothing, so the background stays empty instead of failing.
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        LinearLayout background=findViewById(R.id.contrast_bg);
        background.setBackground(bd);
        Uri uri = Uri.parse("file://"+picturePath);
        contrast_img.setImageURI(uri);
        getContrastData();
        contrast_goods_list.setOnItemClickListener((parent, view, position, id) -> {
            Bundle data=new Bundle();
            // The position indexes goodsLists, which holds the list last shown in the grid; the
            // goods id is sent as a string under gid.
            data.putString("gid",""+goodsLists.get(position).getGoods_id());
            startActivity(GoodsDetailActivity.class,data);
        });
        contrast_close.setOnClickListener(v -> finish());
        check_all.setOnClickListener(v -> clickCid("all"));
        check_xd.setOnClickListener(v -> clickCid("xd"));
        check_sk.setOnClickListener(v -> clickCid("sk"));
        check_other.setOnClickListener(v -> clickCid("other"));
    }
    /**
     * Stores the chosen category, restyles the tabs the same way initView does, then refetches so
     * the grid matches the tab.
     */
    private void clickCid(String cid){
        this.cid=cid;
        initCidTextColor();
        Drawable mbackground = mContext.getResources().getDrawable(R.drawable.mrc_shape_red_color_bg);
        switch (cid){
            case "all":
                check_all.setBackground(mbackground);
                check_all.setTextColor(Color.WHITE);
                break;
            case "xd":
                check_xd.setBackground(mbackground);
                check_xd.setTextColor(Color.WHITE);
                break;
            case "sk":
                check_sk.setBackground(mbackground);
                check_sk.setTextColor(Color.WHITE);
                break;
            case "other":
                check_other.setBackground(mbackground);
                check_other.setTextColor(Color.WHITE);
                break;
        }
        getContrastData();
    }
    /**
     * Resets all four tabs to the white background and dark gray text before one of them is
     * highlighted.
     */
    private void initCidTextColor(){
        Drawable mbackground = mContext.getResources().getDrawable(R.drawable.mrc_shape_white_color_bg);
        check_all.setBackground(mbackground);
        check_all.setTextColor(Color.DKGRAY);
        check_xd.setBackground(mbackground);
        check_xd.setTextColor(Color.DKGRAY);
        check_sk.setBackground(mbackground);
        check_sk.setTextColor(Color.DKGRAY);
        check_other.setBackground(mbackground);
        check_other.setTextColor(Color.DKGRAY);
    }
    @Override
    public void setToolbar() {

    }
    private List<ImgContrastBean> goodsLists;
    private CommonAdapter<ImgContrastBean> adapter;
    /**
     * Each call sends the current ifid and cid. A response replaces the list and the adapter
     * entirely, and an error only shows the server message in a short toast.
     */
    private void getContrastData() {
        ApiHelper.getDefault(1).ImgContrast(ifid,cid)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<ImgContrastBean>>(mContext, true) {
                    @Override
                    protected void _onNext(List<ImgContrastBean> list) {
                        // A null or empty list shows the empty view and hides the grid.
                        if(list==null||list.size()==0){
                            mrc_empty.setVisibility(View.VISIBLE);
                            contrast_goods_list.setVisibility(View.GONE);
                        }else {
                            mrc_empty.setVisibility(View.GONE);
                            contrast_goods_list.setVisibility(View.VISIBLE);
                        }
                                // Clearing empties the previous list object before the field is
                                // pointed at the new one.
                                if (goodsLists != null)
                                    goodsLists.clear();
                                goodsLists = list;
                                adapter = new CommonAdapter<ImgContrastBean>(mContext, goodsLists, R.layout.item_home_least_goods) {

                                    @Override
                                    public void convert(ViewHolder holder, ImgContrastBean bean, int position) {
                                        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
                                        // Prices are shown with a ￥ prefix; for example, 128 shows
                                        // as ￥128.
                                        holder.setText(R.id.tv_goods_price,"￥"+bean.getGoods_price());
                                        ImageLoaderUtils.display(mContext, holder.getView(R.id.iv_goods),bean.getGoods_image());
                                    }
                                };
                                contrast_goods_list.setAdapter(adapter);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }
}
