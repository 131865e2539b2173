/*
 * Coordinates a side menu between views: its open state, the alpha of its overlay, and which WMK
 * index is selected, each in its own LiveData with a listener setter. canOpen and canClose read
 * the open state to gate transitions, and the selection is also persisted in Memory so it outlives
 * the ViewModel.
 */
package com.norvovel.models;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.annotation.Nullable;

import com.norvovel.caches.Memory;

public class WMKViewModel extends ViewModel {

    public enum MenuOpenState { CLOSED, START_OPENING, OPENED, FORCE_CLOSE, START_CLOSING }

    public interface MenuOpenStateListener {
        void onChanged(MenuOpenState menuOpenState);
    }

    public interface MenuOverlayAlphaListener {
        void onChanged(float alpha);
    }

    public interface MenuSelectedListener {
        void onChanged(int wmk);
    }

    /**
     * Maps 0, 1 and 2 to their names; any other index, such as 5 or -1, falls back to "women".
     */
    public static String valueOf(int wmk) {
        switch (wmk) {
            case 0: return "women";
            case 1: return "men";
            case 2: return "kids";
        }
        return "women";
    }

    private final MutableLiveData<MenuOpenState> mMenuOpenState = new MutableLiveData<>();
    private final MutableLiveData<Float> mMenuOverlayAlpha = new MutableLiveData<>();
    /**
     * Holds the raw index passed to setMenuSelected; valueOf turns such an index into a name.
     */
    private final MutableLiveData<Integer> mMenuSelected = new MutableLiveData<>();

    public WMKViewModel() {
    }

    public void setMenuOpenStateListener(LifecycleOwner owner, final MenuOpenStateListener listener) {
        mMenuOpenState.observe(owner, new Observer<MenuOpenState>() {
            @Override
            public void onChanged(@Nullable MenuOpenState menuOpenState) {
                // Unlike the alpha listener, a null state is passed on here.
                listener.onChanged(menuOpenState);
            }
        });
    }

    public void setMenuOverlayAlphaListener(LifecycleOwner owner, final MenuOverlayAlphaListener listener) {
        mMenuOverlayAlpha.observe(owner, new Observer<Float>() {
            @Override
            public void onChanged(@Nullable Float alpha) {
                if(alpha != null) {
                    listener.onChanged(alpha);
                }
            }
        });
    }

    public void setMenuSelectedListener(LifecycleOwner owner, final MenuSelectedListener listener) {
        mMenuSelected.observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                listener.onChanged(integer);
            }
        });
    }

    public void setMenuOpenState(MenuOpenState menuOpenState) {
        mMenuOpenState.setValue(menuOpenState);
    }

    public MenuOpenState getMenuOpenState() {
        return (mMenuOpenState.getValue() != null ? mMenuOpenState.getValue() : MenuOpenState.CLOSED);
    }

    /**
     * Also true before any state is set, because getMenuOpenState treats unset as CLOSED.
     */
    public boolean canOpen() {
        MenuOpenState menuOpenState = getMenuOpenState();
        return (MenuOpenState.CLOSED.equals(menuOpenState));
    }

    /**
     * In START_OPENING and START_CLOSING both canOpen and canClose return false.
     */
    public boolean canClose() {
        MenuOpenState menuOpenState = getMenuOpenState();
        return (MenuOpenState.OPENED.equals(menuOpenState) || MenuOpenState.FORCE_CLOSE.equals(menuOpenState));
    }

    public void setMenuOverlayAlpha(float alpha) {
        mMenuOverlayAlpha.setValue(alpha);
    }

    /**
     * Updates observers first, then saves the index so getMenuSelected(Context) can recover it
     * later.
     */
    public void setMenuSelected(Context context, int wmk) {
        mMenuSelected.setValue(wmk);
        Memory.setLastSelectedWMK(context, wmk);
    }

    public int getMenuSelected(Context context) {
        // Prefers the in-memory selection; a new ViewModel with 2 stored returns 2, and with
        // nothing stored returns 0.
        return getMenuSelected(Memory.getLastSelectedWMK(context, 0));
    }

    public int getMenuSelected(int default_value) {
        return (mMenuSelected.getValue() != null ? mMenuSelected.getValue() : default_value);
    }
}
