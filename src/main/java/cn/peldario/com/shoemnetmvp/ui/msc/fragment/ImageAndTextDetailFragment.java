package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.webkit.WebView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;

/**
 * The "图文详情" tab of a goods: shows the goods body HTML given as the "data" argument.
 */
public class ImageAndTextDetailFragment extends BaseFragment {
    WebView webview;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_image_text_detail;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        webview.loadDataWithBaseURL(null, getArguments().getString("data"), "text/html", "utf-8", null);
    }
}
