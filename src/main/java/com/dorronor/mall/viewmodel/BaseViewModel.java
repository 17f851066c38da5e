/*
 * Base AndroidViewModel for subclasses that hold RxJava subscriptions; each one passed to
 * addDisposable lives no longer than the model.
 */
package com.dorronor.mall.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Keeps the model's subscriptions and disposes them all when the model is cleared. */
public class BaseViewModel extends AndroidViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // This calls dispose, not clear, so anything added after this point is disposed at once.
        disposables.dispose();
    }
}
