package cn.peldario.com.shoemnetmvp.core.baserx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks RxBus registrations and disposables for one owner, so they can all be released together
 * in clear().
 */
public class RxManager {
    public RxBus mRxBus = RxBus.getInstance();
    private Map<String, Observable<?>> mObservables = new HashMap<>();
    private List<Map.Entry<String, Observable<?>>> mReplacedObservables = new ArrayList<>();
    /*管理各个订阅者*/
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    /**
     * rxbus注入
     * */
    public <T> void on(String eventName, Consumer<T> action1) {
        // Only one observable is kept per event name. A second on() with the same name replaces
        // the stored entry; the replaced one is kept aside so it is also unregistered later.
        Observable<T> mObservable = mRxBus.register(eventName);
        Observable<?> previous = mObservables.put(eventName, mObservable);
        if (previous != null) {
            mReplacedObservables.add(new AbstractMap.SimpleEntry<>(eventName, previous));
        }
        mCompositeSubscription.add(mObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, Throwable::printStackTrace));
    }

    public void add(Disposable m) {
        mCompositeSubscription.add(m);
    }

    public void clear() {
        // After dispose, the composite also disposes anything added later, so this manager cannot
        // be reused after clear().
        mCompositeSubscription.dispose();// 取消所有订阅
        for (Map.Entry<String, Observable<?>> entry : mObservables.entrySet()) {
            mRxBus.unregister(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Observable<?>> entry : mReplacedObservables) {
            mRxBus.unregister(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 发送rxbus
     *
     * @param tag
     * @param content
     */
    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }

}
