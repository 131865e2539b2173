/*
 * Shows the saved search keywords as a list, plus a chip cloud of trend words, on the search
 * screen. initData parses the stored history string into SearchViewModel. initUI builds the list
 * from it and registers a listener that, on each history change, refreshes the adapter, the
 * empty-state views and the stored string. Tapping a keyword or chip builds a search URL for the
 * selected menu, hands it to SearchViewModel and calls addHistory with the keyword. Deleting or
 * clearing edits the same SearchHistory object and sets it back.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.models.SearchViewModel;
import com.norvovel.models.WMKViewModel;
import com.norvovel.search.SearchHistory;
import com.norvovel.search.HttpApiTrendWordResp;
import com.norvovel.search.SearchURLBuilder;
import com.norvovel.views.MesuredListView;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment {

    private SearchViewModel mSearchViewModel;

    private WMKViewModel mWmkViewModel;

    private Adapter mAdapter;

    // the views SearchHistoryFragment_ViewBinding binds (the search pager's history page)
    MesuredListView mListHistory;
    RelativeLayout noHistory;
    ChipCloud trend;
    TextView tvClearHistory;
    RelativeLayout trendArea;
    NestedScrollView nestedScroll;

    /** The history page of the search pager (SearchPagerAdapter): page is its one-based number. */
    public static SearchHistoryFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds one row's text view and delete button, looked up once per inflated row.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        private TextView mItemText;

        private View mDelete;

        private ViewHolder(View view) {
            super(view);
            mView = view;
            mItemText = mView.findViewById(R.id.item_text);
            mDelete =mView.findViewById(R.id.delete);
        }
    }

    interface OnItemClickListener {

        void onItemClick(ViewHolder holder, String url);

        void onDeleteClick(ViewHolder holder, String url);
    }

    /**
     * Binds keyword strings to rows; the context is held weakly so the adapter doesn't keep it
     * alive, and getContext returns null once it is collected.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private WeakReference<Context> mContext;

        private List<String> mDataSet;

        private OnItemClickListener mItemClickListener;

        private Adapter(Context context, List<String> dataSet, OnItemClickListener listener) {
            mContext = new WeakReference<>(context);
            mDataSet = dataSet;
            mItemClickListener = listener;
        }

        private Context getContext() {
            return mContext != null ? mContext.get() : null;
        }

        private LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(getContext());
        }

        /**
         * Only replaces the list; the caller must also call notifyDataSetChanged, as
         * updateRecyclerView does.
         */
        private void setData(List<String> data) {
            mDataSet = data;
        }

        private OnItemClickListener getItemClickListener() {
            return mItemClickListener;
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.search_history_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

            // A missing list or a position past its end leaves the row showing whatever it had
            // before.
            if(mDataSet == null || mDataSet.size() <= position){
                return;
            }
            // The keyword is captured per bind, so both click handlers report the row's text as of
            // its latest bind.
            final String data = mDataSet.get(position);

            holder.mItemText.setText(data);
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time; with none set, the tap does nothing.
                    OnItemClickListener listener = getItemClickListener();
                    if(listener != null){
                        listener.onItemClick(holder, data);
                    }
                }
            });
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnItemClickListener listener = getItemClickListener();
                    if(listener != null){
                        listener.onDeleteClick(holder, data);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataSet.size();
        }
    }

    private static RecyclerView.LayoutManager getLayoutManager(Context c) {
        return new LinearLayoutManager(c);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped providers give the same SearchViewModel and WMKViewModel instances that
        // other fragments of the activity use, so history and menu state are shared.
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
        mWmkViewModel = ViewModelProviders.of(mActivity).get(WMKViewModel.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Restores the saved history string into the shared view model so getDataSet can read it
        // when the list is built.
        SearchHistory histories = SearchHistory.parse(Memory.getSearchHistoryV2(getActivity()));
        mSearchViewModel.setHistories(histories);
    }

    @Override
    protected void settingsOnActivityCreated() {
        initUI();
    }

    private void initUI() {
        RecyclerView recyclerView = mView.findViewById(R.id.search_history);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getLayoutManager(getContext()));
        List<String> dataSet = getDataSet();
        // Visibility is set from the initial list here; later changes reach it only through the
        // history listener below.
        updateVisibility(dataSet);
        mAdapter = new Adapter(getContext(), dataSet, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, String url) {
                selectHistory(url);
                Gu.sendEvent(mActivity, "SEARCH", "click", "SEARCH_HISTORY");
            }

            @Override
            public void onDeleteClick(ViewHolder holder, String url) {
                deleteHistory(url);
            }
        });
        recyclerView.setAdapter(mAdapter);

        mView.findViewById(R.id.clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistories();
            }
        });

        // Every setHistories call that notifies lands here, and the list, the empty-state views
        // and the stored copy all follow the new history.
        mSearchViewModel.setHistoryListener(mActivity, new SearchViewModel.HistoryListener() {
            @Override
            public void onChanged(SearchHistory searchHistory) {
                List<String> dataSet = searchHistory.asList();
                updateRecyclerView(dataSet);
                updateVisibility(dataSet);
                Memory.setSearchHistoryV2(getActivity(), searchHistory.toString());
            }
        });
    }

    private void updateVisibility(List<String> dataSet) {
        // For a null or empty list the no-history text shows, the border hides and the clear link
        // turns gray and unclickable; otherwise the reverse.
        mView.findViewById(R.id.text_no_history).setVisibility(isHistoryEmpty(dataSet) ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.border_list).setVisibility(isHistoryEmpty(dataSet) ? View.GONE : View.VISIBLE);
        TextView clearHistory = mView.findViewById(R.id.clear_history);
        clearHistory.setTextColor(isHistoryEmpty(dataSet) ?
                ContextCompat.getColor(mActivity, R.color.clear_history_gray) : ContextCompat.getColor(mActivity, R.color.clear_history_text));
        clearHistory.setClickable(!isHistoryEmpty(dataSet));
    }

    private boolean isHistoryEmpty(List<String> dataSet) {
        return dataSet == null || dataSet.isEmpty();
    }

    private void updateRecyclerView(List<String> dataSet) {
        if(mAdapter == null) return;
        mAdapter.setData(dataSet);
        mAdapter.notifyDataSetChanged();
    }

    private List<String> getDataSet() {
        return mSearchViewModel.getHistories().asList();
    }

    private void selectHistory(String keyword) {
        // The selected menu index is passed as the gender, and the utm content value is fixed at
        // 1.
        int selectedPosition = mWmkViewModel.getMenuSelected(mActivity);
        String url = new SearchURLBuilder().setGender(selectedPosition)
                .setKeywords(keyword)
                .setUtmContent(1)
                .build();
        mSearchViewModel.setUrl(url);
        // The URL is published before the keyword is added to the history.
        mSearchViewModel.addHistory(keyword);
    }

    private void deleteHistory(String keyword) {
        SearchHistory searchHistory = mSearchViewModel.getHistories();
        // Mutates the view model's own SearchHistory object, then sets it again so the history
        // listener runs.
        searchHistory.remove(keyword);
        mSearchViewModel.setHistories(searchHistory);
        Memory.setSearchHistoryV2(getActivity(), searchHistory.toString());
    }

    private void clearHistories() {
        SearchHistory searchHistory = mSearchViewModel.getHistories();
        // Same pattern as deleteHistory, emptying the whole history instead of removing one
        // keyword.
        searchHistory.clear();
        mSearchViewModel.setHistories(searchHistory);
        Memory.setSearchHistoryV2(getActivity(), searchHistory.toString());
    }

    void onClickClearHistory() {
        clearHistories();
    }

    public void scrollToTop() {
        // Does nothing until nestedScroll has been assigned.
        if (nestedScroll != null) nestedScroll.smoothScrollTo(0, 0);
    }

    /** The trend words of the selected menu as chips; a chip searches its word. */
    public void setChipTrendWord() {
        if (trend == null) return;
        // Old chips are removed first so repeated calls don't stack them.
        trend.removeAllViews();
        HttpApiTrendWordResp resp = mSearchViewModel.getTrends();
        final List<HttpApiTrendWordResp.TrendWord> words = resp == null ? null : resp.getList(mWmkViewModel.getMenuSelected(mActivity));
        // The area hides when the response or the menu's list is missing, or when the list is
        // empty; an empty list still goes on to install the chip listener.
        trendArea.setVisibility(words == null || words.isEmpty() ? View.GONE : View.VISIBLE);
        if (words == null) return;
        for (HttpApiTrendWordResp.TrendWord word : words) {
            // Chips are added in list order, so a chip's index is also its position in words.
            trend.addChip(word.getTrendTerm());
        }
        trend.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int index) {
                // A chip runs the same path as a history tap, so its word is also passed to
                // addHistory.
                selectHistory(words.get(index).getTrendTerm());
            }

            @Override
            public void chipDeselected(int index) {
            }
        });
    }
}
