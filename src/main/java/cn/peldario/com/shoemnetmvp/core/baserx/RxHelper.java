/*
 * Turns ResponseResult API responses into plain data streams. A successful result yields its data
 * field as a single item. A failed one becomes an ApiException error that carries its status and
 * message. Both cases are run on the schedulers from RxSchedulers. A separate helper wraps a
 * single value in a buffered Flowable.
 */
package cn.peldario.com.shoemnetmvp.core.baserx;

import cn.peldario.com.shoemnetmvp.core.base.ResponseResult;
import cn.peldario.com.shoemnetmvp.utils.LogUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;

public class RxHelper {

    public static <T> ObservableTransformer<ResponseResult<T>, T> flatResponse() {
        // flatMap swaps each response for an inner Observable. A failed result therefore
        // terminates the whole stream with onError, and later responses are not delivered.
        return observable -> observable.flatMap(result -> {
            LogUtils.logd("result from api : "+String.valueOf(result));
            if (result.isSuccess()) {
                return createData(result.data);
            }else{
                return Observable.error(new ApiException(result.status,result.Msg));
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 生成Observable
     *
     * @param data 生成事件数据
     * @param <T>  生成数据的类型
     * @return Observable
     */
    private static <T> Observable<T> createData(final T data) {
        // Emits exactly one item and then completes. Anything thrown while emitting is routed to
        // onError instead of escaping create.
        return Observable.create((ObservableEmitter<T> e) -> {
            try {
                e.onNext(data);
                e.onComplete();
            } catch (Exception err) {
                e.onError(err);
            }
        });

    }


    public static <T> Flowable<T> createFlowable(final T data) {
        // BUFFER keeps the single item queued until the subscriber requests it, so a slow
        // subscriber does not cause a missing-backpressure error.
        return Flowable.create((FlowableEmitter<T> e) -> {
            try {
                e.onNext(data);
                e.onComplete();
            } catch (Exception err) {
                e.onError(err);
            }
        }, BackpressureStrategy.BUFFER);

    }
}
