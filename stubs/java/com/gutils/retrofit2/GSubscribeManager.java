// Stand-in for the GUtils helper library: a small working replacement of the members this app calls.
package com.gutils.retrofit2;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GSubscribeManager {

    /** 在 io 线程请求，在主线程回调 */
    public static <T> Subscription CustomSendSubScribe(Observable<T> observable, Observer<? super T> observer) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
