/*
 * Lets the user forward a news item with an optional comment. initView fills the preview from the
 * NewsDetailBean passed as the "data" extra, showing the video player when the item has a video
 * and an image otherwise. It also keeps reason in step with the comment box, and the publish
 * button then sends nid and reason through forward.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsDetailBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

public class ForwardActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvPublish;
    EditText etComment;
    ImageView ivImage;
    JZVideoPlayerStandard videoplayer;
    TextView tvNewsTitle;
    TextView tvNewsContent;
    private int nid;
    /**
     * Updated after every edit of the comment box, and stays null if the user never types.
     */
    private String reason;

    @Override
    public void initPresenter() {

    }

    @Override
    public void setToolbar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mtt_activity_forward;
    }

    @Override
    public void initView() {
        NewsDetailBean newsDetailBean = (NewsDetailBean) getIntent().getSerializableExtra("data");
        // Without the extra the preview stays empty and nid keeps its default of 0, which forward
        // still sends.
        if (newsDetailBean != null) {
            nid = newsDetailBean.getNid();
            tvNewsTitle.setText(newsDetailBean.getTitle());
            tvNewsContent.setText(newsDetailBean.getDesc());
            // A null or empty video address falls back to the first picture and hides the player.
            if (!TextUtils.isEmpty(newsDetailBean.getVideo())) {
                videoplayer.setVisibility(View.VISIBLE);
                videoplayer.setUp(newsDetailBean.getVideo(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, newsDetailBean.getTitle());
                ivImage.setVisibility(View.GONE);
            } else {
                ImageLoaderUtils.display(mContext, ivImage, newsDetailBean.getPic1());
                videoplayer.setVisibility(View.GONE);
            }
        }
        ivBack.setOnClickListener(view -> {
            finish();
        });
        tvPublish.setOnClickListener(view -> {
            forward();
        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                reason = editable.toString();
            }
        });
    }

    private void forward() {
        // On success the server's message is shown and the screen closes; on error only the
        // message is shown, and the screen stays open for another try.
        ApiHelper.getDefault(3).addForward(AppConstants.TOKEN, nid, reason).compose(RxHelper.flatResponse()).subscribe(new RxObserver<String>(mContext, true) {
            @Override
            protected void _onNext(String s) {
                showShortToast(s);
                finish();
            }

            @Override
            protected void _onError(int code, String message) {
                showShortToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releasing the players before the base cleanup stops any playback started from the
        // preview.
        JZVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }
}
