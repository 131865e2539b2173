/*
 * Shows a member menu of four labeled tiles in a wrapping flexbox grid and sends each tap to a
 * destination: an in-app web page, a pushed MileHistoriesFragment, an order-history URL or a
 * coupon flow. updateDataSets builds label-and-callback DataSet pairs during initData.
 * initRecyclerView later gives that same list to Adapter, whose click handlers call the callbacks.
 * The coupon tile branches on the linkage status and, when linkage is needed, launches
 * LinkageWebActivity for a result. A returning result of 2009 shows a mile popup and reloads user
 * info through the activity-shared UserInfoViewModel.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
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
import com.norvovel.activities.LinkageWebActivity;
import com.norvovel.activities.MainActivity;
import com.norvovel.auth.UserStatus;
import com.norvovel.caches.Memory;
import com.norvovel.home.LinkagePopupHelper;
import com.norvovel.models.UserInfoViewModel;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.LinkageHelper;
import com.norvovel.utilities.OrderHistoryURLBuilder;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class MembershipMileMenuFragment extends BaseFragment {

    /**
     * Scoped to the activity, so any fragment of the same activity that asks for
     * UserInfoViewModel, such as MembershipStageFragment, gets this same instance; acquireUserInfo
     * reloads it after linkage.
     */
    private UserInfoViewModel mUserInfoViewModel;

    /**
     * Menu entries in display order; built in initData and passed by reference to Adapter, so the
     * adapter reads this same list.
     */
    private List<DataSet> mDataSets;

    @Override
    protected int getLayoutResource() { return R.layout.fragment_membership_mile_menu; }

    @Override
    protected void initVariables(Bundle bundle) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity, not the fragment, is the ViewModel owner, so the model outlives this
        // fragment and is shared with sibling fragments.
        mUserInfoViewModel = ViewModelProviders.of(mActivity).get(UserInfoViewModel.class);
    }

    @Override
    protected void initData(Bundle bundle) {
        updateDataSets();
    }

    @Override
    protected void settingsOnActivityCreated() {
        // Relies on initData having already built mDataSets, because the adapter is given that
        // list reference as it is at this moment.
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView rv = mView.findViewById(R.id.list);
        // Fixed size lets RecyclerView skip re-measuring itself on item changes; this class does
        // not change the list after setup.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(getLayoutManager(getContext()));
        rv.setAdapter(new Adapter(getContext(), getDataSets()));
    }

    /**
     * Lays items left to right and wraps to new lines; together with the 45% flex basis set in
     * onCreateViewHolder, this yields two tiles per row.
     */
    private static RecyclerView.LayoutManager getLayoutManager(Context context) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        // The later justify call takes effect, so each wrapped row is centered.
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        return layoutManager;
    }

    /**
     * Each entry pairs a localized label with a callback, and list order is tile order: four
     * entries render as two rows of two, earn miles and mile history, then purchase history and
     * use coupons.
     */
    private void updateDataSets() {
        mDataSets = new LinkedList<>();
        mDataSets.add(DataSet.from(getString(R.string.membership_mile_menu_earn_miles),
            new OnItemSelectedListener() {
                @Override
                public void onItemSelected() {
                    goEarnMiles();
                }
            }));
        mDataSets.add(DataSet.from(getString(R.string.membership_mile_menu_mile_history),
            new OnItemSelectedListener() {
                @Override
                public void onItemSelected() {
                    goMileHistories();
                }
            }));
        mDataSets.add(DataSet.from(getString(R.string.membership_mile_menu_purchase_history),
            new OnItemSelectedListener() {
                @Override
                public void onItemSelected() {
                    goPurchaseHistories();
                }
            }));
        mDataSets.add(DataSet.from(getString(R.string.membership_mile_menu_use_coupons),
            new OnItemSelectedListener() {
                @Override
                public void onItemSelected() {
                    onSelectUseCoupons();
                }
            }));
    }

    private List<DataSet> getDataSets() { return mDataSets; }

    /**
     * Casts mActivity to MainActivity, as every navigation method here does, so the host must be
     * MainActivity or a ClassCastException is thrown; opens the earn-mileage section of the
     * mileage page in the web view fragment.
     */
    private void goEarnMiles() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_ABOUT_GETMILE");
        ((MainActivity) mActivity).changeWebViewFragment(
            "https://www.apparel-shop.example/jp/ja/service/mileage/about/index.html?utm_medium=shop_mobile_app&utm_source=member#earnMileage");
    }

    private void goMileHistories() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_MILE_HISTORY");
        // Pushes a new fragment through MainActivity and passes the class name along with it.
        MileHistoriesFragment fragment = new MileHistoriesFragment();
        String fragmentName = MileHistoriesFragment.class.getName();
        ((MainActivity) mActivity).addFragment(fragment, fragmentName);
    }

    private void goPurchaseHistories() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_ORDER HISTORY");
        // The date from OrderHistoryURLBuilder.getDate is fed back into setOrderHistory, so the
        // URL is built for that date before the web view opens it.
        String date = OrderHistoryURLBuilder.getDate();
        String url = new OrderHistoryURLBuilder(
            "https://incentive-relay.example/orderHistory/index.html").setOrderHistory(date).build().toString();
        ((MainActivity)mActivity).changeWebViewFragment(url);
    }

    private void onSelectUseCoupons() {

        // The status chooses the coupon path: gds_loggedin and insentive_merge show a wait dialog,
        // insentive_merged opens the coupon list, and any other status starts linkage.
        UserStatus status = LinkageHelper.getUserStatus(mActivity);
        switch (status) {
            case gds_loggedin:
            case insentive_merge:
                this.showNowMargingDialog();
                break;

            case insentive_merged:
                this.goUseCoupons();
                break;

            default:
                startLinkage();
                break;
        }
    }

    private void showNowMargingDialog() {
        String msg = mActivity.getResources()
                .getString(R.string.dialog_insentive_merge);
        // Empty title with the merge message from resources; no navigation follows, so the user
        // stays on this menu.
        DialogUtils.showSimpleAlert_OK(mActivity, "", msg);
    }

    private void goUseCoupons() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_USE_COUPON");
        // The coupon list URL comes from Memory, and this path is reached only when the status is
        // insentive_merged.
        String url = Memory.getUrlCuponList();
        ((MainActivity) mActivity).changeWebViewFragment(url);
    }

    private void startLinkage() {
        String linkUrl = Memory.getGDSLoginUrlFromMembership(getContext());
        Intent intent = new Intent(getContext(), LinkageWebActivity.class);
        intent.putExtra("URL", linkUrl);
        intent.putExtra("isMenuType", "disable_browser");
        // Request code 105 pairs with the case in onActivityResult, so changing one requires
        // changing the other.
        startActivityForResult(intent, 105);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 105: {
                // 連携後、マイルがもらえた場合の表示
                if (resultCode != 2009) {
                    break;
                }

                // The popup runs first, then the reload: the popup reads only the returned Intent,
                // while the reload refreshes user info for observers of the shared view model,
                // such as the stage display.
                showFirstLinkageCompletePopup(data);
                acquireUserInfo();
            }
            break;
        }
    }

    private void showFirstLinkageCompletePopup(Intent data) {
        long earnMile = LinkagePopupHelper.getLinkageMileArgument(data);
        // A non-positive mile count shows nothing; for example earnMile 0 returns here, while 150
        // shows the popup.
        if (earnMile <= 0) {
            return;
        }
        // The simple class name and the fragment manager are passed to the helper together with
        // the mile count it displays.
        LinkagePopupHelper.showFirstLinkageCompletePopup(
            this.getClass().getSimpleName(), getFragmentManager(), earnMile);
    }

    private void acquireUserInfo() { mUserInfoViewModel.load(mActivity); }

    private interface OnItemSelectedListener {
        void onItemSelected();
    }

    /**
     * A label-and-callback pair created only through from; label is shown on the tile and listener
     * runs on tap.
     */
    private static class DataSet {
        private String label;
        private OnItemSelectedListener listener;

        private static DataSet from(final String label, final OnItemSelectedListener listener) {
            DataSet dataSet = new DataSet();
            dataSet.label = label;
            dataSet.listener = listener;
            return dataSet;
        }
    }

    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * A WeakReference keeps the adapter from holding the context strongly; getContext yields
         * null once it is cleared.
         */
        private WeakReference<Context> mContext;

        private List<DataSet> mDataSets;

        private Adapter(Context context, List<DataSet> dataSets) {
            mContext = new WeakReference<>(context);
            mDataSets = dataSets;
        }

        private Context getContext() { return mContext != null ? mContext.get() : null; }

        private LayoutInflater getLayoutInflater() { return LayoutInflater.from(getContext()); }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = getLayoutInflater().inflate(
                R.layout.item_membership_mile_menu, parent, false);

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A flex basis of 0.45 makes each tile 45% of the row width: two tiles use 90% and a
            // third would need 135%, so the row wraps after two.
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(0.45f);
            }
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Guards against a null list or an out-of-range position; such a holder keeps whatever
            // text and click handler it had before.
            if (mDataSets == null || mDataSets.size() <= position) {
                return;
            }

            final DataSet dataSet = mDataSets.get(position);
            holder.mItemText.setText(dataSet.label);
            // The click listener is reassigned on every bind, so a recycled holder triggers the
            // entry it is now bound to.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataSet.listener.onItemSelected();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataSets.size();
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;
        private TextView mItemText;

        private ViewHolder(View v) {
            super(v);

            mView = v;
            // The label view is looked up once here so each bind avoids repeated findViewById
            // calls.
            mItemText = v.findViewById(R.id.label);
        }
    }
}
