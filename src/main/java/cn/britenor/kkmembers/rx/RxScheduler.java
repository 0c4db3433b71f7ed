package cn.britenor.kkmembers.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：线程切换
 */
public class RxScheduler {

    /**
     * Runs the upstream on the io scheduler and delivers on the main thread. The result is raw so
     * it composes onto any Observable, whatever type witness the caller writes.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer rxSchedulerTransform() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
