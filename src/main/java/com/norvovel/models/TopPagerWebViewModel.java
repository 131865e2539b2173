/*
 * Shares whether the favorite list is shown through one LiveData flag that setFavoriteListShown
 * writes and registered listeners follow.
 */
package com.norvovel.models;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

public class TopPagerWebViewModel extends ViewModel {

    public interface FavoriteListShownListener {
        void onFavoriteListShownChanged(boolean shown);
    }

    public TopPagerWebViewModel() {
    }

    private final MutableLiveData<Boolean> mFavoriteListShown = new MutableLiveData<>();

    /**
     * Each call adds another observer bound to the owner's lifecycle; a value already set is
     * delivered once the owner becomes active, and null is skipped.
     */
    public void setFavoriteListShownListener(LifecycleOwner owner, final FavoriteListShownListener listener) {
        mFavoriteListShown.observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean shown) {
                if(shown != null) {
                    listener.onFavoriteListShownChanged(shown);
                }
            }
        });
    }

    public void setFavoriteListShown(boolean shown) {
        mFavoriteListShown.setValue(shown);
    }

    /**
     * An unset flag reads as false.
     */
    public boolean getFavoriteListShown() {
        return (mFavoriteListShown.getValue() != null ? mFavoriteListShown.getValue() : false);
    }
}
