/*
 * Builds the mile screen from a MileExchangeViewModel scoped to the host activity. The selected
 * tab, the exchangeable products and the donations are therefore shared with the activity's other
 * fragments and outlive this fragment's view. settingsOnActivityCreated adds one tab per
 * MileExchangeTab value, selects the stored tab (exchange when there is none) and draws it. Each
 * later selection stores the tab in the view model before redrawing. The exchange tab fills the
 * RecyclerView with groups collected per gender, and the donation tab shows a child
 * MileDonationDestinationFragment instead.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.membership.Gender;
import com.norvovel.membership.MileExchangeGroup;
import com.norvovel.membership.MileExchangeTab;
import com.norvovel.models.MileExchangeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The mile screen opened from the membership tab: the exchange and donation tabs, on the tab the
 * shared view model names. Exchange lists the product groups (a group opens its products),
 * donation shows the donation destinations.
 */
public class MileExchangeFragment extends BaseFragment {

    private MileExchangeViewModel mMileExchangeViewModel;
    private RecyclerView mGroupList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is set in onAttach, which runs before onCreate, so it is available here.
        mMileExchangeViewModel = ViewModelProviders.of(mActivity).get(MileExchangeViewModel.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_exchange;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        mGroupList = mView.findViewById(R.id.list);
        mGroupList.setLayoutManager(new LinearLayoutManager(getContext()));

        mView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mActivity).removeFragment(MileExchangeFragment.this, MileExchangeFragment.class.getName());
            }
        });

        TabLayout tabs = mView.findViewById(R.id.tab);
        // Tabs are added in values() order with selection off, so building them fires no selection
        // callback.
        tabs.removeAllTabs();
        for (MileExchangeTab tab : MileExchangeTab.values()) {
            tabs.addTab(tabs.newTab().setText(tab.getPageTitleResource()), false);
        }
        MileExchangeTab current = mMileExchangeViewModel.getTab();
        // With no stored tab the screen opens on the exchange tab.
        if (current == null) {
            current = MileExchangeTab.EXCHANGE;
        }
        // The listener is added before select below, so the initial selection goes through
        // onTabSelected and is stored in the view model.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's position maps back to its enum value, so the view model keeps the
                // enum, not the index.
                MileExchangeTab selected = MileExchangeTab.from(tab.getPosition());
                mMileExchangeViewModel.setTab(selected);
                showTab(selected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again scrolls its list to the top.
                scrollToTop();
            }
        });
        TabLayout.Tab tab = tabs.getTabAt(current.getPosition());
        if (tab != null) {
            tab.select();
        }
        // The tab is drawn directly as well, so the content appears even when getTabAt returns
        // null.
        showTab(current);
    }

    private void showTab(MileExchangeTab tab) {
        ((TextView) mView.findViewById(R.id.header_name)).setText(tab.getHeaderNameResource());
        Fragment donation = getChildFragmentManager().findFragmentById(R.id.donation);
        if (tab == MileExchangeTab.DONATION) {
            mGroupList.setVisibility(View.GONE);
            mView.findViewById(R.id.donation).setVisibility(View.VISIBLE);
            // The donation list is added only when none is in the container and the view model
            // already has donations; until then the container is shown empty.
            if (donation == null && mMileExchangeViewModel.getDonations() != null) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.donation, new MileDonationDestinationFragment())
                        .commit();
            }
        } else {
            mView.findViewById(R.id.donation).setVisibility(View.GONE);
            mGroupList.setVisibility(View.VISIBLE);
            // A fresh adapter is built each time the exchange tab is shown, so the groups reflect
            // the view model's current products.
            mGroupList.setAdapter(new GroupAdapter(getGroups()));
        }
    }

    /**
     * The groups of every gender, in the order of the genders.
     */
    private List<MileExchangeGroup> getGroups() {
        List<MileExchangeGroup> groups = new ArrayList<>();
        for (Gender gender : Gender.values()) {
            // Groups are appended gender by gender, so the list is ordered by gender first.
            groups.addAll(MileExchangeGroup.getGroups(mActivity, gender, mMileExchangeViewModel.getExchangeableProducts()));
        }
        return groups;
    }

    private void goToGroup(MileExchangeGroup group) {
        final MileExchangeProductsProductsFragment fragment = MileExchangeProductsProductsFragment.newInstance(group);
        final String tag = MileExchangeProductsProductsFragment.class.getName();
        ((MainActivity) mActivity).addFragment(fragment, tag);
    }

    /**
     * Does nothing once the view is gone.
     */
    public void scrollToTop() {
        if (mView == null) {
            return;
        }
        Fragment donation = getChildFragmentManager().findFragmentById(R.id.donation);
        // On the donation tab the scroll is handed to the donation list; otherwise the group list
        // scrolls.
        if (mMileExchangeViewModel.getTab() == MileExchangeTab.DONATION && donation instanceof MileDonationDestinationFragment) {
            ((MileDonationDestinationFragment) donation).scrollToTop();
            return;
        }
        mGroupList.smoothScrollToPosition(0);
    }

    /**
     * Holds the three text views of a group row, so binding does not look them up again.
     */
    private static class GroupViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView subTitle;
        final TextView miles;

        GroupViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.group_name);
            subTitle = itemView.findViewById(R.id.group_sub_title);
            miles = itemView.findViewById(R.id.group_miles);
        }
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {
        private final List<MileExchangeGroup> mGroups;

        GroupAdapter(List<MileExchangeGroup> groups) {
            mGroups = groups;
        }

        @NonNull
        @Override
        public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mile_exchange_group, parent, false);
            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
            final MileExchangeGroup group = mGroups.get(position);
            holder.name.setText(group.getName());
            holder.subTitle.setText(group.getSubTitle());
            // The miles are cleared when a group has none, so a recycled row never keeps another
            // group's miles.
            if (group.getMiles() != null) {
                holder.miles.setText(String.format(Locale.getDefault(), getString(R.string.mile_exchange_products_miles), group.getMiles()));
            } else {
                holder.miles.setText(null);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group is captured per row, so each row opens its own products.
                    goToGroup(group);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGroups.size();
        }
    }
}
