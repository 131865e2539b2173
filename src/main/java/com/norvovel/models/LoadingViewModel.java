/*
 * Holds the top screen's loading state in one LiveData, which is read directly through
 * getLoadingState or pushed to listeners registered with setLoadingStateListener.
 */
package com.norvovel.models;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Where the first load of the top screen stands: not started, loading, done.
 */
public class LoadingViewModel extends ViewModel {

    public enum LoadingState { IDLE, LOADING, COMPLETED }

    public interface LoadingStateListener {
        void onChanged(@NonNull LoadingState newVal);
    }

    private final MutableLiveData<LoadingState> mLoadingState = new MutableLiveData<>();

    public LoadingViewModel() {
    }

    public void setLoadingStateListener(LifecycleOwner owner, final LoadingStateListener listener) {
        mLoadingState.observe(owner, new Observer<LoadingState>() {
            @Override
            public void onChanged(@Nullable LoadingState loadingState) {
                // A null state is never passed on, so storing null through setLoadingState reaches
                // no listener.
                if (loadingState != null) {
                    listener.onChanged(loadingState);
                }
            }
        });
    }

    public void setLoadingState(LoadingState loadingState) {
        // This goes through LiveData.setValue, so it must be called on the main thread; active
        // listeners run before it returns.
        mLoadingState.setValue(loadingState);
    }

    public LoadingState getLoadingState() {
        // IDLE is returned both before any state is set and after null is stored.
        return (mLoadingState.getValue() != null ? mLoadingState.getValue() : LoadingState.IDLE);
    }
}
