/*
 * Retrofit callback base that resends a clone of the original call after a failure, until the
 * shared retry limit is used up, then calls onFinallyFailure. Subclasses implement onResponse and
 * can call retry for responses they treat as failures.
 */
package com.norvovel.utilities;

import com.norvovel.caches.Memory;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class Retrofit2CallWithRetry<T> implements Callback<T> {
    private static final int RETRY = Memory.getVolleyRetry();
    private final Call<T> mCall;
    private int retryCount = 0;

    public Retrofit2CallWithRetry(Call<T> call) {
        mCall = call;
    }

    protected void retry(Call<T> call) {
        if (isGiveUpRetry()) {
            onFinallyFailure(call, null);
        }
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (isGiveUpRetry()) {
            onFinallyFailure(call, t);
        }
    }

    /**
     * @return true - Give up retry, false - do something.
     */
    private boolean isGiveUpRetry() {
        // Uses a post-increment: with RETRY 2, the first two failures re-enqueue and the third
        // gives up. onFailure and retry share this counter, and it is never reset.
        if (retryCount++ >= RETRY) {
            return true;
        }

        // A Call can run only once, so a clone is enqueued, and its result comes back to this same
        // callback.
        mCall.clone().enqueue(this);
        return false;
    }

    protected abstract void onFinallyFailure(Call<T> call, Throwable t);
}
