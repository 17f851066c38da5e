package com.dorronor.mall.net;

import io.reactivex.subscribers.DisposableSubscriber;

/** Hands each value to onSuccess and an error, with its message, to onFailure. */
public abstract class AbsApiSubscriber<T> extends DisposableSubscriber<T> {
    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable t, String message);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        // The message may be null, as getMessage gives for many errors.
        onFailure(t, t.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
