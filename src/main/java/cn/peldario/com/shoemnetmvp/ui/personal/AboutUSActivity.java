/*
 * Fills the shared personal page layout with the app name, the installed version and the about-us
 * text. It also sets up a back-arrow toolbar whose click closes the activity. The version comes
 * straight from the package manager and no presenter is used, so initPresenter stays empty.
 */
package cn.peldario.com.shoemnetmvp.ui.personal;

import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;

import java.util.Objects;

public class AboutUSActivity extends BaseActivity {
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
        // The text reads as the app name, " v" plus the version, a blank line, then the about
        // text. If the version lookup fails, the first line ends at "v".
        tvContent.setText(getString(R.string.app_name) + " v" + versionName() + "\n\n" + getString(R.string.main_about_us));
    }

    /**
     * Looks up this app's own installed package. The not-found branch returns an empty string
     * instead of letting the exception escape.
     */
    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // Hiding the action bar's own title leaves the title TextView as the only place the page
        // name shows. requireNonNull throws if setSupportActionBar left no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("关于我们");
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
