/*
 * Lazily builds one shared Volley request queue, starts it, and hands it out to callers. The queue
 * pairs a disk cache in the application's cache directory with a HttpURLConnection network stack.
 * The first getInstance call must come after the application instance exists, because the
 * constructor reads its cache directory.
 */
package com.norvovel.communications;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.norvovel.GUApplication;

/**
 * The one Volley request queue of the older program.
 */
public class VolleySingleton {
    private static VolleySingleton sInstance;

    private final RequestQueue mRequestQueue;

    private VolleySingleton() {
        HurlStack stack = new HurlStack();
        mRequestQueue = new RequestQueue(
                new DiskBasedCache(GUApplication.getInstance().getCacheDir()),
                new BasicNetwork(stack));
        // The queue is started once, here, so callers can add requests to it straight away.
        mRequestQueue.start();
    }

    /**
     * Synchronized so two threads racing on the first call cannot each build and start a queue.
     */
    public static synchronized VolleySingleton getInstance() {
        if (sInstance == null) {
            sInstance = new VolleySingleton();
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Cancels every request still queued or running.
     */
    public void cancel() {
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }
}
