/*
 * OkHttp wrapper for the app's JSON POST API in three styles: a Flowable of the raw body, a
 * callback with a Gson-typed BaseResponse, and a callback with data and message split out. call
 * builds every request and check vets every answer. The two callback styles share enqueue, which
 * shows an optional loading dialog and hands each outcome to the main thread after dismissing that
 * dialog.
 */
package com.dorronor.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorronor.common.dialog.DialogTransformer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Flowable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's calls to its server: each posts its JSON params, with the token and the registration
 * id, to Api.BASE_URL plus the call's path. A failed request or a nonzero error in the answer takes
 * the caller's failure path.
 */
public class HttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all calls, so they share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Posts results to the main thread, where listeners may touch views.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The blocking execute runs on whichever scheduler subscribes, so callers must subscribe off
     * the main thread; try-with-resources closes the response after check has read its body.
     */
    public static Flowable<String> postWithObserver(String url, String json) {
        return Flowable.fromCallable(() -> {
            try (Response response = call(url, json).execute()) {
                return check(response);
            }
        });
    }

    public static <T> void postUrlWithBaseResponse(Context context, String url, String params, boolean showDialog,
                                                   OnRequestSuccess<BaseResponse<T>> listener) {
        // Reads T from the listener's generic superclass, so the listener must be an anonymous
        // subclass with a concrete argument: new
        // OnRequestSuccess<BaseResponse<Data_WaiMai_PayOrder>>() {} gives
        // BaseResponse<Data_WaiMai_PayOrder>, while a plain new OnRequestSuccess<>() fails the
        // cast.
        Type type = ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        enqueue(context, url, params, showDialog, new Result() {
            @Override
            void onBody(String body) {
                // The body is parsed a second time, now with the full generic type, so nested data
                // gets its real class.
                listener.onSuccess(url, new Gson().fromJson(body, type));
            }

            @Override
            void onError(String message) {
                listener.onFailure(url, message);
            }
        });
    }

    public static void postUrl(Context context, String url, String params, boolean showDialog,
                               OnRequestSuccessCallback callback) {
        // Called on the caller's thread before the request is queued.
        callback.onBeforeAnimate();
        enqueue(context, url, params, showDialog, new Result() {
            @Override
            void onBody(String body) {
                JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
                // data keeps its JSON text: {"data":{"a":1}} gives {"a":1}, a string "x" gives "x"
                // with its quotes, and an absent or null field gives null.
                String data = answer.has("data") && !answer.get("data").isJsonNull() ? answer.get("data").toString() : null;
                String msg = answer.has("message") && !answer.get("message").isJsonNull() ? answer.get("message").getAsString() : null;
                callback.onSuccess(data, msg);
            }

            @Override
            void onError(String message) {
                // The message is dropped; only the error animation runs.
                callback.onErrorAnimate();
            }
        });
    }

    private abstract static class Result {
        abstract void onBody(String body);

        abstract void onError(String message);
    }

    private static void enqueue(Context context, String url, String params, boolean showDialog, Result result) {
        // Shown before queuing, so this must be called on the main thread with an activity
        // context.
        Dialog dialog = showDialog ? DialogTransformer.showLoading(context, false) : null;
        call(url, params).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliver(() -> result.onError(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // check reads the body here, on OkHttp's thread, before anything is delivered.
                    String body = check(response);
                    deliver(() -> result.onBody(body));
                } catch (IOException e) {
                    deliver(() -> result.onError(e.getMessage()));
                } finally {
                    // Closed whether check threw or not.
                    response.close();
                }
            }

            private void deliver(Runnable runnable) {
                mainHandler.post(() -> {
                    // The dialog is dismissed before the listener runs, on failure as on success.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    runnable.run();
                });
            }
        });
    }

    private static Call call(String url, String params) {
        // params must be empty or the text of a JSON object; the session fields then replace any
        // keys with the same name, so {"id":7} is sent as {"id":7,"token":…,"register_id":…}.
        JsonObject body = TextUtils.isEmpty(params) ? new JsonObject() : JsonParser.parseString(params).getAsJsonObject();
        body.addProperty("token", Api.TOKEN);
        body.addProperty("register_id", Api.REGISTRATION_ID);
        Request request = new Request.Builder().url(Api.BASE_URL + url)
                .post(RequestBody.create(JSON, body.toString())).build();
        return client.newCall(request);
    }

    /** The body of a successful answer; an HTTP failure or a nonzero error is thrown with its message. */
    private static String check(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        String body = response.body().string();
        BaseResponse<?> answer = new Gson().fromJson(body, BaseResponse.class);
        if (answer == null) {
            throw new IOException("empty answer");
        }
        if (answer.error != 0) {
            throw new IOException(answer.message);
        }
        return body;
    }
}
