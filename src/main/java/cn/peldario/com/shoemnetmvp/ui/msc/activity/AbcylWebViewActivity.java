/*
 * Shows an HTML string passed in the launching intent's "tn" extra in a WebView, and reports
 * RESULT_OK to the caller when the page navigates to a fixed member-index URL or the user presses
 * back. The WebViewClient toggles the progress bar and watches each navigation for that URL. The
 * WebChromeClient turns JavaScript alerts into native dialogs and feeds load progress to the bar.
 * The activity itself is exposed to page scripts under the name "android", so page scripts can
 * call getClient.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.peldario.com.shoemnetmvp.R;

public class AbcylWebViewActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msc_activity_abcyl_webview);
        // May be null if the extra is absent; the whole page markup comes from this one string
        // rather than from a URL.
        String tn = getIntent().getStringExtra("tn");
        progressBar= findViewById(R.id.progressbar);
        webView=findViewById(R.id.webview);
        // With a null base URL the content has no web origin of its own, and a null history URL
        // leaves nothing meaningful to go back to.
        webView.loadDataWithBaseURL(null, tn,"text/html", "utf-8", null);
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 允许js代码
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("WebView","是否有上一个页面:" + webView.canGoBack());
        // Only when the WebView has history and the key is BACK does this finish the activity; in
        // every case the key still goes on to the default handling.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both onPageStarted and shouldOverrideUrlLoading check the same URL, so the activity can end
     * with RESULT_OK whichever callback sees the navigation first.
     */
    private WebViewClient webViewClient = new WebViewClient() {// 拦截URL
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);// 让进度条消失
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            // The progress bar is still made visible after finish() here, because finishing does
            // not return from this callback.
            if (url.equals("http://shop.example/member/member/index.html")) {
                setResult(RESULT_OK);
                finish();
            }
            progressBar.setVisibility(View.VISIBLE);// 让进度条显示出来
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("WebView","拦截url:" + url);// 重定向的地址
            if (url.equals("http://shop.example/member/member/index.html")) {
                setResult(RESULT_OK);
                finish();
            }
            // Falling through to the default keeps the WebView loading the URL itself instead of
            // handing it to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            // The alert is confirmed at once, so the page's script resumes without waiting for the
            // user to tap the dialog button.
            result.confirm();// 处理结果为确定
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("WebView","网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is passed straight to the bar.
            progressBar.setProgress(newProgress);// 让进度条显示与更新
        }
    };

    @JavascriptInterface
    public void getClient(final String str) {//参数就是js返回的参数
        Log.i("WebView","html调用客户端:" + str);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy(); nulling the field drops the
        // activity's last reference to it.
        webView.destroy();
        webView=null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, the same result as reaching the member page.
        setResult(RESULT_OK);
        finish();
    }
}
