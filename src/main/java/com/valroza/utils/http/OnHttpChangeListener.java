/*
 * Only onNext is required, and the other three methods default to doing nothing, so a lambda can
 * implement the listener.
 */
package com.valroza.utils.http;

import io.reactivex.disposables.Disposable;

/**
 * What BaseClient.subscribe reports: onNext gets every reply's data with its code, whatever the code.
 */
public interface OnHttpChangeListener<T> {
    void onNext(T t, String code);

    default void onStart(Disposable disposable) {
    }

    default void onError(Throwable e) {
    }

    default void onComplete() {
    }
}
