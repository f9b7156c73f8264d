/*
 * onSubscribe may show a cancellable progress dialog, and onError or onComplete dismisses it.
 * onNext only forwards to _onNext. Subclasses implement _onNext and _onError, and receive every
 * failure as a code plus text.
 */
package cn.peldario.com.shoemnetmvp.core.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import cn.peldario.com.shoemnetmvp.utils.LogUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer for api calls. A server refusal (ApiException) reaches _onError with the server's
 * status and message; any other failure with ERROR_NETWORK (-1) and a readable message.
 */
public abstract class RxObserver<T> implements Observer<T> {
    private static final int ERROR_NETWORK = -1;

    private final Context mContext;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public RxObserver(Context context) {
        this(context, true);
    }

    public RxObserver(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only a live Activity can host the dialog; a non-Activity context or a finishing screen
        // simply gets no dialog.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("加载中...");
            // Cancelling the dialog disposes the subscription, so the request's later events are
            // dropped.
            dialog.setOnCancelListener(di -> d.dispose());
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        if (e instanceof ApiException) {
            _onError(((ApiException) e).getCode(), e.getMessage());
            return;
        }
        LogUtils.loge("request failed: " + e);
        // An HTTP error status becomes text containing that status, for example 500, with code -1.
        if (e instanceof HttpException) {
            _onError(ERROR_NETWORK, "服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof IOException) {
            // IOExceptions such as a missing connection get the connection-failure text; anything
            // else gets a generic failure text. Both use code -1.
            _onError(ERROR_NETWORK, "网络连接失败，请检查网络");
        } else {
            _onError(ERROR_NETWORK, "请求失败");
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so a later error or completion does not dismiss the dialog again.
        dialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(int code, String message);
}
