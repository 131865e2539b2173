/*
 * Fetches the member's mile history with HttpApiMileHistory and publishes each good answer through
 * one LiveData that listeners observe. loadMileHistory reports the outcome to an optional
 * LoadCompletedListener after the LiveData is updated, so observers already hold the new history
 * when the listener is told of success.
 */
package com.norvovel.models;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.annotation.Nullable;

import com.norvovel.membership.HttpApiMileHistory;
import com.norvovel.membership.HttpApiMileHistoryResp;

/**
 * The member's mile history, fetched from the server.
 */
public class MileHistoryViewModel extends ViewModel {

    public interface ChangeMileHistoryListener {
        void onChanged(HttpApiMileHistoryResp resp);
    }

    public interface LoadCompletedListener {
        void onLoadCompleted(boolean isSuccess);
    }

    private final MutableLiveData<HttpApiMileHistoryResp> mMileHistory = new MutableLiveData<>();

    public MileHistoryViewModel() {
    }

    public void setChangeMileHistoryListener(LifecycleOwner owner, final ChangeMileHistoryListener listener) {
        mMileHistory.observe(owner, new Observer<HttpApiMileHistoryResp>() {
            @Override
            public void onChanged(@Nullable HttpApiMileHistoryResp resp) {
                listener.onChanged(resp);
            }
        });
    }

    /**
     * Fetches the history; a failure, or an answer that is not a valid OK, leaves the shown history as it was.
     */
    public void loadMileHistory(Context context, final LoadCompletedListener listener) {
        new HttpApiMileHistory().sendRequest(context, HttpApiMileHistory.newArgs(), new HttpApiMileHistory.Listener() {
            @Override
            public void onSuccess(HttpApiMileHistoryResp resp) {
                // A null, invalid or NG answer takes the failure path, so the completion listener
                // hears false.
                if (resp == null || !resp.isValid() || resp.isStatusNG()) {
                    onFailure();
                    return;
                }
                // setValue calls active observers synchronously, before the completion listener
                // below, and LiveData requires it to run on the main thread.
                mMileHistory.setValue(resp);
                // The listener is optional; when it is null, the history is still stored.
                if (listener != null) {
                    listener.onLoadCompleted(true);
                }
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onLoadCompleted(false);
                }
            }
        });
    }
}
