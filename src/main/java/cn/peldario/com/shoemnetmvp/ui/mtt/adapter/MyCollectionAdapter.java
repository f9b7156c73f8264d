/*
 * Shows the user's saved articles as a list, picking one of three row layouts from each NewsBean's
 * img_type. The constructor sets up a MultiTypeDelegate that turns img_type into a view type, then
 * ties each view type to a layout. When a row is bound, convert switches on that same view type to
 * fill the avatar, author, title and date, plus a video player or a single image where the layout
 * has one. Every row type also registers its iv_more view for child clicks, so the host can react
 * to that button.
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

import java.util.List;

/**
 * Description: <我的收藏文章列表的适配器><br>
 */

public class MyCollectionAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {
    /**
     * Context handed to ImageLoaderUtils for every avatar, image and thumbnail load in convert.
     */
    private Context mContext;

    public MyCollectionAdapter(List<NewsBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        // The delegate has to be set before registerItemType below, because getMultiTypeDelegate
        // returns this instance. For example, img_type 3 maps to view type 3 and the
        // collection_two layout, while img_type 0 or 7 maps to 6.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsBean>() {
            @Override
            protected int getItemType(NewsBean newsBean) {
                // Only 1 to 6 have a layout registered below; any other img_type (an advert's 10,
                // say) shows as text only, as type 6 does.
                return newsBean.getImg_type() >= 1 && newsBean.getImg_type() <= 5 ? newsBean.getImg_type() : 6;
            }
        });
        // Types 2 to 5 share one layout, so convert fills them in a single case, and only type 1's
        // layout holds the video player.
        getMultiTypeDelegate()
                .registerItemType(6, R.layout.mtt_item_collection_one)
                .registerItemType(5, R.layout.mtt_item_collection_two)
                .registerItemType(4, R.layout.mtt_item_collection_two)
                .registerItemType(3, R.layout.mtt_item_collection_two)
                .registerItemType(2, R.layout.mtt_item_collection_two)
                .registerItemType(1, R.layout.mtt_item_collection_three);
    }

    /**
     * Adds nothing to the base binding, which in turn calls convert with the holder and the item
     * at position i.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // getItemType only ever returns 1 to 6, and each of those values has a case here, so no
        // row is left unfilled.
        switch (helper.getItemViewType()){
          case  1: //显示视频
              ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait),item.getMember_avatar());
              helper.setText(R.id.tv_username,item.getAuthorname());
              helper.setText(R.id.tv_news_title,item.getTitle());
              // Issue time is formatted with an explicit minute-precision pattern, for example
              // 2000-01-31 08:05.
              helper.setText(R.id.tv_date,DateUtil.stampToDate(item.getIssuetime(),"yyyy-MM-dd HH:mm"));
              JZVideoPlayerStandard videoPlayer=helper.getView(R.id.videoplayer);
              // Binds the video URL with an empty title; the history list passes 0 rather than 1
              // as the second argument.
              videoPlayer.setUp(item.getVideo()
                      , 1, "");
              // The cover frame comes from pic1 and is loaded into the player's own thumbnail
              // view.
              ImageLoaderUtils.display(mContext, videoPlayer.thumbImageView, item.getPic1());
              // Clicks on iv_more reach the adapter's item-child-click listener instead of the
              // whole-row click.
              helper.addOnClickListener(R.id.iv_more);
              break;
            case 2:
            case 3:
            case 4:
            case 5: // 显示一张图片
                ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait),item.getMember_avatar());
                helper.setText(R.id.tv_username,item.getAuthorname());
                helper.setText(R.id.tv_news_title,item.getTitle());
                helper.setText(R.id.tv_date,DateUtil.stampToDate(item.getIssuetime(),"yyyy-MM-dd HH:mm"));
                // Only pic1 is shown, even for types 2 and 3, which the news tab shows with three
                // pictures.
                ImageLoaderUtils.display(mContext,helper.getView(R.id.iv_news_image),item.getPic1());
                helper.addOnClickListener(R.id.iv_more);
                break;
            // Text-only row: avatar, author, title and date, with no media view to fill.
            case 6:
                ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait),item.getMember_avatar());
                helper.setText(R.id.tv_username,item.getAuthorname());
                helper.setText(R.id.tv_news_title,item.getTitle());
                helper.setText(R.id.tv_date,DateUtil.stampToDate(item.getIssuetime(),"yyyy-MM-dd HH:mm"));
                helper.addOnClickListener(R.id.iv_more);
                break;
        }
    }
}
