/*
 * Shows a feed of HomePageBean items in a RecyclerView, choosing each row's layout from the item's
 * img_type and filling it with the item's data. The constructor maps types 1 to 6 onto five
 * layouts, and convert then switches on the same type. Every branch fills a common header with the
 * avatar, title, a name, the view count and the date. The branches differ in their media: type 6
 * shows none, types 5 and 4 show one image, types 3 and 2 show three images, and type 1 shows a
 * video player. The more button responds to clicks only for items with can_del equal to 1.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.HomePageBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

public class ArticalMultiDelegateAdapter extends BaseQuickAdapter<HomePageBean, BaseViewHolder> {

    /**
     * Used only for the image loader calls in convert.
     */
    private Context mContext;

    public ArticalMultiDelegateAdapter(List<HomePageBean> dataList, Context context) {
        super(dataList);
        mContext = context;
        // The row's view type is the item's img_type itself, so an item with img_type 3 gets view
        // type 3 and the mtt_item_dynamic_four layout.
        setMultiTypeDelegate(new MultiTypeDelegate<HomePageBean>() {
            @Override
            protected int getItemType(HomePageBean tweet) {
                return tweet.getImg_type();
            }
        });

        // Types 3 and 2 share one layout, which is why convert handles them in a single branch.
        // Each branch in convert only uses ids found in the layout registered for its type.
        getMultiTypeDelegate()
                .registerItemType(6, R.layout.mtt_item_dynamic_one)
                .registerItemType(5, R.layout.mtt_item_dynamic_two)
                .registerItemType(4, R.layout.mtt_item_dynamic_three)
                .registerItemType(3, R.layout.mtt_item_dynamic_four)
                .registerItemType(2, R.layout.mtt_item_dynamic_four)
                .registerItemType(1, R.layout.mtt_item_dynamic_five);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        // Adds nothing to the base binding, which goes on to call convert.
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean item) {
        // The holder's view type is the img_type chosen by the delegate, so the branch always
        // matches the layout the holder was inflated from.
        switch (helper.getItemViewType()) {

            case 6:
                ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait), item.getAvatar());

                helper.setText(R.id.tv_news_title, item.getTitle());
                helper.setText(R.id.tv_info, item.getAuthorname());
                // The count is joined to the literal suffix, so a view value of 120 shows as
                // "120阅读".
                helper.setText(R.id.tv_scan_amount, item.getView() + "阅读");
                // The item's mtime is formatted with the pattern year-month-day hour:minute, for
                // example 2018-03-05 14:07.
                helper.setText(R.id.tv_date, DateUtil.stampToDate(item.getMtime(), "yyyy-MM-dd HH:mm"));

                // The type label is hidden in every branch.
                helper.getView(R.id.tv_type).setVisibility(View.GONE);
                // Only deletable items register iv_more as a child click routed to the adapter's
                // child click listener. Otherwise the listener is set to null, because a recycled
                // holder may still carry the listener from a deletable item it showed before.
                if (item.getCan_del() == 1) {
                    helper.addOnClickListener(R.id.iv_more);
                } else {
                    helper.getView(R.id.iv_more).setOnClickListener(null);
                }
                break;

            case 5:
                ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait), item.getAvatar());

                helper.setText(R.id.tv_news_title, item.getTitle());
                helper.setText(R.id.tv_info, item.getAuthorname());
                helper.setText(R.id.tv_scan_amount, item.getView() + "阅读");
                helper.setText(R.id.tv_date, DateUtil.stampToDate(item.getMtime(), "yyyy-MM-dd HH:mm"));

                // Type 5 shows only the first picture.
                ImageLoaderUtils.display(mContext, helper.getView(R.id.iv_dynamic_image), item.getPic1());
                helper.getView(R.id.tv_type).setVisibility(View.GONE);
                if (item.getCan_del() == 1) {
                    helper.addOnClickListener(R.id.iv_more);
                } else {
                    helper.getView(R.id.iv_more).setOnClickListener(null);
                }
                break;

            case 4:
                ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait), item.getAvatar());

                helper.setText(R.id.tv_news_title, item.getTitle());
                helper.setText(R.id.tv_info, item.getAuthorname());
                helper.setText(R.id.tv_scan_amount, item.getView() + "阅读");
                helper.setText(R.id.tv_date, DateUtil.stampToDate(item.getMtime(), "yyyy-MM-dd HH:mm"));

                // Same fields as type 5, but placed in the mtt_item_dynamic_three layout.
                ImageLoaderUtils.display(mContext, helper.getView(R.id.iv_dynamic_image), item.getPic1());
                helper.getView(R.id.tv_type).setVisibility(View.GONE);
                if (item.getCan_del() == 1) {
                    helper.addOnClickListener(R.id.iv_more);
                } else {
                    helper.getView(R.id.iv_more).setOnClickListener(null);
                }
                break;

            case 3:
            case 2:
                ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait), item.getAvatar());

                helper.setText(R.id.tv_news_title, item.getTitle());
                helper.setText(R.id.tv_info, item.getAuthorname());
                helper.setText(R.id.tv_scan_amount, item.getView() + "阅读");
                helper.setText(R.id.tv_date, DateUtil.stampToDate(item.getMtime(), "yyyy-MM-dd HH:mm"));

                // The three image slots take pic1, pic2 and pic3 in order.
                ImageLoaderUtils.display(mContext, helper.getView(R.id.iv_dynamic_image1), item.getPic1());
                ImageLoaderUtils.display(mContext, helper.getView(R.id.iv_dynamic_image2), item.getPic2());
                ImageLoaderUtils.display(mContext, helper.getView(R.id.iv_dynamic_image3), item.getPic3());
                helper.getView(R.id.tv_type).setVisibility(View.GONE);
                if (item.getCan_del() == 1) {
                    helper.addOnClickListener(R.id.iv_more);
                } else {
                    helper.getView(R.id.iv_more).setOnClickListener(null);
                }
                break;

            case 1:
                ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait), item.getAvatar());

                helper.setText(R.id.tv_news_title, item.getTitle());
                // Unlike the other branches, the video row shows getName rather than
                // getAuthorname.
                helper.setText(R.id.tv_info, item.getName());
                helper.setText(R.id.tv_scan_amount, item.getView() + "阅读");
                helper.setText(R.id.tv_date, DateUtil.stampToDate(item.getMtime(), "yyyy-MM-dd HH:mm"));

                JZVideoPlayerStandard jzVideoPlayerStandard = helper.getView(R.id.videoplayer);
                // Points the player at the item's video source each time the row is bound, so a
                // recycled player does not keep the previous item's video.
                jzVideoPlayerStandard.setUp(item.getVideo(), 0, "");
                // The player's thumbnail is loaded from pic1 and is shown in the player's
                // thumbnail view.
                ImageLoaderUtils.display(mContext, jzVideoPlayerStandard.thumbImageView, item.getPic1());
                helper.getView(R.id.tv_type).setVisibility(View.GONE);
                if (item.getCan_del() == 1) {
                    helper.addOnClickListener(R.id.iv_more);
                } else {
                    helper.getView(R.id.iv_more).setOnClickListener(null);
                }
                break;

        }


    }

}
