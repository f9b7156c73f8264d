/*
 * Builds an Observable that serves a value from the ACache disk cache when one is stored under the
 * key, and otherwise from the network. Each network result is written back into the cache with the
 * given lifetime before it is passed on. If isOnlyRemoteData is set, the cache is skipped
 * entirely.
 */
package cn.peldario.com.shoemnetmvp.core.baserx;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.utils.ACache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.Serializable;

public class RxCache {

    /**
     * 读取缓存还是网络
     *
     * @param cacheKey            缓存key
     * @param survivalTime        存活时间
     * @param network             网络请求
     * @param isOnlyRemoteData    从网络获取数据
     * @param <T>                 泛型
     * @return                    数据
     */
    public static <T> Observable<T> load(final Context context, final String cacheKey, final int survivalTime,
                                         Observable<T> network, boolean isOnlyRemoteData) {

        // Emits the cached object if one is found (an unchecked cast to T). If not, it completes
        // with no item, which makes concat move on to the network source.
        Observable cache = Observable.create((ObservableEmitter<T> e) -> {
                Object mCache = ACache.get(context).getAsObject(cacheKey);
                if (mCache != null) {
                    e.onNext((T) mCache);
                } else {
                    e.onComplete();
                }
        }).compose(RxSchedulers.applySchedulers());

        // Each network item must be Serializable, because it is stored under cacheKey for
        // survivalTime before it is returned.
        Observable<T> remote = network.map(s ->  {
                    ACache.get(context).put(cacheKey, (Serializable) s, survivalTime);
                    return s;
                }
        );

        if (isOnlyRemoteData) {
            return remote;
        }

        // concat subscribes to remote only after cache completes, and firstElement keeps just the
        // first item. A cache hit therefore ends the chain with no network call.
        return Observable.concat(cache, remote).firstElement().toObservable();//有缓存先取缓存，没有再取网络数据
    }

}
