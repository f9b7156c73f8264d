/*
 * Shows the user's reading history with the same layouts and field filling as the saved-article
 * list, but its rows hold ScanHistoryBean objects. The constructor's delegate maps img_type 1 to 5
 * to itself and any other value to 6, and then each type is registered to one of three collection
 * layouts. convert switches on that view type to fill the avatar, author, title and date, plus
 * either a video player (type 1), a single image (types 2 to 5) or nothing more (type 6). Every
 * branch registers iv_more for child clicks.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.ScanHistoryBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

/**
 * Description: <我的历史文章列表的适配器><br>
 */

public class ScanHistroyAdapter extends BaseQuickAdapter<ScanHistoryBean,BaseViewHolder> {
    /**
     * Context passed to ImageLoaderUtils for avatars, images and the video thumbnail.
     */
    private Context mContext;

    public ScanHistroyAdapter(List<ScanHistoryBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        // The delegate is installed before the registerItemType chain below, which configures it.
        // For example, img_type 4 gives view type 4, and img_type 10 or 0 gives 6.
        setMultiTypeDelegate(new MultiTypeDelegate<ScanHistoryBean>() {
            @Override
            protected int getItemType(ScanHistoryBean newsBean) {
                // Only 1 to 6 have a layout registered below; any other img_type (an advert's 10,
                // say) shows as text only, as type 6 does.
                return newsBean.getImg_type() >= 1 && newsBean.getImg_type() <= 5 ? newsBean.getImg_type() : 6;
            }
        });
        // Types 2 to 5 share collection_two, which convert handles in a single case.
        getMultiTypeDelegate()
                .registerItemType(6, R.layout.mtt_item_collection_one)
                .registerItemType(5, R.layout.mtt_item_collection_two)
                .registerItemType(4, R.layout.mtt_item_collection_two)
                .registerItemType(3, R.layout.mtt_item_collection_two)
                .registerItemType(2, R.layout.mtt_item_collection_two)
                .registerItemType(1, R.layout.mtt_item_collection_three);
    }

    /**
     * Adds nothing to the base binding, which then calls convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanHistoryBean item) {
        // The view type can only be 1 to 6 here, and each value has its own case.
        switch (helper.getItemViewType()){
          case  1: //显示视频
              ImageLoaderUtils.displayRound(mContext, helper.getView(R.id.iv_head_portrait),item.getMember_avatar());
              helper.setText(R.id.tv_username,item.getAuthorname());
              helper.setText(R.id.tv_news_title,item.getTitle());
              // The issue time is formatted to the minute, for example 2000-01-31 08:05.
              helper.setText(R.id.tv_date,DateUtil.stampToDate(item.getIssuetime(),"yyyy-MM-dd HH:mm"));
              JZVideoPlayerStandard videoPlayer=helper.getView(R.id.videoplayer);
              // Here the second argument is 0, while the saved-article list passes 1, and the
              // title is empty.
              videoPlayer.setUp(item.getVideo()
                      , 0, "");
              ImageLoaderUtils.display(mContext, videoPlayer.thumbImageView, item.getPic1());
              // Clicks on iv_more go to the item-child-click listener, separate from clicks on the
              // whole row.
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
                // Every one of types 2 to 5 shows only pic1.
                ImageLoaderUtils.display(mContext,helper.getView(R.id.iv_news_image),item.getPic1());
                helper.addOnClickListener(R.id.iv_more);
                break;
            // Text-only row with no media view.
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
