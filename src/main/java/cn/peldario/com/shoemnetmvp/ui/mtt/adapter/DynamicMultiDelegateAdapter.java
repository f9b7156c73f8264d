/*
 * Binds DynamicBean activity entries into one of five row layouts keyed by img_type: 6 is
 * text-only, 5 and 4 show one image each in different layouts, 2 and 3 share a three-image layout,
 * and 1 is a video row. The constructor's MultiTypeDelegate returns img_type and the registrations
 * map it to layouts. convert switches on the same number to fill the avatar, title, name, read
 * count, date and an action line. The action line comes from did: a repost shows its reason, and
 * anything else goes through getType and gets an article or video suffix. The more button is a
 * child-click target only when can_del is 1.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.DynamicBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

/**
 * 动态 多布局adapter
 */

public class DynamicMultiDelegateAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {


    /**
     * Context for image loading in every bind, taken from the constructor.
     */
    private Context mContext;

    /**
     * img_type 2 and 3 both land on mtt_item_dynamic_four and in the same convert case, so
     * changing one layout means changing both.
     */
    public DynamicMultiDelegateAdapter(List<DynamicBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        setMultiTypeDelegate(new MultiTypeDelegate<DynamicBean>() {
            @Override
            protected int getItemType(DynamicBean dynamicBean) {
                //根据返回的return来选择相应的layoutId
                return dynamicBean.getImg_type();
            }
        });

        //多布局的加载
        getMultiTypeDelegate()
                .registerItemType(6, R.layout.mtt_item_dynamic_one)//无图
                .registerItemType(5, R.layout.mtt_item_dynamic_two)//一图
                .registerItemType(4, R.layout.mtt_item_dynamic_three)
                .registerItemType(3, R.layout.mtt_item_dynamic_four)//2图、3图
                .registerItemType(2, R.layout.mtt_item_dynamic_four)//2图、3图
                .registerItemType(1, R.layout.mtt_item_dynamic_five);//视频
    }

    /**
     * Forwards to the base class, which calls convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);

    }

    /**
     * The more button is cleared before the switch because holders are recycled; otherwise a row
     * that earlier showed a deletable entry would keep its click handler. The null check guards
     * against a layout that has no iv_more view.
     */
    @Override
    protected void convert(BaseViewHolder holder, DynamicBean bean) {
        View more = holder.getView(R.id.iv_more);
        if (more != null) {
            more.setOnClickListener(null);
        }
        switch (holder.getItemViewType()) {
            case 6://无图
                ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_head_portrait), bean.getAvatar());
                holder.setText(R.id.tv_news_title, bean.getNwe_title());
                holder.setText(R.id.tv_info, bean.getName());
                holder.setText(R.id.tv_scan_amount, bean.getView() + "阅读");
                holder.setText(R.id.tv_date, DateUtil.stampToDate(bean.getAdd_time(), "yyyy-MM-dd HH:mm"));

                // did 2 is a repost, whose line shows 转发： and the bean's reason instead of a verb
                // from getType; for example, did 3 gives 评论了文章.
                if (bean.getDid() == 2) {
                    holder.setText(R.id.tv_type, "转发：" + bean.getReason());
                } else {
                    holder.setText(R.id.tv_type, getType(bean) + "了文章");
                }
                // Only entries with can_del 1 re-attach the more button's child click that was
                // cleared at the top.
                if (bean.getCan_del() == 1) {
                    holder.addOnClickListener(R.id.iv_more);
                }

                break;
            case 5://一图
                ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_head_portrait), bean.getAvatar());
                holder.setText(R.id.tv_news_title, bean.getNwe_title());
                holder.setText(R.id.tv_info, bean.getName());
                holder.setText(R.id.tv_scan_amount, bean.getView() + "阅读");
                holder.setText(R.id.tv_date, DateUtil.stampToDate(bean.getAdd_time(), "yyyy-MM-dd HH:mm"));
                ImageLoaderUtils.display(mContext, holder.getView(R.id.iv_dynamic_image), bean.getNwe_pic1());
                if (bean.getDid() == 2) {
                    holder.setText(R.id.tv_type, "转发：" + bean.getReason());
                } else {
                    holder.setText(R.id.tv_type, getType(bean) + "了文章");
                }
                if (bean.getCan_del() == 1) {
                    holder.addOnClickListener(R.id.iv_more);
                }
                break;
            // img_type 4 binds exactly like 5, with one image in iv_dynamic_image, but it inflates
            // mtt_item_dynamic_three instead of mtt_item_dynamic_two.
            case 4:
                ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_head_portrait), bean.getAvatar());
                holder.setText(R.id.tv_news_title, bean.getNwe_title());
                holder.setText(R.id.tv_info, bean.getName());
                holder.setText(R.id.tv_scan_amount, bean.getView() + "阅读");
                holder.setText(R.id.tv_date, DateUtil.stampToDate(bean.getAdd_time(), "yyyy-MM-dd HH:mm"));
                ImageLoaderUtils.display(mContext, holder.getView(R.id.iv_dynamic_image), bean.getNwe_pic1());
                if (bean.getDid() == 2) {
                    holder.setText(R.id.tv_type, "转发：" + bean.getReason());
                } else {
                    holder.setText(R.id.tv_type, getType(bean) + "了文章");
                }
                if (bean.getCan_del() == 1) {
                    holder.addOnClickListener(R.id.iv_more);
                }
                break;
            case 3://2图 3图
            case 2:
                ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_head_portrait), bean.getAvatar());
                holder.setText(R.id.tv_news_title, bean.getNwe_title());
                holder.setText(R.id.tv_info, bean.getName());
                holder.setText(R.id.tv_scan_amount, bean.getView() + "阅读");
                holder.setText(R.id.tv_date, DateUtil.stampToDate(bean.getAdd_time(), "yyyy-MM-dd HH:mm"));

                // All three image views are filled from pic1 to pic3 for both img_type 2 and 3;
                // what shows for a missing picture depends on the image loader.
                ImageLoaderUtils.display(mContext, holder.getView(R.id.iv_dynamic_image1), bean.getNwe_pic1());
                ImageLoaderUtils.display(mContext, holder.getView(R.id.iv_dynamic_image2), bean.getNwe_pic2());
                ImageLoaderUtils.display(mContext, holder.getView(R.id.iv_dynamic_image3), bean.getNwe_pic3());
                if (bean.getDid() == 2) {
                    holder.setText(R.id.tv_type, "转发：" + bean.getReason());
                } else {
                    holder.setText(R.id.tv_type, getType(bean) + "了文章");
                }
                if (bean.getCan_del() == 1) {
                    holder.addOnClickListener(R.id.iv_more);
                }
                break;
            case 1:
                ImageLoaderUtils.displayRound(mContext, holder.getView(R.id.iv_head_portrait), bean.getAvatar());
                holder.setText(R.id.tv_news_title, bean.getNwe_title());
                holder.setText(R.id.tv_info, bean.getName());
                holder.setText(R.id.tv_scan_amount, bean.getView() + "阅读");
                holder.setText(R.id.tv_date, DateUtil.stampToDate(bean.getAdd_time(), "yyyy-MM-dd HH:mm"));
                final JZVideoPlayerStandard video = holder.getView(R.id.videoplayer);
                // Prepares the player in normal screen mode with an empty title, without starting
                // playback; the thumbnail is then loaded from nwe_pic1.
                video.setUp(bean.getNwe_video(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                ImageLoaderUtils.display(mContext, video.thumbImageView, bean.getNwe_pic1());

                if (bean.getDid() == 2) {
                    holder.setText(R.id.tv_type, "转发：" + bean.getReason());
                } else {
                    // Video rows use the 了视频 suffix, so a liked video reads 点赞了视频.
                    holder.setText(R.id.tv_type, getType(bean) + "了视频");
                }
                if (bean.getCan_del() == 1) {
                    holder.addOnClickListener(R.id.iv_more);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps did to the action verb: 1 is a like or a dislike chosen by like_type, 2 is a repost, 3
     * a comment, 4 a publish and 5 a favourite. Any other did yields an empty string, so the
     * caller's line becomes just 了文章 or 了视频.
     */
    public String getType(DynamicBean bean) {
        StringBuilder sb = new StringBuilder();
        switch (bean.getDid()) {
            case 1:
                // like_type 1 is a like, and every other like_type, including 0, counts as 踩, so
                // did 1 with like_type 0 renders 踩了文章.
                if (bean.getLike_type() == 1) {
                    sb.append("点赞");
                } else {
                    sb.append("踩");
                }
                break;
            case 2:
                sb.append("转发");
                break;
            case 3:
                sb.append("评论");
                break;
            case 4:
                sb.append("发布");
                break;
            case 5:
                sb.append("收藏");
                break;
        }
        return sb.toString();

    }
}
