/*
 * Heading row of the donation list. Tapping its image opens a fixed web page in L4WebViewFragment
 * through MainActivity.addFragment. Without a network connection it shows an alert instead and
 * stays put. It takes no arguments and loads no data, so only the click handler carries logic.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.view.View;

import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.DialogUtils;

public class MileDonationDestinationHeadFragment extends BaseFragment {
    public static MileDonationDestinationHeadFragment newInstance() {
        MileDonationDestinationHeadFragment fragment = new MileDonationDestinationHeadFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_donation_destination_head;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        initLink();
    }
        private void initLink() {
        View link = mView.findViewById(R.id.image);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetworkConnected()) {
                    return;
                }
                goWebView();
            }
        });
    }
            /**
             * The page address is passed to L4WebViewFragment under the "URL" key, and the
             * fragment is added with its class name as the tag.
             */
            private void goWebView() {
        Bundle arguments = new Bundle();
        String url = "https://www.brand.example/jp/ja/corp/company/connect/?utm_medium=mobile_app&utm_source=member";
        arguments.putString("URL", url);

        BaseFragment fragment = new L4WebViewFragment();
        fragment.setArguments(arguments);

        String fragmentTag = L4WebViewFragment.class.getName();
        ((MainActivity)mActivity).addFragment(fragment, fragmentTag);
    }
            /**
             * Showing the no-network alert here lets the click handler just return when this
             * yields false.
             */
            private boolean isNetworkConnected() {
        if ( ComUtils.isNetworkConnected(mActivity) ) {
            return true;
        }

        String title = "";
        String message = getString(R.string.no_network_alert);
        DialogUtils.showSimpleAlert_OK(mActivity, title, message);

        return false;
    }
}
