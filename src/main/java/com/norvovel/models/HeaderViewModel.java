/*
 * Carries events between the header and the screens under it through one LiveData per signal: a
 * setXClicked or setX call stores a value, and every observer registered through the matching
 * setXListener whose owner is active is called with it. The click signals store a fresh Object
 * each time, while the go-back signal carries its sender instead. LiveData replays the latest
 * value to an observer when it becomes active, so a listener registered after a click or a count
 * change still gets that last value once. Every setter goes through setValue, which must be called
 * on the main thread.
 */
package com.norvovel.models;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Shared by the header fragments and the screens below them: button clicks go up, the cart count,
 * the keyword hint and whether the page can go back come down.
 */
public class HeaderViewModel extends ViewModel {

    public interface CartClickListener {
        void onClick();
    }

    public interface ScanClickListener {
        void onClick();
    }

    public interface ButtonKeywordClickListener {
        void onClick();
    }

    /**
     * Unlike the other click listeners, this one is given the sender stored by
     * setButtonGoBackClicked, which is never null here.
     */
    public interface ButtonGoBackClickListener {
        void onClick(@NonNull Object sender);
    }

    public interface CartCountListener {
        void onChanged(@Nullable Integer cartCount);
    }

    public interface ButtonKeywordHintListener {
        void onChanged(@Nullable String keywordHint);
    }

    public interface CanGoBackChangedListener {
        void onChanged(@NonNull Boolean isBackChange);
    }

    /**
     * The click values carry no data and the observers below never read them; only the arrival of
     * a new value matters.
     */
    private final MutableLiveData<Object> mCartClicked = new MutableLiveData<>();
    private final MutableLiveData<Object> mScanClicked = new MutableLiveData<>();
    private final MutableLiveData<Object> mButtonKeywordClicked = new MutableLiveData<>();
    private final MutableLiveData<Object> mButtonGoBackClicked = new MutableLiveData<>();
    private final MutableLiveData<Integer> mCartCount = new MutableLiveData<>();
    private final MutableLiveData<String> mButtonKeywordHint = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mCanGoBackChanged = new MutableLiveData<>();

    public HeaderViewModel() {
    }

    /**
     * Each call adds one more observer tied to owner, which is removed when owner is destroyed and
     * not earlier, so calling twice for one owner runs the listener twice per click.
     */
    public void setCartClickListener(LifecycleOwner owner, final CartClickListener listener) {
        mCartClicked.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                listener.onClick();
            }
        });
    }

    public void setScanClickListener(LifecycleOwner owner, final ScanClickListener listener) {
        mScanClicked.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                listener.onClick();
            }
        });
    }

    public void setButtonKeywordClickListener(LifecycleOwner owner, final ButtonKeywordClickListener listener) {
        mButtonKeywordClicked.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                listener.onClick();
            }
        });
    }

    public void setButtonGoBackClickListener(LifecycleOwner owner, final ButtonGoBackClickListener listener) {
        mButtonGoBackClicked.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object sender) {
                // The sender tells the listening screens which of them the back button belongs to.
                if (sender != null) {
                    listener.onClick(sender);
                }
            }
        });
    }

    /**
     * The count is passed through as is; setCartCount always stores a boxed int, so it is not null
     * once set.
     */
    public void setCartCountListener(LifecycleOwner owner, final CartCountListener listener) {
        mCartCount.observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer cartCount) {
                listener.onChanged(cartCount);
            }
        });
    }

    public void setButtonKeywordHintListener(LifecycleOwner owner, final ButtonKeywordHintListener listener) {
        mButtonKeywordHint.observe(owner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String keywordHint) {
                listener.onChanged(keywordHint);
            }
        });
    }

    public void setCanGoBackChangedListener(LifecycleOwner owner, final CanGoBackChangedListener listener) {
        mCanGoBackChanged.observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isBackChange) {
                // Null is dropped so that the listener's @NonNull parameter holds.
                if (isBackChange != null) {
                    listener.onChanged(isBackChange);
                }
            }
        });
    }

    public void setCartClicked() {
        mCartClicked.setValue(new Object());
    }

    public void setScanClicked() {
        mScanClicked.setValue(new Object());
    }

    public void setButtonKeywordClicked() {
        mButtonKeywordClicked.setValue(new Object());
    }

    /**
     * Passing null stores null, which replaces the sender that would be replayed, and no listener
     * is called for it.
     */
    public void setButtonGoBackClicked(Object sender) {
        mButtonGoBackClicked.setValue(sender);
    }

    public void setCartCount(int cartCount) {
        mCartCount.setValue(cartCount);
    }

    public void setButtonKeywordHint(String keywordHint) {
        mButtonKeywordHint.setValue(keywordHint);
    }

    public void setCanGoBackChanged(boolean canGoBack) {
        // Both true and false reach the listeners, boxed.
        mCanGoBackChanged.setValue(canGoBack);
    }
}
