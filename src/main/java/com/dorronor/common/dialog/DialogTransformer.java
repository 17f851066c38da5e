/*
 * Wraps a Flowable with a modal loading dialog when applied through compose; showLoading is also
 * called directly by HttpUtils.
 */
package com.dorronor.common.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.dorronor.waimai.R;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

/** Shows a loading dialog from subscription until the Flowable ends or is cancelled. */
public class DialogTransformer<T> implements FlowableTransformer<T, T> {
    private final Context context;
    private final boolean cancelable;

    public DialogTransformer(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // defer makes one dialog per subscription, shown on the subscribing thread, so subscribe
        // on the main thread.
        return Flowable.defer(() -> {
            Dialog dialog = showLoading(context, cancelable);
            // doFinally runs on completion, error and cancellation alike.
            return upstream.doFinally(dialog::dismiss);
        });
    }

    public static Dialog showLoading(Context context, boolean cancelable) {
        // Indeterminate, with no title and the loading string as its message; cancelable decides
        // whether Back can dismiss it.
        return ProgressDialog.show(context, null, context.getString(R.string.loading), true, cancelable);
    }
}
