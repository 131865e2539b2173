/*
 * Shows the products of one membership group as a horizontal list in which each row hosts its own
 * child fragment for one product. The group travels serialized in the arguments;
 * settingsOnActivityCreated turns it into one DataSet per product, and each DataSet generates a
 * view id once. On every bind the adapter gives the row's placeholder view that id and puts a
 * MileExchangeProductsProductItemFragment into it through the child fragment manager, first
 * removing any fragment that still holds that id or sits in that placeholder. ItemDecorator widens
 * the outer margins of the first and last rows.
 */
package com.norvovel.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvovel.R;
import com.norvovel.membership.MileExchangeGroup;
import com.norvovel.membership.MileExchangeProduct;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * Container fragment for MileExchangeProductsProductItemFragment.
 */

public class MileExchangeProductsProductsFragment extends BaseFragment {

    /**
     * Argument key under which newArgs stores the serialized group and getGroup reads it back.
     */
    private static final String KEY_GROUP = "group";

    public static MileExchangeProductsProductsFragment newInstance(MileExchangeGroup group) {
        Bundle args = MileExchangeProductsProductsFragment.newArgs(group);
        MileExchangeProductsProductsFragment fragment = new MileExchangeProductsProductsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null group gives an empty bundle, so getGroup returns null and settingsOnActivityCreated
     * builds no list.
     */
    static Bundle newArgs(MileExchangeGroup group) {
        Bundle args = new Bundle();
        if (group == null) {
            return args;
        }
        args.putSerializable(KEY_GROUP, group);
        return args;
    }

    private MileExchangeGroup getGroup() {
        Bundle args = this.getArguments();
        // A missing key yields null; a value stored under the key must be a MileExchangeGroup or
        // the cast fails.
        return (args != null) ? (MileExchangeGroup) args.getSerializable(KEY_GROUP) : null;
    }

    private static RecyclerView.LayoutManager getLayoutManager(Context context) {
        LinearLayoutManager lm = new LinearLayoutManager(context);
        // Horizontal orientation is what makes ItemDecorator's left and right offsets act as the
        // gaps between neighbouring items.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        return lm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored item fragments point at container ids generated for the old views, so they are
        // dropped and the adapter adds fresh ones.
        if (savedInstanceState != null) {
            FragmentManager fm = this.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : fm.getFragments()) {
                ft.remove(f);
            }
            ft.commit();
        }
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        MileExchangeGroup group = this.getGroup();
        // Without a group no adapter is set, so the RecyclerView stays empty.
        if (group == null) {
            return;
        }

        this.initRecyclerView(this.getDataSets(group));
    }

    /**
     * Keeps the group's product order. Each DataSet gets a fresh generated id, so every call
     * yields ids that differ from any earlier call.
     */
    private List<DataSet> getDataSets(MileExchangeGroup group) {
        List<DataSet> list = new LinkedList<>();
        for (MileExchangeProduct product : group.getProducts()) {
            list.add(DataSet.from(product));
        }
        return list;
    }

    private void initRecyclerView(List<DataSet> dataSets) {
        // The layout from getLayoutResource must contain a RecyclerView with the id list, or the
        // cast or the calls below fail.
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(MileExchangeProductsProductsFragment.getLayoutManager(getContext()));
        // Margins are read from mActivity's resources once, when the decoration is built.
        recyclerView.addItemDecoration(MileExchangeProductsProductsFragment.ItemDecorator.newInstance(mActivity));
        recyclerView.setAdapter(new MileExchangeProductsProductsFragment.Adapter(
                this.getContext(),
                this.getChildFragmentManager(),
                dataSets
        ));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_exchange_products_products;
    }

    /**
     * Pairs a product with a container view id that stays fixed for the adapter's lifetime, so
     * rebinding a position always targets the same child fragment id.
     */
    private static class DataSet {
        private int mContainerId;
        private MileExchangeProduct mProduct;

        private static DataSet from(MileExchangeProduct product) {
            return new MileExchangeProductsProductsFragment.DataSet(product);
        }

        private DataSet(MileExchangeProduct product) {
            // generateViewId returns an id that does not clash with the ids aapt generates for
            // resources.
            mContainerId = View.generateViewId();
            mProduct = product;
        }

        private int getContainerId() {
            return mContainerId;
        }

        private MileExchangeProduct getProduct() {
            return mProduct;
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Placeholder view from the row layout; replaceFragment overwrites its id on each bind, so
         * a recycled holder takes on the id of the position it now shows.
         */
        private View mFragment;

        private ViewHolder(View itemView) {
            super(itemView);
            mFragment = itemView.findViewById(R.id.fragment);
        }
    }

    private static class Adapter extends RecyclerView.Adapter<MileExchangeProductsProductsFragment.ViewHolder> {
        /**
         * Held weakly so the adapter does not keep the context alive; getContext returns null once
         * it has been collected.
         */
        private WeakReference<Context> mContext;
        private FragmentManager mFragmentManager;
        private List<MileExchangeProductsProductsFragment.DataSet> mDataSets;

        private Adapter(Context context, FragmentManager fragmentManager, List<DataSet> dataSets) {
            super();
            mContext = new WeakReference<>(context);
            mFragmentManager = fragmentManager;
            mDataSets = dataSets;
        }

        private Context getContext() {
            return (mContext != null) ? mContext.get() : null;
        }

        private LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(this.getContext());
        }

        private FragmentManager getFragmentManager() {
            return mFragmentManager;
        }

        @NonNull
        @Override
        public MileExchangeProductsProductsFragment.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater li = this.getLayoutInflater();
            View view = li.inflate(this.getLayoutResource(), parent, false);
            return new MileExchangeProductsProductsFragment.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MileExchangeProductsProductsFragment.ViewHolder holder, int position) {

            // A position past the end of the list binds nothing, so the holder keeps its previous
            // id and fragment.
            if (mDataSets == null || mDataSets.size() <= position) {
                return;
            }

            MileExchangeProductsProductsFragment.DataSet dataSet = mDataSets.get(position);
            replaceProductFragment(holder, dataSet.getContainerId(), dataSet.getProduct());
        }

        @Override
        public int getItemCount() {
            return mDataSets.size();
        }

        private void replaceProductFragment(MileExchangeProductsProductsFragment.ViewHolder holder, int containerId, MileExchangeProduct product) {
            // A new item fragment is built on every bind, even when replaceFragment then discards
            // it because the container already holds one.
            Fragment fragment = MileExchangeProductsProductItemFragment.newInstance(product);
            replaceFragment(holder, containerId, fragment);
        }

        private void replaceFragment(ViewHolder holder, int fragmentId, Fragment fragment) {
            // The id is set before the lookup and the transaction so that findFragmentById and
            // replace both address this row's container.
            holder.mFragment.setId(fragmentId);
            FragmentManager fragmentManager = this.getFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            // If a fragment already sits in this very container view, it is kept and the new
            // instance is thrown away; this stops a duplicate from being added each time the item
            // is rebound.
            Fragment target = fragmentManager.findFragmentById(fragmentId);
            if (target != null && target.getView() != null && target.getView().getParent() == holder.mFragment) {
                return;
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Removes the fragment registered under this id, which may still sit in another
            // recycled view, and any fragment whose view is inside this holder's container.
            // Example: a holder that showed position 0 with id A and is now bound to position 3
            // with id D drops the fragment it hosted under A, drops any D fragment living
            // elsewhere, and then gets a new D fragment.
            for (Fragment f : fragmentManager.getFragments()) {
                View v = f.getView();
                if (f == target || (v != null && v.getParent() == holder.mFragment)) {
                    ft.remove(f);
                }
            }
            // The commit is asynchronous, so the new fragment's view appears in the container only
            // after the transaction runs.
            ft.replace(fragmentId, fragment).commit();
        }

        private int getLayoutResource() {
            return R.layout.item_mile_exchange_products_product;
        }
    }

    /**
     * Example with three items: item 0 gets the start margin on its left and the right margin on
     * its right, item 1 gets the left and right margins, and item 2 gets the left margin and the
     * end margin on its right.
     */
    private static class ItemDecorator extends RecyclerView.ItemDecoration {
        private int mItemMarginLeft;
        private int mItemMarginTop;
        private int mItemMarginRight;
        private int mItemMarginBottom;
        private int mItemMarginStart;
        private int mItemMarginEnd;

        private static MileExchangeProductsProductsFragment.ItemDecorator newInstance(Context context) {
            int left = context.getResources().getDimensionPixelSize(R.dimen.mile_exchange_products_product_left);
            int top = context.getResources().getDimensionPixelSize(R.dimen.mile_exchange_products_product_top);
            int right = context.getResources().getDimensionPixelSize(R.dimen.mile_exchange_products_product_right);
            int bottom = context.getResources().getDimensionPixelSize(R.dimen.mile_exchange_products_product_bottom);
            int start = context.getResources().getDimensionPixelSize(R.dimen.mile_exchange_products_product_start);
            int end = context.getResources().getDimensionPixelSize(R.dimen.mile_exchange_products_product_end);
            return new MileExchangeProductsProductsFragment.ItemDecorator(left, top, right, bottom, start, end);
        }

        private ItemDecorator(int left, int top, int right, int bottom, int start, int end) {
            super();
            mItemMarginLeft = left;
            mItemMarginTop = top;
            mItemMarginRight = right;
            mItemMarginBottom = bottom;
            mItemMarginStart = start;
            mItemMarginEnd = end;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view with no adapter position gives -1 here, which is treated as the last item
            // only when the state count is 0.
            int childPosition = parent.getChildAdapterPosition(view);
            boolean isFirstItem = childPosition == 0;
            // With a single item, that item is both first and last, so it gets the start and the
            // end margins.
            boolean isLastItem = childPosition == (state.getItemCount() - 1);

            outRect.left = (isFirstItem) ? mItemMarginStart : mItemMarginLeft;
            outRect.top = mItemMarginTop;
            outRect.right = (isLastItem) ? mItemMarginEnd : mItemMarginRight;
            outRect.bottom = mItemMarginBottom;
        }
    }
}
