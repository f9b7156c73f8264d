/*
 * One process-wide instance maps each tag to a list of PublishSubjects. register adds one subject
 * per caller and returns it as an Observable, unregister removes it, and post pushes content into
 * every subject of that tag. Subjects are serialized, so posts from several threads reach each
 * observer one at a time.
 */
package cn.peldario.com.shoemnetmvp.core.baserx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus: every register(tag) gets its own subject; post(tag, content) reaches all of them.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<Object, List<Subject<Object>>> subjects = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject<Object>> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        Subject<Object> subject = PublishSubject.create().toSerialized();
        list.add(subject);
        return (Observable<T>) (Observable<?>) subject;
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Subject<Object>> list = subjects.get(tag);
        if (list != null) {
            // Matches by identity, so the Observable returned by register must be passed. The tag
            // entry is dropped once its last subject goes.
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    public void post(Object tag, Object content) {
        // Not synchronized: the copy-on-write list lets post iterate while others register. A tag
        // with no subscribers drops the content, because PublishSubject keeps no history.
        List<Subject<Object>> list = subjects.get(tag);
        if (list != null) {
            for (Subject<Object> subject : list) {
                subject.onNext(content);
            }
        }
    }
}
