/*
 * Shows the subcategories of one category, passed serialized in the arguments under "category", as
 * a list whose rows each hold two entries side by side. initVariables groups the subcategories
 * into pairs and initUI attaches them to the fragment's root RecyclerView. A tap on either entry
 * stores that subcategory's URL in the activity-scoped CategoryViewModel and calls Gu.sendEvent.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.models.CategoryViewModel;
import com.norvovel.search.HttpApiCategoryV2Resp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CategoryMenuItemFragment
        extends BaseFragment
{

    interface OnItemClickListener
    {
        void onClick(ViewHolder viewHolder, HttpApiCategoryV2Resp.Category category);
    }

    /**
     * Each element is a two-slot array whose second slot is null when the count is odd: five
     * subcategories give [a, b], [c, d], [e, null]. Stays null when the arguments, the category or
     * its subcategory list is missing.
     */
    private List<HttpApiCategoryV2Resp.Category[]> mPair;
    private CategoryViewModel mCategoryViewModel;

    static CategoryMenuItemFragment newInstance()
    {
        return new CategoryMenuItemFragment();
    }

    private static RecyclerView.LayoutManager getLayoutManager(Context context)
    {
        return new LinearLayoutManager(context);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        if (args == null)
            return;
        HttpApiCategoryV2Resp.Category category = (HttpApiCategoryV2Resp.Category) args.getSerializable("category");
        if (category == null)
            return;
        List<HttpApiCategoryV2Resp.Category> categoryList = category.getSubCategories();
        if (categoryList == null)
            return;
        mPair = new ArrayList<>();
        final int size = categoryList.size();
        // Steps by two so index i fills the first slot and i + 1 the second; with size 5 the last
        // pass has i = 4 and j = 5, which is out of range and gives null.
        for (int i = 0; i < size; i += 2) {
            HttpApiCategoryV2Resp.Category category1 = categoryList.get(i);
            int j = i + 1;
            HttpApiCategoryV2Resp.Category category2 = j < categoryList.size() ? categoryList.get(j) : null;
            mPair.add(new HttpApiCategoryV2Resp.Category[]{category1, category2});
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
    }

    @Override
    protected void settingsOnActivityCreated()
    {
        initUI();
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_category_menu_item;
    }

    private void initUI()
    {
        // The layout's root view must itself be a RecyclerView for this cast to succeed.
        RecyclerView recyclerView = (RecyclerView) mView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getLayoutManager(getContext()));
        recyclerView.setAdapter(new Adapter(getContext(), getDataSet(),
                new OnItemClickListener() {

                    @Override
                    public void onClick(ViewHolder viewHolder, HttpApiCategoryV2Resp.Category category)
                    {
                        onItemClick(viewHolder, category);
                    }

                }));
        if (getActivity() == null)
            return;
        // Fetches the same activity-scoped view model the parent menu uses, so a URL stored here
        // reaches observers registered through the parent's activity.
        mCategoryViewModel = ViewModelProviders.of(getActivity()).get(CategoryViewModel.class);
    }

    final List<HttpApiCategoryV2Resp.Category[]> getDataSet()
    {
        return mPair;
    }

    private void onItemClick(ViewHolder viewHolder, HttpApiCategoryV2Resp.Category category)
    {
        mCategoryViewModel.setUrl(category.getUrl());
        Gu.sendEvent(mActivity,
                "SEARCH", "click", "CATEGORY");
    }

    /**
     * Base id for the expandable containers; CategoryMenuFragment adds the row position to it to
     * get each container's id.
     */
    static int getContainerId()
    {
        return 518819200;
    }

    private static class Adapter
            extends RecyclerView.Adapter<ViewHolder>
    {

        private WeakReference<Context> mContext;
        private List<HttpApiCategoryV2Resp.Category[]> mDataSet;
        private OnItemClickListener mItemClickListener;

        private Context getContext()
        {
            return mContext != null ? mContext.get() : null;
        }

        private LayoutInflater getLayoutInflater()
        {
            return LayoutInflater.from(getContext());
        }

        private Adapter(Context context, List<HttpApiCategoryV2Resp.Category[]> dataSet,
                        OnItemClickListener listener)
        {
            mContext = new WeakReference<>(context);
            mDataSet = dataSet;
            mItemClickListener = listener;
        }

        private OnItemClickListener getItemClickListener()
        {
            return mItemClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = getLayoutInflater().inflate(R.layout.category_menu_expandable_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position)
        {
            // An index past the data set leaves the holder unchanged.
            if (mDataSet == null || mDataSet.size() <= position)
                return;
            HttpApiCategoryV2Resp.Category[] categories = mDataSet.get(position);
            final HttpApiCategoryV2Resp.Category category1 = categories[0];
            final HttpApiCategoryV2Resp.Category category2 = categories[1];
            if (category1 != null) {
                viewHolder.mItem1Text.setText(category1.getName());
                viewHolder.mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        OnItemClickListener listener = getItemClickListener();
                        if (listener != null)
                            listener.onClick(viewHolder, category1);
                    }
                });
            }
            // Holders are recycled, so the second slot is made visible again whenever this row has
            // a second entry.
            if (category2 != null) {
                viewHolder.mItem2.setVisibility(View.VISIBLE);
                viewHolder.mItem2Text.setText(category2.getName());
                viewHolder.mItem2.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view)
                    {
                        OnItemClickListener listener = getItemClickListener();
                        if (listener != null)
                            listener.onClick(viewHolder, category2);
                    }
                });
            }
            else {
                // INVISIBLE rather than GONE keeps the empty slot's layout space in a row with
                // only one entry.
                viewHolder.mItem2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount()
        {
            return mDataSet.size();
        }
    }

    private static class ViewHolder
            extends RecyclerView.ViewHolder
    {

        View mView;
        View mItem1;
        TextView mItem1Text;
        View mItem2;
        TextView mItem2Text;

        private ViewHolder(View itemView)
        {
            super(itemView);
            mView = itemView;
            mItem1 = mView.findViewById(R.id.item1);
            mItem1Text = mView.findViewById(R.id.item1_text);
            mItem2 = mView.findViewById(R.id.item2);
            mItem2Text = mView.findViewById(R.id.item2_text);
        }

    }

}
