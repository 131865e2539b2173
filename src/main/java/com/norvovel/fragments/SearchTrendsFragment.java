/*
 * Shows trend words as wrapping "#term" chips and turns a tap on one into a search URL and a
 * history entry. A request for the trend words is sent during initVariables, and setSearchTrends
 * publishes the reply to the shared SearchViewModel. When no valid reply arrives, the copy saved
 * by an earlier success is used instead. initUI builds the adapter from whatever trends the view
 * model already holds. It then listens both for new trends and for a change of the menu selection
 * in WMKViewModel. Either event swaps the adapter's list for getList of the selected menu, so the
 * chips always follow the current trends and the current menu.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.models.SearchViewModel;
import com.norvovel.models.WMKViewModel;
import com.norvovel.search.HttpApiTrendWord;
import com.norvovel.search.HttpApiTrendWordResp;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class SearchTrendsFragment extends BaseFragment {

    private WMKViewModel mWMKViewModel;
    private SearchViewModel mSearchViewModel;

    private Adapter mAdapter;

    /**
     * Lays chips left to right and wraps them onto new lines when a row is full, so each row holds
     * as many words as fit. Each row starts at the left edge, and the items in a row stretch to
     * the row's height.
     */
    private static RecyclerView.LayoutManager getLayoutManager(Context context) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        return layoutManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from the activity's provider, so every fragment of the same
        // activity shares one trends value, menu selection and URL with this one.
        mWMKViewModel = ViewModelProviders.of(mActivity).get(WMKViewModel.class);
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // The reply comes back asynchronously through setSearchTrends; a failure still goes there,
        // with null, so that the saved copy is tried.
        getTrendWord();
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void settingsOnActivityCreated() {
        initUI();
    }

    private void initUI() {
        RecyclerView recyclerView = mView.findViewById(R.id.search_trends);
        // Tells RecyclerView that changes to the adapter's content do not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getLayoutManager(getContext()));
        // The first list is read from the trends the view model holds right now, or an empty list
        // if none are set yet; later arrivals reach the adapter through the trends listener below.
        mAdapter = new Adapter(getContext(), getDataSet(), new OnItemClickListener() {
            @Override
            public void onClick(ViewHolder holder, HttpApiTrendWordResp.TrendWord word) {
                onItemClick(holder, word);
                Gu.sendEvent(mActivity, "SEARCH", "click", "TREND_WORD");
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The menu listener passes the new selection straight in, while the trends listener below
        // reads the current selection again, because only the trends changed.
        mWMKViewModel.setMenuSelectedListener(mActivity, new WMKViewModel.MenuSelectedListener() {
            @Override
            public void onChanged(int selected) {
                updateRecyclerView(selected);
            }
        });
        mSearchViewModel.setTrendsListener(mActivity, new SearchViewModel.TrendsListener() {
            @Override
            public void onChanged(HttpApiTrendWordResp resp) {
                updateRecyclerView();
            }
        });
    }

    private List<HttpApiTrendWordResp.TrendWord> getDataSet() {
        return getDataSet(mWMKViewModel.getMenuSelected(mActivity));
    }

    /**
     * The trend reply holds lists per menu selection. Before any reply, or when the fallback gives
     * null, this returns an immutable empty list, so the adapter can always call size on its data.
     */
    private List<HttpApiTrendWordResp.TrendWord> getDataSet(int selected) {
        final HttpApiTrendWordResp resp = mSearchViewModel.getTrends();
        if (resp == null) {
            return Collections.emptyList();
        } else {
            return resp.getList(selected);
        }
    }

    private void updateRecyclerView() {
        updateRecyclerView(mWMKViewModel.getMenuSelected(mActivity));
    }

    private void updateRecyclerView(int selected) {
        // Trends or a menu change can arrive before initUI has created the adapter. They are
        // skipped then, because initUI reads the latest data itself when it builds the adapter.
        if (mAdapter == null) return;
        mAdapter.setData(getDataSet(selected));
        mAdapter.notifyDataSetChanged();
    }

    private void onItemClick(ViewHolder holder, HttpApiTrendWordResp.TrendWord word) {
        // The three tracking parameters are appended after any query the word's location already
        // has; builder.appendQueryParameter adds them and does not replace existing ones.
        Uri.Builder builder = Uri.parse(word.getLocation()).buildUpon();
        builder.appendQueryParameter("utm_medium", "shop_mobile_app");
        builder.appendQueryParameter("utm_source", "search");
        builder.appendQueryParameter("utm_content", "search_trendword");
        String url = builder.build().toString();
        mSearchViewModel.setUrl(url);

        // addHistory returns the whole updated history as one string, and that string is what gets
        // persisted, so storage always matches the view model's copy.
        String history = mSearchViewModel.addHistory(word.getTrendTerm());
        Memory.setSearchHistoryV2(mActivity, history);
    }

    private void getTrendWord() {
        Bundle args = HttpApiTrendWord.newArgs();
        HttpApiTrendWord API = new HttpApiTrendWord();
        API.sendGetRequest(getContext(), args, new HttpApiTrendWord.Listener() {
            @Override
            public void onSuccess(HttpApiTrendWordResp response) {
                setSearchTrends(response);
            }

            @Override
            public void onFailure() {
                setSearchTrends(null);
            }
        });
    }

    private void setSearchTrends(HttpApiTrendWordResp response) {
        // The reply can arrive after the fragment has left its activity, and there is then no
        // context to store or read the cache with.
        if (getActivity() == null) return;

        // A valid reply is saved as JSON for later. A missing or invalid one is replaced by the
        // last saved JSON, so a failed request still shows the previous trends.
        if (response != null && response.isValid()) {
            Memory.setTrendWord(getActivity(), HttpApiTrendWordResp.toJsonString(response));
        } else {
            response = HttpApiTrendWordResp.parseJsonString(Memory.getTrendWord(getActivity()));
        }
        // Publishing here fires the trends listener registered in initUI; a null value ends up as
        // an empty chip list through getDataSet.
        mSearchViewModel.setTrends(response);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_trends;
    }

    interface OnItemClickListener {
        void onClick(ViewHolder holder, HttpApiTrendWordResp.TrendWord word);
    }

    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Held weakly so the adapter does not keep the context alive; getContext then returns null
         * once it is collected.
         */
        private WeakReference<Context> mContext;
        private List<HttpApiTrendWordResp.TrendWord> mDataSet;
        private OnItemClickListener mItemClickListener;

        private Adapter(Context context, List<HttpApiTrendWordResp.TrendWord> dataSet, OnItemClickListener listener) {
            mContext = new WeakReference<>(context);
            mDataSet = dataSet;
            mItemClickListener = listener;
        }

        @Nullable
        private Context getContext() {
            return mContext != null ? mContext.get() : null;
        }

        private LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(getContext());
        }

        private void setData(List<HttpApiTrendWordResp.TrendWord> dataSet) {
            mDataSet = dataSet;
        }

        private OnItemClickListener getItemClickListener() {
            return mItemClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View trendItem = getLayoutInflater().inflate(R.layout.trend_item, parent, false);
            return new ViewHolder(trendItem);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // Skips binding when there is no list or the position is beyond it.
            if (mDataSet == null || mDataSet.size() <= position) return;

            final HttpApiTrendWordResp.TrendWord data = mDataSet.get(position);
            final TextView itemText = holder.mItemText;
            // A term such as "coat" is shown as "#coat".
            itemText.setText("#" + data.getTrendTerm());
            // The listener is set again on every bind and captures the item for this position, so
            // a recycled holder reports the word it now shows, not the one it showed before.
            itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final OnItemClickListener listener = getItemClickListener();
                    if (listener != null) listener.onClick(holder, data);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataSet.size();
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemText;

        private ViewHolder(View view) {
            super(view);
            // The holder looks up the text view once, so binding does not need to search the item
            // layout again.
            mItemText = view.findViewById(R.id.trend_item_text);
        }
    }
}
