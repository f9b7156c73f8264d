/*
 * Shows the news feed of one category tab, giving each NewsBean one of seven row layouts according
 * to its img_type. The delegate keeps img_type 1 to 6 and 10 as the view type and folds every
 * other value into 999. Each view type is then registered to a layout. convert switches on the
 * view type to fill the title, author, time and, where the layout has them, a comment count, one
 * or three images, a large image or a video player. Type 10 rows use the advert layout and get no
 * comment count, while types 6 and 999 have no case of their own and are filled by the default
 * branch.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.Arrays;
import java.util.List;

/**
 * Description: <RecyclerView分类多样式的Adapter><br>
 */

public class NewsTabMultiDelegateAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {
    /**
     * Context used by ImageLoaderUtils for each picture and video thumbnail.
     */
    private Context mContext;

    public NewsTabMultiDelegateAdapter(List<NewsBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        // Must run before the registerItemType chain, which configures this same delegate.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsBean>() {
            @Override
            protected int getItemType(NewsBean newsBean) {
                // 未列出的类型统一按 999 处理
                List<Integer> defaultImage= Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6, 10});
                // For example, img_type 10 stays 10 and gets the advert layout, and 7 becomes 999
                // and gets the text-only news_one layout. The list is rebuilt on every call.
                return defaultImage.contains(newsBean.getImg_type()) ? newsBean.getImg_type() : 999;
            }
        });
        // 6 and 999 share news_one, and 2 and 3 share news_four, so each pair needs the same view
        // ids in convert.
        getMultiTypeDelegate()
                .registerItemType(10, R.layout.mtt_item_adv_one)
                .registerItemType(999, R.layout.mtt_item_news_one)
                .registerItemType(6, R.layout.mtt_item_news_one)
                .registerItemType(5, R.layout.mtt_item_news_two)
                .registerItemType(4, R.layout.mtt_item_news_three)
                .registerItemType(2, R.layout.mtt_item_news_four)
                .registerItemType(3, R.layout.mtt_item_news_four)
                .registerItemType(1, R.layout.mtt_item_news_five);
    }


    /**
     * Adds nothing to the base binding, which passes the holder and item to convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // 6 and 999 have no case here and are filled by the default branch.
        switch (helper.getItemViewType()){
            case 1: //显示视频
                helper.setText(R.id.tv_news_title,item.getTitle());
                helper.setText(R.id.tv_author,item.getAuthorname());
                // The count is followed by "评论" ("comments"), so 12 displays as 12评论.
                helper.setText(R.id.tv_comment_number,item.getComment()+"评论");
                // Uses the modification time with stampToString, not the issue time and fixed
                // pattern used in the collection list.
                helper.setText(R.id.tv_time,DateUtil.stampToString(item.getMtime()));
                JZVideoPlayerStandard videoPlayer=helper.getView(R.id.videoplayer);
                // Binds the video URL with an empty title before the cover is loaded from pic1
                // below.
                videoPlayer.setUp(item.getVideo()
                        , 1, "");
                ImageLoaderUtils.display(mContext, videoPlayer.thumbImageView, item.getPic1());
                break;
            case 2:
            case 3: // 显示三张图片
                helper.setText(R.id.tv_news_title,item.getTitle());
                helper.setText(R.id.tv_author,item.getAuthorname());
                helper.setText(R.id.tv_comment_number,item.getComment()+"评论");
                helper.setText(R.id.tv_time,DateUtil.stampToString(item.getMtime()));
                   // pic1, pic2 and pic3 fill the three image slots in order.
                   ImageLoaderUtils.display(mContext,helper.getView(R.id.iv_image1),item.getPic1());
                   ImageLoaderUtils.display(mContext,helper.getView(R.id.iv_image2),item.getPic2());
                   ImageLoaderUtils.display(mContext,helper.getView(R.id.iv_image3),item.getPic3());
                break;

            // Cases 5 and 4 set the same fields but write the picture to different view ids,
            // iv_image and iv_big_image, matching their layouts.
            case 5: // 显示一张图片
                helper.setText(R.id.tv_news_title,item.getTitle());
                ImageLoaderUtils.display(mContext,helper.getView(R.id.iv_image),item.getPic1());
                helper.setText(R.id.tv_author,item.getAuthorname());
                helper.setText(R.id.tv_comment_number,item.getComment()+"评论");
                helper.setText(R.id.tv_time,DateUtil.stampToString(item.getMtime()));
                break;
            case 4: // 显示一张大图
                helper.setText(R.id.tv_news_title,item.getTitle());
                ImageLoaderUtils.display(mContext,helper.getView(R.id.iv_big_image),item.getPic1());
                helper.setText(R.id.tv_author,item.getAuthorname());
                helper.setText(R.id.tv_comment_number,item.getComment()+"评论");
                helper.setText(R.id.tv_time,DateUtil.stampToString(item.getMtime()));
                break;
            // The advert row fills title, large image, author and time, but sets no comment count.
            case 10:
                helper.setText(R.id.tv_news_title, item.getTitle());
                ImageLoaderUtils.display(mContext,helper.getView(R.id.iv_big_image),item.getPic1());
                helper.setText(R.id.tv_author, item.getAuthorname());
                helper.setText(R.id.tv_time, DateUtil.stampToString(item.getMtime()));
                break;
            // Reached by types 6 and 999, both laid out with news_one, which gets text only.
            default:
                helper.setText(R.id.tv_news_title,item.getTitle());
                helper.setText(R.id.tv_author,item.getAuthorname());
                helper.setText(R.id.tv_comment_number,item.getComment()+"评论");
                helper.setText(R.id.tv_time,DateUtil.stampToString(item.getMtime()));
                break;
        }
    }
}
