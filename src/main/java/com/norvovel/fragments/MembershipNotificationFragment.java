/*
 * Shows one announcement line and opens its linked page when the screen is tapped. Both the text
 * and the URL come from the latest HttpApiAnnouncementResp delivered by the listener on the
 * activity-shared MileExchangeViewModel, which is cached in mResp. Until a response arrives, or
 * when it reports no message, the text is empty and the URL passed on is an empty string.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.membership.HttpApiAnnouncementResp;
import com.norvovel.models.MileExchangeViewModel;

public class MembershipNotificationFragment extends BaseFragment {

    private MileExchangeViewModel mMileExchangeViewModel;
    /**
     * Latest announcement; null until the first listener callback, and read by both updateText and
     * startWebView.
     */
    private HttpApiAnnouncementResp mResp;

    @Override
    protected int getLayoutResource() { return R.layout.fragment_membership_notification; }

    @Override
    protected void initVariables(Bundle bundle) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMileExchangeViewModel = ViewModelProviders.of(mActivity).get(MileExchangeViewModel.class);
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        initAnnouncementChangedListener();
        initButton();
    }

    private void initAnnouncementChangedListener() {

        mMileExchangeViewModel.setAnnouncementChangedListener(
            mActivity,
            new MileExchangeViewModel.AnnouncementChangedListener() {
                @Override
                public void onChanged(final HttpApiAnnouncementResp resp) {
                    // Cached before redrawing so a later tap in startWebView uses the same
                    // response as the text shown.
                    mResp = resp;
                    updateText();
                }
            });
    }

    private void updateText() {

        String message = mResp == null || mResp.isNoMessage() ? "" : mResp.getMessage();
        TextView tvNotification = mView.findViewById(R.id.notification_text);
        tvNotification.setText(message);
    }

    private void initButton() {
        // The whole root view acts as the button, so a tap anywhere in the fragment opens the
        // announcement URL.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView();
            }
        });
    }

    private void startWebView() {

        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_INFORMATION");

        String url = mResp == null || mResp.isNoMessage() ? "" : mResp.getUrl();
        ((MainActivity)mActivity).changeWebViewFragment(url);
    }
}
