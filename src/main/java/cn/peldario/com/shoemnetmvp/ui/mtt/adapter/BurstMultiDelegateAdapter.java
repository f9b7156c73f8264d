/*
 * Binds a list of NewsBean items into one of three row layouts chosen by the bean's img_type: 6
 * gives a text-only row, 2 to 5 share one image row, and 1 gives a video row. The constructor
 * installs a MultiTypeDelegate that returns img_type and registers a layout for each type, so the
 * library inflates the matching layout and convert then switches on the same number to fill it.
 * Every branch builds the same tagged title, date, author line and review-status label from the
 * bean's examine code. Every branch also registers iv_item and iv_more as child-click targets,
 * which the adapter's child-click listener receives. The context passed in is kept for resources
 * and image loading.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.SpannableStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

/**
 * 爆料 多布局adapter
 */

public class BurstMultiDelegateAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {


    /**
     * Supplies colours, drawables and the image loader's context on every bind; it comes from the
     * constructor, not from the views being bound.
     */
    private Context mContext;

    /**
     * The data list is handed to the base adapter, and the delegate and layout registrations are
     * set up here, before any item is bound. Types 2, 3, 4 and 5 all map to the same image layout,
     * so they differ only in number, not in row.
     */
    public BurstMultiDelegateAdapter(List<NewsBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        // convert switches on this same value, so the numbers registered below and the cases in
        // convert have to stay in step.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsBean>() {
            @Override
            protected int getItemType(NewsBean newsBean) {
                //根据返回的return来选择相应的layoutId
                return newsBean.getImg_type();
            }
        });

        //多布局的加载
        getMultiTypeDelegate()
                .registerItemType(6, R.layout.mtt_item_burst_txt)
                .registerItemType(5, R.layout.mtt_item_burst_image)
                .registerItemType(4, R.layout.mtt_item_burst_image)
                .registerItemType(3, R.layout.mtt_item_burst_image)
                .registerItemType(2, R.layout.mtt_item_burst_image)
                .registerItemType(1, R.layout.mtt_item_burst_video);
    }

    /**
     * Only forwards to the base class, which resolves the item at the position and calls convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    /**
     * Fills a row according to its view type, which equals the bean's img_type from the delegate.
     * Holders are recycled, so each branch resets the status label's listener and rewrites its
     * icon, colour and text before deciding whether the label is clickable.
     */
    @Override
    protected void convert(BaseViewHolder holder, NewsBean bean) {
        switch (holder.getItemViewType()) {
            // Text-only row: no news image, only the tagged title, date, avatar, author and
            // status.
            case 6://无图
                // Builds the title as the '#爆料#' tag segment followed by the bean's title. The
                // red_tab colour is set on the builder while the tag is the current segment,
                // before the title is appended.
                holder.setText(R.id.tv_news_title, SpannableStringUtils
                        .getBuilder("#爆料#")
                        .setForegroundColor(mContext.getResources().getColor(R.color.red_tab))
                        .append(bean.getTitle())
                        .create());

                // mtime is formatted with the pattern yyyy-MM-dd HH:mm, giving a date and a time
                // to the minute.
                holder.setText(R.id.tv_date, DateUtil.stampToDate(bean.getMtime(), "yyyy-MM-dd HH:mm"));
                //加载网络图片
                ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_head_portrait), AppConstants.avatar);
                // The avatar loaded just above is the shared AppConstants.avatar for every row,
                // not a per-item picture; the author line puts 来自 before the name.
                holder.setText(R.id.tv_authorname, "来自" + bean.getAuthorname());
                TextView tv3 = holder.getView(R.id.tv_status);
                // A recycled holder may still carry the click handler attached when a rejected
                // item was bound here. Clearing it leaves the label inert unless this item is
                // rejected too (examine 2), which adds it again below.
                tv3.setOnClickListener(null);
                // examine 0 and 3 both show the under-review label with the red tip icon, 1 shows
                // completed in mtt_text colour with icon_tip, and 2 shows failed plus a
                // view-reason suffix. Any other value leaves the label's text, icon and colour as
                // the previous bind left them.
                if (bean.getExamine() == 0 || bean.getExamine() == 3) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_tip_red);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv3.setCompoundDrawables(drawable, null, null, null);
                    tv3.setTextColor(mContext.getResources().getColor(R.color.red_tab));
                    tv3.setText("审核中");
                } else if (bean.getExamine() == 1) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_tip);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv3.setCompoundDrawables(drawable, null, null, null);
                    tv3.setTextColor(mContext.getResources().getColor(R.color.mtt_text));
                    tv3.setText("审核完成");

                } else if (bean.getExamine() == 2) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_tip_red);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv3.setCompoundDrawables(drawable, null, null, null);
                    tv3.setTextColor(mContext.getResources().getColor(R.color.red_tab));
                    // Two segments: 审核失败 in red_tab, then [查看原因] in text1, so the reason part
                    // reads in a different colour.
                    tv3.setText(SpannableStringUtils
                            .getBuilder("审核失败")
                            .setForegroundColor(mContext.getResources().getColor(R.color.red_tab))
                            .append("[查看原因]")
                            .setForegroundColor(mContext.getResources().getColor(R.color.text1))
                            .create());
                    // Only rejected items make the status label a child-click target, so a tap on
                    // it reaches the adapter's child-click listener just for those rows.
                    holder.addOnClickListener(R.id.tv_status);
                }
                // iv_item and iv_more are registered on every bind of this branch regardless of
                // status.
                holder.addOnClickListener(R.id.iv_item);
                holder.addOnClickListener(R.id.iv_more);

                break;
            // Image rows: img_type 2 to 5 share one layout and the same code, and only pic1 is
            // loaded, whatever the count.
            case 5:
            case 4:
            case 3:
            case 2:
                holder.setText(R.id.tv_news_title, SpannableStringUtils
                        .getBuilder("#爆料#")
                        .setForegroundColor(mContext.getResources().getColor(R.color.red_tab))
                        .append(bean.getTitle())
                        .create());
                ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_head_portrait), AppConstants.avatar);
                // pic1 goes into the single news image view; pic2 and later are not read here.
                ImageLoaderUtils.display(mContext, holder.getView(R.id.iv_news_image), bean.getPic1());

                holder.setText(R.id.tv_date, DateUtil.stampToDate(bean.getMtime(), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_authorname, "来自" + bean.getAuthorname());
                TextView tv = holder.getView(R.id.tv_status);
                // Cleared for the same recycling reason as in the text-only branch.
                tv.setOnClickListener(null);
                if (bean.getExamine() == 0 || bean.getExamine() == 3) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_tip_red);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv.setCompoundDrawables(drawable, null, null, null);
                    tv.setTextColor(mContext.getResources().getColor(R.color.red_tab));
                    tv.setText("审核中");
                } else if (bean.getExamine() == 1) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_tip);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv.setCompoundDrawables(drawable, null, null, null);
                    tv.setTextColor(mContext.getResources().getColor(R.color.mtt_text));
                    tv.setText("审核完成");

                } else if (bean.getExamine() == 2) {

                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_tip_red);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv.setCompoundDrawables(drawable, null, null, null);
                    tv.setTextColor(mContext.getResources().getColor(R.color.red_tab));
                    tv.setText(SpannableStringUtils
                            .getBuilder("审核失败")
                            .setForegroundColor(mContext.getResources().getColor(R.color.red_tab))
                            .append("[查看原因]")
                            .setForegroundColor(mContext.getResources().getColor(R.color.text1))
                            .create());
                    holder.addOnClickListener(R.id.tv_status);
                }
                holder.addOnClickListener(R.id.iv_item);
                holder.addOnClickListener(R.id.iv_more);
                break;
            // Video row: status handling matches the other branches, then the player is prepared
            // for the bean's video.
            case 1:
                holder.setText(R.id.tv_news_title, SpannableStringUtils
                        .getBuilder("#爆料#")
                        .setForegroundColor(mContext.getResources().getColor(R.color.red_tab))
                        .append(bean.getTitle())
                        .create());
                holder.setText(R.id.tv_date, DateUtil.stampToDate(bean.getMtime(), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_authorname, "来自" + bean.getAuthorname());
                TextView tv1 = holder.getView(R.id.tv_status);
                tv1.setOnClickListener(null);
                if (bean.getExamine() == 0 || bean.getExamine() == 3) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_tip_red);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv1.setCompoundDrawables(drawable, null, null, null);
                    tv1.setTextColor(mContext.getResources().getColor(R.color.red_tab));
                    tv1.setText("审核中");
                } else if (bean.getExamine() == 1) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_tip);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv1.setCompoundDrawables(drawable, null, null, null);
                    tv1.setTextColor(mContext.getResources().getColor(R.color.mtt_text));
                    tv1.setText("审核完成");

                } else if (bean.getExamine() == 2) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_tip_red);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv1.setCompoundDrawables(drawable, null, null, null);
                    tv1.setTextColor(mContext.getResources().getColor(R.color.red_tab));
                    tv1.setText(SpannableStringUtils
                            .getBuilder("审核失败")
                            .setForegroundColor(mContext.getResources().getColor(R.color.red_tab))
                            .append("[查看原因]")
                            .setForegroundColor(mContext.getResources().getColor(R.color.text1))
                            .create());
                    holder.addOnClickListener(R.id.tv_status);
                }
                final JZVideoPlayerStandard video = holder.getView(R.id.videoplayer);
                // setUp takes the video source, the list screen mode and an empty title; it only
                // prepares the player and does not start playback.
                video.setUp(bean.getVideo(), JZVideoPlayerStandard.SCREEN_WINDOW_LIST, "");
                // The thumbnail shown before playback is pic1, loaded into the player's own
                // thumbImageView.
                ImageLoaderUtils.display(mContext, video.thumbImageView, bean.getPic1());
                ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_head_portrait), AppConstants.avatar);
                holder.addOnClickListener(R.id.iv_item);
                holder.addOnClickListener(R.id.iv_more);
                break;
            // Types with no case here bind nothing.
            default:
                break;
        }
    }
}
