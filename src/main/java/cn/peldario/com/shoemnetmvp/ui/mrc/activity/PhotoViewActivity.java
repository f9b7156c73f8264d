/*
 * Displays the image whose URL arrives in the "url" extra, loaded by Glide into a zoomable
 * PhotoView, with a loading drawable shown while it is fetched and an error drawable on failure;
 * the toolbar hook is left empty.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {

    PhotoView photoView;

    @Override
    public void initPresenter() {
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_photo_view;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.loading_progress)
                .error(R.drawable.loading_err)
                .into(photoView);

    }

    @Override
    public void setToolbar() {

    }

}
