/*
 * Shows the CategorySales entries for the selected menu as a one-column list whose rows each hold
 * two entries side by side. initVariables builds a CategorySales from the context and the name
 * "category_sales.json", stores it in the activity-scoped CategoryViewModel, then splits the list
 * for the current menu index into pairs kept in mPair. The adapter binds each pair to one row. A
 * tap on either half puts that entry's URL on the view model and passes its label to Gu.sendEvent.
 * A listener registered on WMKViewModel rebuilds the pairs and refreshes the adapter whenever the
 * selected menu changes.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.models.CategoryViewModel;
import com.norvovel.models.WMKViewModel;
import com.norvovel.search.CategorySales;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CategorySalesFragment extends BaseFragment {

    private CategoryViewModel mCategoryViewModel;
    private WMKViewModel mWMKViewModel;
    private Adapter mAdapter;
    /**
     * Rows of the list. Each array has length two, and its second slot is null when the source
     * list has an odd count.
     */
    private List<CategorySales.SubCategorySales[]> mPair;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_category_sales;
    }

    private static RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from the activity's provider, so this fragment shares the same
        // instances with other fragments of that activity. initVariables and the menu listener
        // rely on them being set here.
        mWMKViewModel = ViewModelProviders.of(mActivity).get(WMKViewModel.class);
        mCategoryViewModel = ViewModelProviders.of(mActivity).get(CategoryViewModel.class);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // The parsed data is stored on the shared view model first, because setCategorySales reads
        // it back through getCategorySalesList rather than from this local.
        CategorySales categorySales = CategorySales.from(getContext(), "category_sales.json");
        mCategoryViewModel.setSales(categorySales);
        setCategorySales();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void setCategorySales() {
        int menuIndex = mWMKViewModel.getMenuSelected(mActivity);
        setCategorySales(menuIndex);
    }

    /**
     * Pairs consecutive entries, stepping i by two and filling the second slot only while i+1 is
     * in range. For example, five entries give [0,1], [2,3] and [4,null].
     */
    private void setCategorySales(int menuIndex) {
        List<CategorySales.SubCategorySales> list = getCategorySalesList(menuIndex);
        // Returns before touching mPair, so whatever pairs were built earlier stay in place.
        if (list == null) {
            return;
        }
        // A fresh list is assigned rather than the old one cleared, so the adapter keeps its old
        // reference until updateRecyclerView hands it this one.
        mPair = new ArrayList<>();
        for (int i = 0; i < list.size(); i += 2) {
            CategorySales.SubCategorySales[] pair = new CategorySales.SubCategorySales[2];
            pair[0] = list.get(i);
            int nextIndex = i + 1;
            pair[1] = nextIndex < list.size() ? list.get(nextIndex) : null;
            mPair.add(pair);
        }
    }

    @Override
    protected void settingsOnActivityCreated() {
        initUI();
    }

    private void initUI() {
        // The cast assumes the view held in mView is the RecyclerView itself.
        RecyclerView recyclerView = (RecyclerView) mView;
        // Tells RecyclerView that adapter changes won't change its own size, so it can skip
        // relaying out itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getLayoutManager(getContext()));
        // The adapter starts with the pairs built in initVariables. The anonymous listener
        // forwards taps to the fragment's onItemClick.
        mAdapter = new Adapter(getContext(), getDataSet(), new OnItemClickListener() {

            @Override
            public void onClick(ViewHolder viewHolder, CategorySales.SubCategorySales categorySales) {
                onItemClick(viewHolder, categorySales);
            }
        });
        recyclerView.setAdapter(mAdapter);

        WMKViewModel.MenuSelectedListener listener = new WMKViewModel.MenuSelectedListener() {

            @Override
            public void onChanged(int menuIndex) {
                updateRecyclerView(menuIndex);
            }
        };
        // Registered against the activity, so later menu selections rebuild the rows through
        // updateRecyclerView.
        mWMKViewModel.setMenuSelectedListener(mActivity, listener);
    }

    private void updateRecyclerView(int menuIndex) {
        // Menu changes that arrive before initUI has created the adapter are ignored.
        if (mAdapter == null) {
            return;
        }
        setCategorySales(menuIndex);
        // setData is needed because setCategorySales replaced mPair with a new list.
        // notifyDataSetChanged then rebinds every visible row.
        mAdapter.setData(getDataSet());
        mAdapter.notifyDataSetChanged();
    }

    final List<CategorySales.SubCategorySales[]> getDataSet() {
        return mPair;
    }

    private List<CategorySales.SubCategorySales> getCategorySalesList(int menuIndex) {
        return mCategoryViewModel.getSales().getCategorySaleList(menuIndex);
    }

    private void onItemClick(ViewHolder viewHolder, CategorySales.SubCategorySales categorySales) {
        // The tapped entry's URL goes to the shared CategoryViewModel, and its label goes to
        // Gu.sendEvent. The holder argument is not used here.
        mCategoryViewModel.setUrl(categorySales.getUrl());
        Gu.sendEvent(mActivity, "SEARCH", "click", categorySales.getLabel());
    }

    /**
     * Binds each pair to one category_menu_expandable_item row: pair[0] to the left half, pair[1]
     * to the right half.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Held weakly so the adapter does not keep the context alive. getContext returns null once
         * the reference is cleared.
         */
        private WeakReference<Context> mContext;
        private List<CategorySales.SubCategorySales[]> mDataSet;
        private OnItemClickListener mItemClickListener;

        private Context getContext() {
            return mContext != null ? mContext.get() : null;
        }

        private LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(getContext());
        }

        private Adapter(Context context,
                        List<CategorySales.SubCategorySales[]> dataSet,
                        OnItemClickListener listener) {
            this.mContext = new WeakReference<>(context);
            this.mDataSet = dataSet;
            this.mItemClickListener = listener;
        }

        private void setData(List<CategorySales.SubCategorySales[]> data) {
            this.mDataSet = data;
        }

        private OnItemClickListener getItemClickListener() {
            return mItemClickListener;
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = getLayoutInflater().inflate(R.layout.category_menu_expandable_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // A missing data set or an out-of-range position leaves the row untouched.
            if ((mDataSet == null) || (mDataSet.size() <= position)) {
                return;
            }

            CategorySales.SubCategorySales[] pair = mDataSet.get(position);
            CategorySales.SubCategorySales item1 = pair[0];
            CategorySales.SubCategorySales item2 = pair[1];
            if (item1 != null) {
                viewHolder.mItem1Text.setText(item1.getName());
                // A new listener is set on every bind, so a recycled row reports the entry now
                // bound to it rather than the one it showed before.
                viewHolder.mItem1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, not captured when the row was bound.
                        OnItemClickListener listener = getItemClickListener();
                        if (listener != null) {
                            listener.onClick(viewHolder, item1);
                        }
                    }
                });
            }
            if (item2 != null) {
                viewHolder.mItem2.setVisibility(View.VISIBLE);
                viewHolder.mItem2Text.setText(item2.getName());
                viewHolder.mItem2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        OnItemClickListener listener = getItemClickListener();
                        if (listener != null) {
                            listener.onClick(viewHolder, item2);
                        }
                    }
                });
            } else {
                // INVISIBLE hides the right half while still reserving its space in the layout,
                // unlike GONE.
                viewHolder.mItem2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mDataSet.size();
        }
    }

    /**
     * Caches the row's two tappable areas and their text views, so binding does not repeat
     * findViewById.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        View mView, mItem1, mItem2;
        TextView mItem1Text, mItem2Text;

        private ViewHolder(View view) {
            super(view);
            mView = view;
            mItem1 = view.findViewById(R.id.item1);
            mItem1Text = view.findViewById(R.id.item1_text);
            mItem2 = view.findViewById(R.id.item2);
            mItem2Text = view.findViewById(R.id.item2_text);
        }
    }

    /**
     * Callback from the adapter to the fragment. It receives the row's holder and the tapped
     * entry.
     */
    interface OnItemClickListener {

        void onClick(ViewHolder viewHolder, CategorySales.SubCategorySales categorySales);
    }
}
