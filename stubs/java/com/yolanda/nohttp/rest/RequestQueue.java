/* Stand-in for the NoHttp library in this project: runs requests on worker threads. */
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.NoHttp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request runs on a worker; its listener hears onStart, then onSucceed or onFailed, then
 * onFinish, all on the main thread.
 */
public class RequestQueue {
    private final ExecutorService workers;

    public RequestQueue(int threadPoolSize) {
        workers = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-worker");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Queues the request; what is handed back to the listener to tell requests apart. */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        workers.execute(() -> {
            onMainThread(() -> listener.onStart(what));
            Response<T> response = NoHttp.startRequestSync(request);
            onMainThread(() -> {
                if (response.isSucceed()) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
