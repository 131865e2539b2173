/*
 * Shows a donation banner image and a button that opens the mile exchange screen on its donation
 * tab. Both view models come from the host activity's ViewModelProvider in onCreate, so they are
 * the same instances that other fragments of that activity get. The banner address comes from the
 * system info when available, with a fixed fallback otherwise. The tap logs an event, stores the
 * donation tab in MileExchangeViewModel, and then adds a new MileExchangeFragment.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.membership.HttpApiSystemInfoResp;
import com.norvovel.membership.MileExchangeTab;
import com.norvovel.models.MileExchangeViewModel;
import com.norvovel.models.SystemInfoViewModel;
import com.norvovel.search.HttpApiThumbnail;

public class MembershipMileDonationFragment extends BaseFragment {
    private SystemInfoViewModel mSystemInfoViewModel;
    private MileExchangeViewModel mMileExchangeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to mActivity rather than to this fragment, so the state outlives this fragment
        // and is shared across the activity.
        mSystemInfoViewModel = ViewModelProviders.of(mActivity).get(SystemInfoViewModel.class);
        mMileExchangeViewModel = ViewModelProviders.of(mActivity).get(MileExchangeViewModel.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        initMileDonationImage();
        initMileDonationButton();
    }

    private String getDonationImageUrl() {
        // Falls back to a fixed banner address when there is no system info yet, or when it
        // carries no donation image URL.
        HttpApiSystemInfoResp systemInfoResp = mSystemInfoViewModel.getSystemInfo();
        return systemInfoResp != null && systemInfoResp.getDonationImageUrl() != null
                ? mSystemInfoViewModel.getSystemInfo().getDonationImageUrl()
                : "https://www.shop.example/jp/ja/contents/material/mileage/donation/top.jpg";
    }

    private void initMileDonationImage() {
        final ImageView view = mView.findViewById(R.id.image);

        // Loads asynchronously. On success the bitmap is shown; on failure a placeholder image
        // resource is shown instead.
        Bundle args = HttpApiThumbnail.newArgs(getDonationImageUrl());
        new HttpApiThumbnail().loadImage(getContext(), args, new HttpApiThumbnail.Listener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure() {
                view.setImageResource(R.mipmap.noimage_detail_half);
            }
        });
    }

    private void initMileDonationButton() {
        mView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMileDonation();
            }
        });
    }

    private void goToMileDonation() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_DONATION_LIST2");

        // The tab is written before the fragment is added, so the choice is already stored in the
        // shared view model when the new fragment is created.
        mMileExchangeViewModel.setTab(MileExchangeTab.DONATION);
        goToMileFragment();
    }

    private void goToMileFragment() {
        MileExchangeFragment f = new MileExchangeFragment();
        // The class name serves as the fragment tag passed to addFragment.
        String tag = MileExchangeFragment.class.getName();
        ((MainActivity) mActivity).addFragment(f, tag);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_membership_mile_donation;
    }
}
