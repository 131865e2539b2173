/*
 * Shows a horizontal list of recommended exchange products and a button that opens the full mile
 * exchange screen. The list starts from the cached exchangeable-products JSON, chosen using the
 * gender derived from the last selected WMK. It is rebuilt whenever the view model reports a new
 * response. Each row hosts a product fragment inside a container whose id is generated per entry,
 * and tapping a row opens that product's item screen. For an unlinked account a tap shows a
 * linkage promotion popup instead, and the web flow it starts returns through onActivityResult,
 * which shows a completion popup and reloads user info.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.BaseActivity;
import com.norvovel.activities.LinkageWebActivity;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;
import com.norvovel.home.LinkagePopupHelper;
import com.norvovel.membership.Gender;
import com.norvovel.membership.HttpApiExchangeableProductsResp;
import com.norvovel.membership.HttpApiSystemInfoResp;
import com.norvovel.membership.MileExchangeProduct;
import com.norvovel.membership.MileExchangeTab;
import com.norvovel.models.MileExchangeViewModel;
import com.norvovel.models.SystemInfoViewModel;
import com.norvovel.models.UserInfoViewModel;
import com.norvovel.models.WMKViewModel;
import com.norvovel.utilities.LinkageHelper;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class MileExchangeRecommendFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_membership_mile_recommend;
    }

    /**
     * Nothing is read from the arguments; state comes from activity-scoped view models in onCreate
     * and from cached data in initData.
     */
    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    /**
     * Gives the outer edges of the list their own margins: the first item's left side uses the
     * start margin and the last item's right side uses the end margin. All other sides use the
     * plain left, top, right and bottom margins.
     */
    private static class ItemDecorator extends RecyclerView.ItemDecoration {

        private int mItemMarginLeft;
        private int mItemMarginTop;
        private int mItemMarginRight;
        private int mItemMarginBottom;
        private int mItemMarginStart;
        private int mItemMarginEnd;

        private static ItemDecorator newInstance(Context context) {
            final Resources resources = context.getResources();
            final int marginLeft = resources.getDimensionPixelSize(R.dimen.mile_exchangeable_products_left);
            final int marginTop = resources.getDimensionPixelSize(R.dimen.mile_exchangeable_products_top);
            final int marginRight = resources.getDimensionPixelSize(R.dimen.mile_exchangeable_products_right);
            final int marginBottom = resources.getDimensionPixelSize(R.dimen.mile_exchangeable_products_bottom);
            final int marginStart = resources.getDimensionPixelSize(R.dimen.mile_exchangeable_products_start);
            final int marginEnd = resources.getDimensionPixelSize(R.dimen.mile_exchangeable_products_end);
            return new ItemDecorator(marginLeft, marginTop, marginRight, marginBottom, marginStart, marginEnd);
        }

        private ItemDecorator(int marginLeft, int marginTop, int marginRight, int marginBottom, int marginStart, int marginEnd) {
            mItemMarginLeft = marginLeft;
            mItemMarginTop = marginTop;
            mItemMarginRight = marginRight;
            mItemMarginBottom = marginBottom;
            mItemMarginStart = marginStart;
            mItemMarginEnd = marginEnd;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            final int position = parent.getChildAdapterPosition(view);
            final boolean isFirst = position == 0;
            // With three items, position 0 gets start and right, position 1 gets left and right,
            // and position 2 gets left and end; a single item is both first and last and gets
            // start and end.
            final boolean isLast = position == (state.getItemCount() - 1);
            outRect.left = isFirst ? mItemMarginStart : mItemMarginLeft;
            outRect.top = mItemMarginTop;
            outRect.right = isLast ? mItemMarginEnd : mItemMarginRight;
            outRect.bottom = mItemMarginBottom;
        }
    }

    @NonNull
    private static RecyclerView.LayoutManager getLayoutManager(Context context) {
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return manager;
    }

    /**
     * These view models are fetched with the activity as owner, so they are shared with other
     * fragments of the same activity.
     */
    private MileExchangeViewModel mMileExchangeViewModel;
    private UserInfoViewModel mUserInfoViewModel;
    private SystemInfoViewModel mSystemInfoViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMileExchangeViewModel = ViewModelProviders.of(mActivity).get(MileExchangeViewModel.class);
        mUserInfoViewModel = ViewModelProviders.of(mActivity).get(UserInfoViewModel.class);
        mSystemInfoViewModel = ViewModelProviders.of(mActivity).get(SystemInfoViewModel.class);
    }

    private Gender mGender;
    private HttpApiExchangeableProductsResp mResp;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 0 is the default when no WMK was stored, and the resulting gender is passed to
        // getRecommendProducts on every rebuild.
        mGender = Gender.from(WMKViewModel.valueOf(Memory.getLastSelectedWMK(
                mActivity, 0
        )));
        // Seeds mResp from the cached JSON so the list can be filled before any fresh response
        // arrives.
        mResp = HttpApiExchangeableProductsResp.parseJsonString(
                Memory.getMileExchangeableProducts(mActivity)
        );
    }

    @Override
    protected void settingsOnActivityCreated() {
        // The listener is registered before the adapter exists; if it fires early,
        // updateRecyclerView skips the adapter, but mResp already holds the response, so
        // initRecyclerView still starts from it.
        initExchangeableProductsListener();
        initRecyclerView();
        initMileExchangeButton();
    }

    private void initExchangeableProductsListener() {
        mMileExchangeViewModel.setExchangeableProductsListener(mActivity, new MileExchangeViewModel.ExchangeableProductsListener() {
            @Override
            public void onChanged(HttpApiExchangeableProductsResp resp) {
                mResp = resp;
                updateRecyclerView(mResp, mGender);
            }
        });
    }

    /**
     * One row of the list: the product, its click callback and a view id for the row's fragment
     * container. The id comes from View.generateViewId, so every DataSet, including those rebuilt
     * on each update, gets a fresh id.
     */
    private static class DataSet {

        private int mContainerId;
        private MileExchangeProduct mProduct;
        private OnItemSelectedListener mListener;

        private static DataSet from(MileExchangeProduct product, OnItemSelectedListener listener) {
            final DataSet dataSet = new DataSet();
            dataSet.mContainerId = View.generateViewId();
            dataSet.mProduct = product;
            dataSet.mListener = listener;
            return dataSet;
        }

        private int getContainerId() {
            return mContainerId;
        }
    }

    private List<DataSet> getDataSets(HttpApiExchangeableProductsResp resp, Gender gender) {
        return getDataSets(MileExchangeProduct.getRecommendProducts(mActivity, gender, resp));
    }

    /**
     * Builds one DataSet per product in list order, and each click callback opens the item screen
     * for the product it receives.
     */
    private List<DataSet> getDataSets(List<MileExchangeProduct> resp) {
        final List<DataSet> dataSets = new LinkedList<>();
        for (MileExchangeProduct product : resp) {
            dataSets.add(
                    DataSet.from(
                            product,
                            new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(MileExchangeProduct product) {
                                    goExchangeProductItemFragment(product);
                                }
                            }
                    )
            );
        }
        return dataSets;
    }

    private void updateRecyclerView(HttpApiExchangeableProductsResp resp, Gender gender) {
        updateRecyclerView(getDataSets(resp, gender));
    }

    /**
     * Before initRecyclerView creates the adapter, the update is dropped; after that, the whole
     * list is replaced and redrawn without diffing.
     */
    private void updateRecyclerView(List<DataSet> dataSets) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setDataSets(dataSets);
        mAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        final RecyclerView recyclerView = mView.findViewById(R.id.list);
        // Fixed size only tells RecyclerView that changes to its content do not resize the list
        // view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getLayoutManager(getContext()));
        recyclerView.addItemDecoration(ItemDecorator.newInstance(mActivity));
        // Starts from the last known response, if any; later items come from the exchangeable
        // products listener.
        final List<DataSet> dataSets = mResp != null ? getDataSets(mResp, mGender) : new LinkedList<DataSet>();
        // The rows' product fragments go through the child fragment manager, so they belong to
        // this fragment.
        mAdapter = new Adapter(
                getContext(),
                getChildFragmentManager(),
                dataSets
        );
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * mFragment is the container view whose id is rewritten on each bind to the DataSet's
     * generated id.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        private View mFragment;
        private ViewHolder(View view) {
            super(view);
            mView = view;
            mFragment = view.findViewById(R.id.fragment);
        }
    }

    private interface OnItemSelectedListener {
        void onItemSelected(MileExchangeProduct product);
    }

    private Adapter mAdapter;

    private static class Adapter extends RecyclerView.Adapter <ViewHolder> {

        private WeakReference<Context> mContext;
        private FragmentManager mFragmentManager;
        private List<DataSet> mDataSets;

        private Adapter(Context context, FragmentManager manager, List<DataSet> dataSets) {
            mContext = new WeakReference<>(context);
            mFragmentManager = manager;
            mDataSets = dataSets;
        }

        private Context getContext() {
            return mContext != null ? mContext.get() : null;
        }

        private LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(getContext());
        }

        private BaseActivity getActivity() {
            return (BaseActivity) getContext();
        }

        private FragmentManager getFragmentManager() {
            return mFragmentManager;
        }

        void setDataSets(List<DataSet> dataSets) {
            mDataSets = dataSets;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = getLayoutInflater().inflate(R.layout.item_mile_exchange_recommend, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A position past the end of the current list, or an entry without a product, leaves
            // the row as it was, including any fragment it already hosts.
            if (mDataSets == null || mDataSets.size() <= position) {
                return;
            }
            final DataSet dataSet = mDataSets.get(position);
            if (dataSet == null || dataSet.mProduct == null) {
                return;
            }
            replaceToItemFragment(holder, dataSet.getContainerId(), dataSet);
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataSet.mListener.onItemSelected(dataSet.mProduct);
                }
            });
        }

        /**
         * Fits a possibly recycled row to a new entry. The container takes the new id. A fragment
         * under the old id is removed only when its view sits inside this row's container, so
         * other rows' fragments stay. Then any fragment already under the new id is removed and a
         * fresh product fragment is put in. For example, a row moving from id A to id B drops A's
         * fragment and shows a new one in B.
         */
        private void replaceToItemFragment(ViewHolder holder, int containerId, DataSet dataSet) {
            final int previousId = holder.mFragment.getId();
            holder.mFragment.setId(containerId);
            final FragmentManager manager = getFragmentManager();
            if (manager == null) {
                return;
            }
            // When the row is bound again to the same DataSet, both ids match and only the removal
            // and replacement under that id happen.
            if (previousId != containerId) {
                final Fragment previous = manager.findFragmentById(previousId);
                if (previous != null && previous.getView() != null
                        && previous.getView().getParent() == holder.mFragment) {
                    manager.beginTransaction().remove(previous).commit();
                }
            }
            final Fragment removed = manager.findFragmentById(containerId);
            if (removed != null) {
                manager.beginTransaction().remove(removed).commit();
            }
            final Fragment fragment = MileExchangeableProductFragment.newInstance(dataSet.mProduct);
            manager.beginTransaction().replace(containerId, fragment).commit();
        }

        @Override
        public int getItemCount() {
            return mDataSets.size();
        }
    }

    private void initMileExchangeButton() {
        mView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMileExchange();
            }
        });
    }

    /**
     * Logs the button event and selects the exchange tab before adding the exchange screen.
     */
    private void goToMileExchange() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_EXCHANGE_ITEM_LIST2");
        mMileExchangeViewModel.setTab(MileExchangeTab.EXCHANGE);
        goToMileFragment();
    }

    private void goToMileFragment() {
        final MileExchangeFragment fragment = new MileExchangeFragment();
        final String tag = MileExchangeFragment.class.getName();
        ((MainActivity) mActivity).addFragment(fragment, tag);
    }

    /**
     * An unlinked account gets only the promotion popup: no event is sent, the tab is left
     * unchanged and no screen is added.
     */
    private void goExchangeProductItemFragment(MileExchangeProduct product) {
        if (LinkageHelper.isNotLinkage(mActivity)) {
            showLinkagePromotionPopup();
            return;
        }
        Gu.sendEvent(
                mActivity, "MEMBER", "click", "MEMBERTOP_EXCHANGE_RECOMMEND_ITEM"
        );
        mMileExchangeViewModel.setTab(MileExchangeTab.EXCHANGE);
        final MileExchangeProductItemFragment fragment
                = MileExchangeProductItemFragment.newInstance(product);
        final String tag = MileExchangeProductItemFragment.class.getName();
        ((MainActivity) mActivity).addFragment(fragment, tag);
    }

    private void showLinkagePromotionPopup() {
            final String tag = getClass().getSimpleName();
        LinkagePopupHelper.showLinkagePromotionPopup(
                mActivity,
                tag,
                getChildFragmentManager(),
                getLinkageMile(),
                new LinkagePopupHelper.DismissListener() {
                    @Override
                    public void openWeb(String url) {
                        startLinkage(url);
                    }
                }
        );
    }

    /**
     * Falls back to 0 when system info is missing or not valid, and that value is shown by the
     * promotion popup.
     */
    private long getLinkageMile() {
        final HttpApiSystemInfoResp resp = mSystemInfoViewModel.getSystemInfo();
        return (resp != null && resp.isValid()) ? resp.getLinkageMile() : 0;
    }

    private void startLinkage(String url) {
        final Intent intent = new Intent(getContext(), LinkageWebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("isMenuType", "disable_browser");
        // onActivityResult checks for request code 2001 to handle the return from this web
        // activity.
        startActivityForResult(intent, 2001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2001 with result code 2009 is handled; any other combination does nothing
        // beyond the super call.
        switch (requestCode) {
            case 2001: {
                switch (resultCode) {
                    case 2009: {
                        showFirstLinkageCompletePopup(data);
                        acquireUserInfo();
                    }
                }
            }
        }
    }

    private void showFirstLinkageCompletePopup(final Intent data) {
        final long linkageMile = LinkagePopupHelper.getLinkageMileArgument(data);
        // A missing or non-positive mile amount shows no popup, though the caller still reloads
        // user info.
        if (linkageMile <= 0) {
            return;
        }
        final String tag = getClass().getSimpleName();
        // This popup uses the fragment manager that holds this fragment, while the promotion popup
        // uses the child manager.
        LinkagePopupHelper.showFirstLinkageCompletePopup(tag, getFragmentManager(), linkageMile);
    }

    private void acquireUserInfo() {
        // Reloads user info through the activity-scoped view model after a linkage result.
        mUserInfoViewModel.load(mActivity);
    }
}
