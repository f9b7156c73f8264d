/*
 * Binds Model items into five news layouts keyed by the model's type and fills each row with its
 * title. Type 5 also sets up a video player from a fixed video address and thumbnail address
 * written into the code, not taken from the model. The class is marked deprecated.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.adapter;

import android.content.Context;

import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.Model;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

/**
 * 多布局adapter
 */
@Deprecated
public class MultiDelegateAdapter extends BaseQuickAdapter<Model, BaseViewHolder> {


    private Context mContext;

    /**
     * Types 1 to 5 each get their own layout; convert switches on the same numbers, so both lists
     * have to stay in step.
     */
    public MultiDelegateAdapter(List<Model> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        setMultiTypeDelegate(new MultiTypeDelegate<Model>() {
            @Override
            protected int getItemType(Model model) {
                //根据返回的return来选择相应的layoutId
                return model.getType();
            }
        });

        //多布局的加载
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.mtt_item_news_one)
                .registerItemType(2, R.layout.mtt_item_news_two)
                .registerItemType(3, R.layout.mtt_item_news_three)
                .registerItemType(4, R.layout.mtt_item_news_four)
                .registerItemType(5, R.layout.mtt_item_news_five);
    }

    /**
     * Forwards to the base class, which calls convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder holder, Model model) {
        // Types 1 to 4 only set the title; any other views in their layouts are left as inflated.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_news_title, model.getTitle());
                break;
            case 2:
                holder.setText(R.id.tv_news_title, model.getTitle());
                break;
            case 3:
                holder.setText(R.id.tv_news_title, model.getTitle());
                break;
            case 4:
                holder.setText(R.id.tv_news_title, model.getTitle());
                break;
            case 5:
                holder.setText(R.id.tv_news_title, model.getTitle());
                // The player is set up in normal screen mode with an empty title, and a thumbnail
                // is loaded into its thumbImageView. The same fixed sources are used for every
                // type-5 row, whatever the model holds.
                final JZVideoPlayerStandard video = holder.getView(R.id.videoplayer);
                video.setUp("http://jzvd.nathen.cn/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4", JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                ImageLoaderUtils.display(mContext, video.thumbImageView, "http://p.qpic.cn/videoyun/0/2449_43b6f696980311e59ed467f22794e792_1/640");
                break;
            default:
                break;
        }
    }
}
