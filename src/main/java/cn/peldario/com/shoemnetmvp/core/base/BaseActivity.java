/*
 * Base for the app's screens. onCreate sets the layout, binds views with ButterKnife, creates the
 * presenter and model from the subclass's type arguments, then calls initPresenter, initView and
 * setToolbar in that order. By initView, the views, presenter, model and mRxManager therefore all
 * exist. The class also offers intent helpers, toasts, one reused progress dialog and status-bar
 * styling. onDestroy undoes the binding and clears both the activity's and the presenter's
 * RxManager.
 */
package cn.peldario.com.shoemnetmvp.core.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.baserx.RxManager;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.widget.StatusBarCompat;

public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    protected Context mContext;
    protected P mPresenter;
    protected M mModel;
    protected RxManager mRxManager;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks views up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // For Foo extends BaseActivity<P1, M1>, index 0 yields a new P1 and index 1 a new M1. A
        // raw subclass leaves both null.
        mPresenter = newTypeArgument(this, BaseActivity.class, 0);
        mModel = newTypeArgument(this, BaseActivity.class, 1);
        if (mPresenter != null) {
            // The presenter only receives its context here; nothing in this class calls setVM, so
            // wiring the view and model is left to initPresenter.
            mPresenter.mContext = this;
        }
        mRxManager = new RxManager();
        initPresenter();
        initView();
        setToolbar();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void setToolbar();

    /**
     * Creates an instance of the index-th type argument the subclass gives to base, or null for a
     * raw subclass.
     */
    @SuppressWarnings("unchecked")
    static <T> T newTypeArgument(Object owner, Class<?> base, int index) {
        Class<?> c = owner.getClass();
        // Walks up from the runtime class to the class that directly extends base. For A extends B
        // and B extends base, it stops at B.
        while (c != null && c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        // The owner does not derive from base at all.
        if (c == null) {
            return null;
        }
        Type type = c.getGenericSuperclass();
        // A raw extends clause yields a plain Class, not a ParameterizedType.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        // A type variable or a nested generic such as List<X> is not a Class, so no instance is
        // made.
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            // The type needs an accessible no-argument constructor. Any failure, including a
            // missing constructor, is rethrown as a RuntimeException and fails onCreate.
            return (T) ((Class<?>) arg).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle just starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showToastWithImg(String text, int res) {
        ToastUitl.showToastImg(text, res);
    }

    public void startProgressDialog() {
        // The dialog is created on first use and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void stopProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Status bar in the app's primary dark colour. */
    public void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    /** Lets the content draw under a transparent status bar. */
    public void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // transparent colour apply. LAYOUT_FULLSCREEN puts the content under the bar, and
        // LAYOUT_STABLE keeps the insets steady.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** dark = dark status bar icons (for light backgrounds). */
    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so that bits set earlier, such as those from
        // transparencyBar, survive; only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity.
        stopProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            // The presenter's RxManager is a separate object from mRxManager, so both are cleared.
            mPresenter.mRxManage.clear();
        }
        if (mRxManager != null) {
            mRxManager.clear();
        }
    }
}
