/*
 * Shows the online help string in the shared personal page layout, under a toolbar titled 在线帮助
 * whose back arrow finishes the activity. It uses no presenter and makes no network call.
 */
package cn.peldario.com.shoemnetmvp.ui.personal;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;

import java.util.Objects;

public class OnlineHelpActivity extends BaseActivity {
    TextView title;
    Toolbar toolbar;
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_page;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        toolbar = findViewById(R.id.toolbar);
        tvContent = findViewById(R.id.tv_content);
        // setText with a resource id looks the string up itself, so no getString call is needed.
        tvContent.setText(R.string.main_online_help);
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // As in the other personal pages, the default action bar title is hidden so only the title
        // TextView shows a name.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("在线帮助");
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
