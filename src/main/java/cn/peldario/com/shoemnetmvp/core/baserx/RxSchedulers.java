/*
 * Transformer for compose(): the work subscribes on the io pool, and results and callbacks arrive
 * on the Android main thread.
 */
package cn.peldario.com.shoemnetmvp.core.baserx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
