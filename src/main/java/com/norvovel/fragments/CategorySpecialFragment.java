/*
 * Shows the CategorySpecial entries for the selected menu as a one-column list of rows that each
 * hold two entries. initVariables builds a CategorySpecial from the context and
 * "category_special.json", stores it in the activity-scoped CategoryViewModel, and pairs the
 * current menu's list into mPair. Taps on either half set that entry's URL on the view model and
 * pass its label to Gu.sendEvent. A WMKViewModel menu listener rebuilds the pairs and refreshes
 * the adapter. A menu with no list produces an empty row list rather than keeping the previous
 * rows.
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
import com.norvovel.search.CategorySpecial;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CategorySpecialFragment extends BaseFragment {

    private CategoryViewModel mCategoryViewModel;
    private WMKViewModel mWMKViewModel;
    private Adapter mAdapter;
    /**
     * Adapter rows. Each array has two slots, and the second slot is null for the odd entry at the
     * end.
     */
    private List<CategorySpecial.SubCategorySpecial[]> mPair;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_category_special;
    }

    private static RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped view models, shared with other fragments of the same activity. Every
        // later step reads them, so they are set first here.
        mWMKViewModel = ViewModelProviders.of(mActivity).get(WMKViewModel.class);
        mCategoryViewModel = ViewModelProviders.of(mActivity).get(CategoryViewModel.class);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // Stored on the view model before the rows are built, because getCategorySpecialList reads
        // it from there.
        CategorySpecial special = CategorySpecial.from(getContext(), "category_special.json");
        mCategoryViewModel.setSpecial(special);
        setCategorySpecial();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void setCategorySpecial() {
        int menuIndex = mWMKViewModel.getMenuSelected(mActivity);
        setCategorySpecial(menuIndex);
    }

    /**
     * A null list leaves mPair empty, so an update for that menu shows no rows.
     */
    private void setCategorySpecial(int menuIndex) {
        List<CategorySpecial.SubCategorySpecial> list = getCategorySpecialList(menuIndex);
        // Assigning before the null check means getDataSet never returns null once initVariables
        // has run.
        mPair = new ArrayList<>();
        if (list == null) {
            return;
        }
        // Walks the list two at a time. Four entries give [0,1] and [2,3]; three entries give
        // [0,1] and [2,null].
        for (int i = 0; i < list.size(); i += 2) {
            CategorySpecial.SubCategorySpecial[] pair = new CategorySpecial.SubCategorySpecial[2];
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
        // The cast assumes mView is the RecyclerView.
        RecyclerView recyclerView = (RecyclerView) mView;
        // The RecyclerView's own size does not depend on its contents, so it can skip relaying out
        // itself when the adapter changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getLayoutManager(getContext()));
        // The initial data is the pair list built during initVariables. Taps are routed back to
        // onItemClick.
        mAdapter = new Adapter(getContext(), getDataSet(), new OnItemClickListener() {

            @Override
            public void onClick(ViewHolder viewHolder, CategorySpecial.SubCategorySpecial categorySpecial) {
                onItemClick(viewHolder, categorySpecial);
            }
        });
        recyclerView.setAdapter(mAdapter);

        WMKViewModel.MenuSelectedListener listener = new WMKViewModel.MenuSelectedListener() {

            @Override
            public void onChanged(int menuIndex) {
                updateRecyclerView(menuIndex);
            }
        };
        // Registered per activity. Each later menu change calls updateRecyclerView with the new
        // index.
        mWMKViewModel.setMenuSelectedListener(mActivity, listener);
    }

    private void updateRecyclerView(int menuIndex) {
        // Menu changes that arrive before initUI has run are dropped.
        if (mAdapter == null) {
            return;
        }
        setCategorySpecial(menuIndex);
        // The adapter must be given the new list because setCategorySpecial replaces mPair rather
        // than mutating it. All rows are then rebound.
        mAdapter.setData(getDataSet());
        mAdapter.notifyDataSetChanged();
    }

    final List<CategorySpecial.SubCategorySpecial[]> getDataSet() {
        return mPair;
    }

    private List<CategorySpecial.SubCategorySpecial> getCategorySpecialList(int menuIndex) {
        return mCategoryViewModel.getSpecial().getCategorySpecialList(menuIndex);
    }

    private void onItemClick(ViewHolder viewHolder, CategorySpecial.SubCategorySpecial categorySpecial) {
        // Puts the entry's URL on the shared view model and passes its label to Gu.sendEvent. The
        // holder is unused.
        mCategoryViewModel.setUrl(categorySpecial.getUrl());
        Gu.sendEvent(mActivity, "SEARCH", "click", categorySpecial.getLabel());
    }

    /**
     * One row per pair: the left half shows pair[0] and the right half shows pair[1], or is hidden
     * when that slot is null.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Weak reference, so the adapter does not keep the context alive. getContext may return
         * null after the context is collected.
         */
        private WeakReference<Context> mContext;
        private List<CategorySpecial.SubCategorySpecial[]> mDataSet;
        private OnItemClickListener mItemClickListener;

        private Context getContext() {
            return mContext != null ? mContext.get() : null;
        }

        private LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(getContext());
        }

        private Adapter(Context context,
                        List<CategorySpecial.SubCategorySpecial[]> dataSet,
                        OnItemClickListener listener) {
            this.mContext = new WeakReference<>(context);
            this.mDataSet = dataSet;
            this.mItemClickListener = listener;
        }

        private void setData(List<CategorySpecial.SubCategorySpecial[]> data) {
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
            // Nothing is bound when there is no data set or the position is past its end.
            if ((mDataSet == null) || (mDataSet.size() <= position)) {
                return;
            }

            CategorySpecial.SubCategorySpecial[] pair = mDataSet.get(position);
            CategorySpecial.SubCategorySpecial item1 = pair[0];
            CategorySpecial.SubCategorySpecial item2 = pair[1];
            if (item1 != null) {
                viewHolder.mItem1Text.setText(item1.getName());
                // Listeners are replaced on each bind, so a recycled row always reports its
                // current entry.
                viewHolder.mItem1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener is looked up when the click happens.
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
                // INVISIBLE keeps the right half's space in the layout while hiding it. GONE would
                // remove that space.
                viewHolder.mItem2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A missing data set counts as empty.
            return mDataSet != null ? mDataSet.size() : 0;
        }
    }

    /**
     * Holds the row's two clickable areas and their labels, so each bind avoids new view lookups.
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
     * Lets the adapter report a tapped entry, together with its row holder, back to the fragment.
     */
    interface OnItemClickListener {

        void onClick(ViewHolder viewHolder, CategorySpecial.SubCategorySpecial specialSales);
    }
}
