/*
 * Shows a web page whose address and title come from the launching intent, with JavaScript, zoom
 * and file access switched on. The toolbar shows the passed title, pads itself for the status bar
 * and closes the screen on back. When the page asks for files, the chrome client stores the page's
 * callback in a field and starts a picker for a result. onActivityResult then answers that stored
 * callback, telling the two callback kinds apart by request code, and clears it so each request is
 * answered once.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.utils.Utils;

public class CommonWebviewActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initPresenter() {
        // Holds no presenter setup; it only styles the status bar through the base activity's
        // helpers.
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    private String url="";
    private String StrTitle="";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.startBar)
    LinearLayout startBar;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void initView() {
        // getStringExtra returns null when an extra is missing, which replaces the empty-string
        // defaults with null.
        url=getIntent().getStringExtra("url");
        StrTitle=getIntent().getStringExtra("title");

        WebSettings mWebSettings = webview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);

        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);// 取消滚动条白边效果
        webview.setVerticalScrollBarEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        // The LOAD_NO_CACHE call a few lines below replaces this mode, so pages are fetched from
        // the network rather than the cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWebSettings.setDefaultTextEncodingName("utf-8");
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This plain client is replaced by the file-chooser client installed after loadUrl.
        webview.setWebChromeClient(new WebChromeClient());
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        webview.loadUrl(url);

        webview.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser overloads override nothing in the public API; each narrower
            // form calls the next one with default arguments, ending in the three-argument form.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
                openFileChooser(uploadMsg, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                // Stores the single-URI callback so onActivityResult can answer it; acceptType and
                // capture are not used, so any file type is offered.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*"); //设置文件类型
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = uploadMsg;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                } catch (ActivityNotFoundException e) {
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);//设置导航栏图标
        setSupportActionBar(toolbar);
        // Padding the top bar by the status bar height keeps the toolbar below the transparent
        // status bar; a height of zero leaves the layout as it is.
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
            if (statusBarHeight != 0) {
                startBar.setPadding(0, statusBarHeight, 0, 0);
            }
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去除默认Title显示
        title.setText(StrTitle);
        toolbar.setNavigationOnClickListener(v -> CommonWebviewActivity.this.finish());
    }

    /**
     * Distinct request codes let onActivityResult tell the single-URI callback from the URI-array
     * one.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null) return;
            // A cancelled pick or missing data sends null, which tells the page nothing was
            // chosen.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (mUploadMessage5 == null) return;
            // parseResult turns the result code and intent into the URI array, yielding null when
            // the pick did not succeed.
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mUploadMessage5 = null;
        }
    }

}
