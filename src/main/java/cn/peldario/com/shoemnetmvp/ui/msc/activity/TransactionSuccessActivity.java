/*
 * Shows a transaction success screen. setToolbar installs the toolbar with a back icon that
 * finishes the activity, hides the action bar's own title, and sets the title and the right-hand
 * text.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;

import java.util.Objects;

public class TransactionSuccessActivity extends BaseActivity {


    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    Button btnOrderDetail;
    Button btnReturn;

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // Throws if there is no action bar after setSupportActionBar, instead of failing later
        // with a plain null dereference.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("交易成功");
        tvSubmit.setText("完成");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_success;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }
}
