/*
 * Supplies an RxJava transformer, applied with compose, that does the work on the io scheduler and
 * delivers results on the Android main thread.
 */
package cn.prisatro.yopper.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulersCompat {

    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn puts the upstream work on io; observeOn moves only the downstream
                // callbacks to the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
