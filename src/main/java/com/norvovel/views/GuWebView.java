package com.norvovel.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.norvovel.utilities.GuUtils;

/**
 * The web view of the top page's web tabs: reports its scrolling (the tab bar slides with it) and
 * the web page's favorite list being shown or hidden (the showFavoriteSizeColorList call of
 * MobileApp), and knows whether it shows the shop's own online store.
 */
public class GuWebView extends WebView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnFavoriteListChangedListener {
        void onFavoriteListChanged(boolean isShown);
    }

    private Fragment mFragment;
    private OnScrollChangedListener mOnScrollChangedListener;
    private OnFavoriteListChangedListener mOnFavoriteListChangedListener;

    public GuWebView(Context context) {
        super(context);
    }

    public GuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The fragment that shows this web view. */
    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    public void setOnFavoriteListChangedListener(OnFavoriteListChangedListener listener) {
        mOnFavoriteListChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /** The web page showed or hid its favorite list. */
    public void showFavoriteList(boolean isShown) {
        if (mOnFavoriteListChangedListener != null) {
            mOnFavoriteListChangedListener.onFavoriteListChanged(isShown);
        }
    }

    /** Whether the page shown is on one of the shop's own hosts. */
    public boolean isOnlineStore() {
        return GuUtils.isGuURL(getUrl());
    }
}
