/*
 * Collects feedback text and, when submit is tapped, posts it through the API with the stored
 * login token. On success it closes; on error it toasts the server's message. Input is trimmed,
 * and blank input is rejected before any request is made. The toolbar back arrow finishes without
 * sending anything.
 */
package cn.peldario.com.shoemnetmvp.ui.personal;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;

import java.util.Objects;

/**
 * Sends the typed opinion to the platform as a mall consultation (type 1).
 */
public class OpinionFeedBackActivity extends BaseActivity {
    TextView title;
    Toolbar toolbar;
    EditText etContent;
    Button btnSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion_feedback;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        toolbar = findViewById(R.id.toolbar);
        etContent = findViewById(R.id.et_content);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(v -> {
            // Trimming first means text made only of spaces or newlines counts as empty and gets
            // the prompt instead of a request.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showShortToast("请输入反馈内容");
                return;
            }
            // The request is built on each tap from the current AppConstants.TOKEN. flatResponse
            // turns the wrapped reply into the String that _onNext receives, and failures arrive
            // at _onError with a code and a message.
            ApiHelper.getDefault(1).addMallConsult(AppConstants.TOKEN, 1, content)
                    .compose(RxHelper.flatResponse())
                    .subscribe(new RxObserver<String>(mContext, true) {
                        @Override
                        protected void _onNext(String s) {
                            showShortToast("提交成功，感谢您的反馈");
                            // The activity finishes only on success, so after an error the typed
                            // text is still there for another try.
                            finish();
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            // The message comes from the observer as it stands and is shown
                            // unchanged.
                            showShortToast(message);
                        }
                    });
        });
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("意见反馈");
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
