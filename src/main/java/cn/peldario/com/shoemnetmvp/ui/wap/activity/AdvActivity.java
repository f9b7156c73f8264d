/*
 * Reads the NewsBean passed in the intent, sets its result at once, builds a small HTML page from
 * the escaped title and the optional first picture, and loads that page into a WebView. setToolbar
 * reads the same bean for the author name, so it needs initView to have stored news first.
 */
package cn.peldario.com.shoemnetmvp.ui.wap.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;

import java.util.Objects;

/**
 * Shows the advert row passed as "data" and answers with result 6 and its comment count, as the
 * news list expects from every row it opens.
 */
public class AdvActivity extends BaseActivity {

    private NewsBean news;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adv;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A missing "data" extra leaves news null, and the next line would then throw a
        // NullPointerException.
        news = (NewsBean) getIntent().getSerializableExtra("data");
        // The result is set before anything else, so it is already in place however the page is
        // left, including by the toolbar back arrow.
        setResult(6, new Intent().putExtra("comment", news.getComment()));
        StringBuilder html = new StringBuilder("<html><body><h3>")
                .append(Html.escapeHtml(news.getTitle() == null ? "" : news.getTitle())).append("</h3>");
        if (!TextUtils.isEmpty(news.getPic1())) {
            // The image is added only when pic1 is non-empty. Both the title and the URL are
            // escaped, so quotes or angle brackets in the data cannot break the tag or its
            // attribute.
            html.append("<img style=\"width:100%\" src=\"").append(Html.escapeHtml(news.getPic1())).append("\"/>");
        }
        html.append("</body></html>");
        WebView webView = findViewById(R.id.webview);
        // loadDataWithBaseURL takes the HTML as plain text with an explicit UTF-8 encoding, so
        // Chinese titles need no percent-encoding.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
    }

    @Override
    public void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.title)).setText(news.getAuthorname());
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
