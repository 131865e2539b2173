/*
 * Holds the search screens' shared state in LiveData fields that screens observe through the
 * set*Listener methods and change through the setters. Each listener is bound to a LifecycleOwner,
 * so it is called only while that owner is active and is removed when the owner is destroyed. The
 * two search-state getters turn a never-set value into CLOSED, and getHistories falls back to
 * SearchHistory.parse(null), so callers need not check those for null. setValue is the LiveData
 * main-thread setter, so every setter here must be called on the main thread.
 */
package com.norvovel.models;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norvovel.search.HttpApiTrendWordResp;
import com.norvovel.search.SearchHistory;

/**
 * Shared by the search screens: whether search is open on the home tab and on the category tab,
 * the keyword field, the history, the trend words and the page chosen from them.
 */
public class SearchViewModel extends ViewModel {

    /**
     * OPEN shows the search panel, CLOSED and PROVISIONAL_CLOSE hide it. PROVISIONAL_CLOSE is
     * reopened when its tab comes back; WILL_OPEN is a panel left while a chosen page shows.
     */
    public enum SearchState { CLOSED, OPEN, WILL_OPEN, PROVISIONAL_CLOSE }

    /**
     * Called only with non-null states, because the observer registered in
     * setHomeSearchStateListener drops a null value.
     */
    public interface HomeSearchStateListener {
        void onChanged(@NonNull SearchState newValue);
    }

    public interface CategorySearchStateListener {
        void onChanged(@NonNull SearchState newValue);
    }

    /**
     * Unlike the state listeners, this one is also called when setUrl(null) is used, so uri can be
     * null.
     */
    public interface ItemSelectedListener {
        void onItemSelected(String uri);
    }

    public interface HistoryListener {
        void onChanged(SearchHistory searchHistory);
    }

    public interface TrendsListener {
        void onChanged(HttpApiTrendWordResp resp);
    }

    public interface InputKeywordRequestFocusListener {
        void onRequested();
    }

    public interface InputKeywordClearFocusListener {
        void onRequested();
    }

    public interface InputKeywordHintListener {
        void onChanged(@Nullable String hint);
    }

    public interface InputKeywordTextListener {
        void onChanged(@Nullable String keyword);
    }

    /**
     * Every field starts with no value, and observers get nothing until the first set; the two
     * state fields then read as CLOSED through their getters.
     */
    private final MutableLiveData<SearchState> mHomeSearchState = new MutableLiveData<>();
    private final MutableLiveData<SearchState> mCategorySearchState = new MutableLiveData<>();
    private final MutableLiveData<String> mUrl = new MutableLiveData<>();
    private final MutableLiveData<SearchHistory> mHistories = new MutableLiveData<>();
    private final MutableLiveData<HttpApiTrendWordResp> mTrends = new MutableLiveData<>();
    /**
     * These two carry no data: each set stores a new Object, and only the notification matters to
     * the listener.
     */
    private final MutableLiveData<Object> mInputKeywordRequestFocus = new MutableLiveData<>();
    private final MutableLiveData<Object> mInputKeywordClearFocus = new MutableLiveData<>();
    private final MutableLiveData<String> mInputKeywordHint = new MutableLiveData<>();
    private final MutableLiveData<String> mInputKeywordText = new MutableLiveData<>();

    public SearchViewModel() {
    }

    /**
     * Each call adds one more observer, so registering twice makes the listener fire twice. An
     * observer added after a value was set still gets that latest value once when its owner
     * becomes active.
     */
    public void setHomeSearchStateListener(LifecycleOwner owner, final HomeSearchStateListener listener) {
        mHomeSearchState.observe(owner, new Observer<SearchState>() {
            @Override
            public void onChanged(@Nullable SearchState searchState) {
                // A null stored by setHomeSearchState(null) stops here, which keeps the listener's
                // @NonNull promise.
                if (searchState != null) {
                    listener.onChanged(searchState);
                }
            }
        });
    }

    public void setCategorySearchStateListener(LifecycleOwner owner, final CategorySearchStateListener listener) {
        mCategorySearchState.observe(owner, new Observer<SearchState>() {
            @Override
            public void onChanged(@Nullable SearchState searchState) {
                if (searchState != null) {
                    listener.onChanged(searchState);
                }
            }
        });
    }

    public void setItemSelectedListener(LifecycleOwner owner, final ItemSelectedListener listener) {
        mUrl.observe(owner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                listener.onItemSelected(url);
            }
        });
    }

    public void setHistoryListener(LifecycleOwner owner, final HistoryListener listener) {
        mHistories.observe(owner, new Observer<SearchHistory>() {
            @Override
            public void onChanged(@Nullable SearchHistory searchHistory) {
                if (searchHistory != null) {
                    listener.onChanged(searchHistory);
                }
            }
        });
    }

    /**
     * A null response reaches the listener as it is, with no filtering.
     */
    public void setTrendsListener(LifecycleOwner owner, final TrendsListener listener) {
        mTrends.observe(owner, new Observer<HttpApiTrendWordResp>() {
            @Override
            public void onChanged(@Nullable HttpApiTrendWordResp resp) {
                listener.onChanged(resp);
            }
        });
    }

    /**
     * The listener fires once for each call to setInputKeywordRequestFocus. A listener registered
     * later still gets the latest request once, even though that request was made before it was
     * registered.
     */
    public void setInputKeywordRequestFocusListener(LifecycleOwner owner, final InputKeywordRequestFocusListener listener) {
        mInputKeywordRequestFocus.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                listener.onRequested();
            }
        });
    }

    public void setInputKeywordClearFocusListener(LifecycleOwner owner, final InputKeywordClearFocusListener listener) {
        mInputKeywordClearFocus.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                listener.onRequested();
            }
        });
    }

    public void setInputKeywordHintListener(LifecycleOwner owner, final InputKeywordHintListener listener) {
        mInputKeywordHint.observe(owner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String hint) {
                listener.onChanged(hint);
            }
        });
    }

    public void setInputKeywordTextListener(LifecycleOwner owner, final InputKeywordTextListener listener) {
        mInputKeywordText.observe(owner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String keyword) {
                listener.onChanged(keyword);
            }
        });
    }

    /**
     * LiveData does not compare values, so setting the same state again notifies every active
     * listener again.
     */
    public void setHomeSearchState(SearchState searchState) {
        mHomeSearchState.setValue(searchState);
    }

    /**
     * The getters read the current value straight away, without waiting for observers to be
     * notified.
     */
    public SearchState getHomeSearchState() {
        return (mHomeSearchState.getValue() != null ? mHomeSearchState.getValue() : SearchState.CLOSED);
    }

    public void setCategorySearchState(SearchState searchState) {
        mCategorySearchState.setValue(searchState);
    }

    public SearchState getCategorySearchState() {
        return (mCategorySearchState.getValue() != null ? mCategorySearchState.getValue() : SearchState.CLOSED);
    }

    /**
     * Only OPEN counts as open; WILL_OPEN and PROVISIONAL_CLOSE both give false.
     */
    public boolean isOpenHome() {
        return SearchState.OPEN.equals(getHomeSearchState());
    }

    public boolean isOpenCategory() {
        return SearchState.OPEN.equals(getCategorySearchState());
    }

    public boolean isOpen() {
        return isOpenHome() || isOpenCategory();
    }

    /**
     * True while one tab's search is still open, so that the other tab closing its search does
     * not hide the panel that is showing.
     */
    public boolean isConflictStatus() {
        return isOpenHome() || isOpenCategory();
    }

    public void setCloseHome() {
        setHomeSearchState(SearchState.CLOSED);
    }

    public void setCloseCategory() {
        setCategorySearchState(SearchState.CLOSED);
    }

    /**
     * Closes the search that is open (back key).
     */
    public void setSearchClose() {
        // The two checks are separate, so when both tabs are OPEN, both are closed and each tab's
        // listener fires once.
        if (isOpenHome()) {
            setCloseHome();
        }
        if (isOpenCategory()) {
            setCloseCategory();
        }
    }

    /**
     * Hides a search left open (WILL_OPEN) while another screen shows; it opens again when its tab
     * comes back.
     */
    public void setSearchProvisionalClose() {
        // Only WILL_OPEN changes. OPEN, CLOSED and PROVISIONAL_CLOSE stay as they are, so an open
        // panel is not hidden.
        if (SearchState.WILL_OPEN.equals(getHomeSearchState())) {
            setHomeSearchState(SearchState.PROVISIONAL_CLOSE);
        }
        if (SearchState.WILL_OPEN.equals(getCategorySearchState())) {
            setCategorySearchState(SearchState.PROVISIONAL_CLOSE);
        }
    }

    public void setUrl(String url) {
        mUrl.setValue(url);
    }

    public void setHistories(SearchHistory histories) {
        mHistories.setValue(histories);
    }

    @NonNull
    public SearchHistory getHistories() {
        // The fallback is not stored, so each call made before any setHistories builds a new
        // instance.
        return (mHistories.getValue() != null ? mHistories.getValue() : SearchHistory.parse(null));
    }

    /**
     * Puts the keyword first in the history and returns the history as it is stored.
     */
    public String addHistory(String keyword) {
        // The SearchHistory is changed in place and then set again, so that observers are notified
        // of the change. When nothing was stored yet, the fallback history becomes the stored one
        // at this step.
        SearchHistory histories = getHistories();
        histories.add(keyword);
        setHistories(histories);
        return histories.toString();
    }

    public void setTrends(HttpApiTrendWordResp resp) {
        mTrends.setValue(resp);
    }

    /**
     * Unlike the other getters, this returns null until setTrends has been called.
     */
    public HttpApiTrendWordResp getTrends() {
        return mTrends.getValue();
    }

    public void setInputKeywordRequestFocus() {
        mInputKeywordRequestFocus.setValue(new Object());
    }

    public void setInputKeywordClearFocus() {
        mInputKeywordClearFocus.setValue(new Object());
    }

    /**
     * A null hint or keyword is passed on to the listener as it is.
     */
    public void setInputKeywordHint(String hint) {
        mInputKeywordHint.setValue(hint);
    }

    public void setInputKeywordText(String keyword) {
        mInputKeywordText.setValue(keyword);
    }
}
