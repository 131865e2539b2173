/*
 * Shows one donation organization, passed in the arguments as a Serializable. initVariables reads
 * it back, and settingsOnActivityCreated fills the name and description and rebuilds one button
 * per positive mile amount. A tap on a button adds the agreement fragment for that organization id
 * and amount through MainActivity. When the organization or its id is missing, the row keeps the
 * layout's own texts and gets no buttons.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.membership.HttpApiDonationsResp;

import java.util.Locale;

/**
 * An organization row of the donation list: its name and description, and one button per amount
 * of miles it takes, which opens the agreement for that amount.
 */
public class MileDonationDestinationItemFragment extends BaseFragment {

    private static final String KEY_ORGANIZATION = "organization";

    static MileDonationDestinationItemFragment newInstance(HttpApiDonationsResp.Organization organization) {
        final Bundle args = new Bundle();
        args.putSerializable(KEY_ORGANIZATION, organization);
        final MileDonationDestinationItemFragment fragment = new MileDonationDestinationItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private HttpApiDonationsResp.Organization mOrganization;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_donation_destination_item;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // Missing arguments leave mOrganization null, which settingsOnActivityCreated treats as
        // nothing to show.
        mOrganization = (getArguments() == null) ? null
                : (HttpApiDonationsResp.Organization) getArguments().getSerializable(KEY_ORGANIZATION);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        // goToAgreement passes the id on, so an organization without one is not filled in at all.
        if (mOrganization == null || mOrganization.getId() == null) {
            return;
        }
        ((TextView) mView.findViewById(R.id.organization_name)).setText(mOrganization.getName());
        ((TextView) mView.findViewById(R.id.organization_description)).setText(mOrganization.getDescription());

        LinearLayout miles = mView.findViewById(R.id.organization_miles);
        // Clearing first leaves only the buttons built below in the container, whatever the layout
        // put there before.
        miles.removeAllViews();
        for (final Long mile : mOrganization.getMileList()) {
            // The first entry is the "not chosen" amount; only real amounts get a button.
            if (mile == null || mile <= 0) {
                continue;
            }
            Button button = new Button(getContext());
            // A mile of 500, for example, is written into the miles string with the default
            // locale's formatting.
            button.setText(String.format(Locale.getDefault(), getString(R.string.mile_exchange_products_miles), mile));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The boxed Long captured here is unboxed to long; nulls were skipped above,
                    // so unboxing cannot throw.
                    goToAgreement(mile);
                }
            });
            miles.addView(button);
        }
    }

    private void goToAgreement(long mile) {
        final MileDonationAgreementFragment fragment = MileDonationAgreementFragment.newInstance(mOrganization.getId(), mile);
        final String tag = MileDonationAgreementFragment.class.getName();
        ((MainActivity) mActivity).addFragment(fragment, tag);
    }
}
