/*
 * A process-wide observer registry held in one static instance. An observer is registered once; an
 * equal one is ignored. notifyObservers(type, result) calls update(this, result) on each
 * registered observer that is an instance of type, including subclasses and implementers.
 */
package cn.prisatro.yopper.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局观察者: notifyObservers(某类观察者) 通知该类的全部观察者
 */
public class CommonObservable {
    private static final CommonObservable instance = new CommonObservable();
    private final List<CommonObserver> observers = new ArrayList<CommonObserver>();

    public static CommonObservable getInstance() {
        return instance;
    }

    public synchronized void addObserver(CommonObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void deleteObserver(CommonObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers(Class<? extends CommonObserver> type) {
        notifyObservers(type, null);
    }

    public void notifyObservers(Class<? extends CommonObserver> type, Object result) {
        List<CommonObserver> targets;
        synchronized (this) {
            // The list is copied under the lock and observers are called outside it. An observer
            // can then add or remove observers during update, and other threads are not held up by
            // slow callbacks.
            targets = new ArrayList<CommonObserver>(observers);
        }
        for (CommonObserver observer : targets) {
            if (type.isInstance(observer)) {
                observer.update(this, result);
            }
        }
    }
}
