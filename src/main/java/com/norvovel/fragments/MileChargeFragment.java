/*
 * Shows the user's mile balance in the mile_charge text. It first uses the user info JSON cached
 * by Memory.getPrevUserInfo, then updates again whenever the activity-scoped UserInfoViewModel
 * reports a change. Each update is posted to the UI thread before the text is formatted.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.auth.HttpApiUserInfoResp;
import com.norvovel.caches.Memory;
import com.norvovel.models.UserInfoViewModel;

import java.util.Locale;

public class MileChargeFragment extends BaseFragment {

    private UserInfoViewModel mUserInfoViewModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_charge;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken from the activity scope, so the fragment sees the same user info instance as the
        // activity's other fragments.
        mUserInfoViewModel = ViewModelProviders.of(mActivity).get(UserInfoViewModel.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        initUserInfo();
    }

    private void initUserInfo() {
        // Shows the cached info right away, so the text is filled in before any change
        // notification arrives.
        String userInfoStr = Memory.getPrevUserInfo(mActivity);
        updateUserInfo(HttpApiUserInfoResp.parseJsonString(userInfoStr));
        mUserInfoViewModel.setUserInfoChangedListener(mActivity, new UserInfoViewModel.UserInfoChangedListener() {
            @Override
            public void onChanged(@Nullable HttpApiUserInfoResp resp) {
                updateUserInfo(resp);
            }
        });
    }

    private void updateUserInfo(@Nullable final HttpApiUserInfoResp resp) {
        // A detached fragment skips the update, because getActivity() is null and there is no UI
        // thread to post to.
        if (getActivity() == null) {
            return;
        }
        // Lets the listener be called from any thread; runOnUiThread runs the code at once when
        // already on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateChargeText(resp);
            }
        });
    }

    private void updateChargeText(@Nullable HttpApiUserInfoResp resp) {
        long point = HttpApiUserInfoResp.getPointFrom(resp);
        setChargeText(point);
    }

    private void setChargeText(long point) {
        String message = getString(R.string.membership_mile_credit);
        // The membership_mile_credit string needs one conversion that accepts a long; mView has to
        // be inflated before this runs.
        String text = String.format(Locale.getDefault(), message, point);
        TextView textView = (TextView)mView.findViewById(R.id.mile_charge);
        textView.setText(text);
    }
}
