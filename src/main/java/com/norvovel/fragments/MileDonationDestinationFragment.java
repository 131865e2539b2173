/*
 * Lists the organizations that can receive a mile donation in a RecyclerView where each row hosts
 * a fragment. Row 0 is MileDonationDestinationHeadFragment, and each later row is a
 * MileDonationDestinationItemFragment for one organization taken from the activity-scoped
 * MileExchangeViewModel. getDataSets builds the entries once and gives each a generated view id.
 * On every bind, Adapter.replaceFragment moves that id onto the recycled row's frame and commits a
 * transaction on this fragment's child fragment manager. Before the list is built, the header name
 * in the view model is set from the current tab.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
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

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.membership.HttpApiDonationsResp;
import com.norvovel.membership.MileExchangeTab;
import com.norvovel.models.MileExchangeViewModel;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MileDonationDestinationFragment extends BaseFragment {
    private MileExchangeViewModel mMileExchangeViewModel;

    /**
     * A LinearLayoutManager created with only a context lays rows out vertically.
     */
    static private RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_donation_destination;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String gaId      = "MEMBER_DONATION_LIST";
        String gaPopId = Popinfo.getPopinfoId(getContext());
        Gu.sendScreen(getContext(), gaId, 1, gaPopId);

        // Scoped to the activity, so the organization list and the header name are shared with the
        // other mile-exchange fragments.
        mMileExchangeViewModel = ViewModelProviders.of(mActivity).get(MileExchangeViewModel.class);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        updateHeaderName();
        initRecyclerView();
    }
    /**
     * An empty Organization is placed first only to hold position 0 for the head row, so position
     * i shows organization i-1. For example, 3 organizations give 4 entries with items at
     * positions 1 to 3, and a null or empty list gives only the head row.
     */
    private List<DataSet> getDataSets() {
        List<DataSet> dataSets = new LinkedList<>();
        dataSets.add( DataSet.from(new HttpApiDonationsResp.Organization()) );

        HttpApiDonationsResp resp = mMileExchangeViewModel.getDonations();
        List<HttpApiDonationsResp.Organization> organizations = resp.getList();
        if (organizations==null || organizations.isEmpty()) {
            return dataSets;
        }

        for (HttpApiDonationsResp.Organization org : organizations) {
            DataSet dataSet = DataSet.from(org);
            dataSets.add(dataSet);
        }
        return dataSets;
    }
    private void initRecyclerView() {
        RecyclerView list = mView.findViewById(R.id.list);
        // setHasFixedSize only tells the RecyclerView that its own size does not change with
        // adapter content.
        list.setHasFixedSize(true);
        list.setLayoutManager( getLayoutManager(getContext()) );

        List<DataSet> dataSets = getDataSets();
        // The child fragment manager makes the row fragments children of this fragment, so they
        // follow its lifecycle.
        RecyclerView.Adapter adapter = new Adapter(getContext(), getChildFragmentManager(), dataSets);
        list.setAdapter(adapter);
    }

    /**
     * With no tab the header name in the view model is left as it was.
     */
    private void updateHeaderName() {
        MileExchangeTab tab = mMileExchangeViewModel.getTab();
        if (tab == null) {
            return;
        }

        String name = getString(tab.getHeaderNameResource());
        mMileExchangeViewModel.setHeaderName(name);
    }

    /**
     * Does nothing before the view exists; otherwise it scrolls the list back to the head row.
     */
    public void scrollToTop() {
        if (mView == null) {
            return;
        }

        RecyclerView list = mView.findViewById(R.id.list);
        list.smoothScrollToPosition(0);
    }

    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Held weakly so the adapter does not keep the context alive.
         */
        private WeakReference<Context> mContext;
        private FragmentManager mFragmentManager;
        private List<DataSet> mDataSets;

        private Adapter(Context context, FragmentManager fragmentManager, List<DataSet> dataSets) {
            this.mContext = new WeakReference<>(context);
            this.mFragmentManager = fragmentManager;
            this.mDataSets = dataSets;
        }

        private Context getContext() {
            return (mContext==null) ? null : mContext.get();
        }
        private LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(getContext());
        }
        private FragmentManager getFragmentManager() {
            return mFragmentManager;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate( getLayoutResource(), parent, false );
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Binds nothing for a position outside the list or a null entry.
            if (mDataSets==null || mDataSets.size()<=position) {
                return;
            }

            DataSet dataSet = mDataSets.get(position);
            if (dataSet==null) {
                return;
            }

            int containerId = dataSet.getContainerId();
            // Position 0 is the head fragment, whose divider is hidden; the last organization row
            // hides its divider too, and other rows show it.
            if (position == 0) {
                replaceHeadFragment(holder, containerId);
                holder.mDivider.setVisibility(View.GONE);
            } else {
                HttpApiDonationsResp.Organization organization = dataSet.getOrganization();
                replaceItemFragment(holder, containerId, organization);

                // Visibility is set on every bind because holders are recycled.
                if (mDataSets.size() - 1 == position) {
                    holder.mDivider.setVisibility(View.GONE);
                } else {
                    holder.mDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return (mDataSets!=null) ? mDataSets.size() : 0;
        }

        private void replaceHeadFragment(@NonNull ViewHolder holder, int containerId) {
            MileDonationDestinationHeadFragment fragment = MileDonationDestinationHeadFragment.newInstance();
            
            replaceFragment(holder, containerId, fragment);
        }
        private void replaceItemFragment(@NonNull ViewHolder holder, int containerId, HttpApiDonationsResp.Organization organization) {
            MileDonationDestinationItemFragment fragment = MileDonationDestinationItemFragment.newInstance(organization);
            
            replaceFragment(holder, containerId, fragment);
        }
        /**
         * The frame's id is switched to the entry's id so the fragment manager can find this row's
         * container. The old id is kept to find the fragment the recycled frame held before. For
         * example, a holder showing row 2 under id A that is rebound to row 5 gets id B; the
         * fragment under A whose view sits in this frame is removed, and row 5's fragment is
         * placed under B.
         */
        private void replaceFragment(ViewHolder holder, int containerId, Fragment replaceFragment) {
            int oldId = holder.mFragment.getId();
            holder.mFragment.setId(containerId);
            
            FragmentManager manager = getFragmentManager();
            if (manager == null) {
                return;
            }

            // A fragment already shown in this container (or still pending) is kept, so rebinding
            // the same row does not add it again.
            Fragment fragment = manager.findFragmentById(containerId);
            if (fragment != null && (fragment.getView() == null || fragment.getView().getParent() == holder.mFragment)) {
                return;
            }

            FragmentTransaction transaction = manager.beginTransaction();
            if (oldId != containerId) {
                Fragment old = manager.findFragmentById(oldId);
                if (old != null && old.getView() != null && old.getView().getParent() == holder.mFragment) {
                    transaction.remove(old);
                }
            }
            // commit() is asynchronous, which is why a fragment found by id can still have no view
            // and is kept by the check above.
            transaction
                .replace(containerId, replaceFragment)
                .commit();
        }
        private int getLayoutResource() {
            return R.layout.item_mile_donation_destinations;
        }
    }

    /**
     * mFragment is the row's frame that hosts the fragment, and its id changes on each bind;
     * mDivider is the separator line under the row.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private View mFragment;
        private View mDivider;
        private ViewHolder(View view) {
            super(view);
            mFragment = view.findViewById(R.id.fragment);
            mDivider = view.findViewById(R.id.item_divider);
        }
    }

    /**
     * Pairs a list entry with the container id its row fragment lives under.
     */
    private static class DataSet {
        private int mContainerId;
        private HttpApiDonationsResp.Organization mOrganization;
        private static DataSet from(HttpApiDonationsResp.Organization organization) {
            return new DataSet(organization);
        }
        private DataSet(HttpApiDonationsResp.Organization organization) {
            // Generated once when the entry is created, so each entry keeps the same container id
            // across rebinds, and the generated ids do not clash with ids from resources.
            mContainerId = View.generateViewId();
            mOrganization = organization;
        }
        private int getContainerId() {
            return mContainerId;
        }
        private HttpApiDonationsResp.Organization getOrganization() {
            return mOrganization;
        }
    }
}
