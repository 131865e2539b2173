/*
 * Shows the member's credit miles and expiring miles, a help link, and two buttons that lead to
 * the mile exchange screen on its exchange or donation tab. Expiring miles are first filled from
 * the user info cached in Memory. Both values are then refreshed whenever UserInfoViewModel
 * reports new user info. A change in credit miles restarts a count-up animation, whose steps reach
 * the screen through the listener field. Each button's visibility follows whether
 * MileExchangeViewModel reports a non-null exchangeable products or donations response.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.anim.CountUpAnimator;
import com.norvovel.auth.HttpApiUserInfoResp;
import com.norvovel.caches.Memory;
import com.norvovel.membership.HttpApiDonationsResp;
import com.norvovel.membership.HttpApiExchangeableProductsResp;
import com.norvovel.membership.MileExchangeTab;
import com.norvovel.models.MileExchangeViewModel;
import com.norvovel.models.UserInfoViewModel;

import java.util.Locale;

public class MembershipMileFragment extends BaseFragment {
    private UserInfoViewModel mUserInfoViewModel;
    private MileExchangeViewModel mMileExchangeViewModel;

    /**
     * The running count-up, if any. It is stopped and replaced whenever a new credit value differs
     * from the previous one.
     */
    private CountUpAnimator mCreditMilesAnim = null;
    // Shows each step of the credit miles count-up on the UI thread
    private final CountUpAnimator.Listener listener = new CountUpAnimator.Listener() {
        @Override
        public void onDraw(final long value) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips drawing once the fragment is detached, because setCreditMiles calls
                    // getString and uses mView.
                    if (!isAdded()) {
                        return;
                    }
                    setCreditMiles(value);
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are activity-scoped and shared with the other membership fragments of
        // mActivity.
        mUserInfoViewModel = ViewModelProviders.of(mActivity).get(UserInfoViewModel.class);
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
        initUserInfo();
        initHelpButton();

        initMileExchangeButton();
        initExchangeProductsListener();

        initMileDonationButton();
        initDonationsListener();
    }

    private void initUserInfo() {
        // Shows expiring miles from the previously cached user info before any fresh response
        // arrives. Credit miles are not set here.
        setExpiredMiles(HttpApiUserInfoResp.parseJsonString(Memory.getPrevUserInfo(mActivity)));

        // The listener is registered against the activity, and each change is routed through
        // updateUserInfo.
        mUserInfoViewModel.setUserInfoChangedListener(mActivity, new UserInfoViewModel.UserInfoChangedListener() {
            @Override
            public void onChanged(HttpApiUserInfoResp resp) {
                updateUserInfo(resp);
            }
        });
    }

    private void updateUserInfo(final HttpApiUserInfoResp resp) {
        // Returns without touching views when the fragment is no longer attached to an activity.
        if (null == getActivity()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setCreditMiles(resp);
                setExpiredMiles(resp);
            }
        });
    }

    private void setCreditMiles(HttpApiUserInfoResp resp) {
        final long point = HttpApiUserInfoResp.getPointFrom(resp);
        // Compares against the point in the view model's previous user info, not against the text
        // on screen. For example, previous 120 and new 150 stops any running animator, shows 0,
        // and counts up to 150. Previous 150 and new 150 just sets the text to 150.
        if (point != getCreditMiles()) {
            if (mCreditMilesAnim != null) {
                mCreditMilesAnim.stop();
            }

            // Resets the label to zero so that the count-up visibly starts from zero.
            setCreditMiles(0L);

            mCreditMilesAnim = new CountUpAnimator.Builder()
                    .setMaxValue(point)
                    .setListener(listener)
                    .build();
            mCreditMilesAnim.start();
        } else {
            setCreditMiles(point);
        }
    }

    private long getCreditMiles() {
        return HttpApiUserInfoResp.getPointFrom(mUserInfoViewModel.getPrevUserInfo());
    }

    private void setCreditMiles(long miles) {
        String str = getString(R.string.membership_mile_credit);
        // The resource string is used as a format pattern with miles as its argument.
        // Locale.getDefault decides how the digits are formatted.
        str = String.format(Locale.getDefault(), str, miles);

        TextView view = mView.findViewById(R.id.credit_miles);
        view.setText(str);
    }

    private void setExpiredMiles(HttpApiUserInfoResp resp) {
        // Extracts the expiring point from the response and shows it through the long overload.
        setExpiredMiles(HttpApiUserInfoResp.getExpiringPointFrom(resp));
    }

    private void setExpiredMiles(long miles) {
        String str = getString(R.string.membership_mile_expire);
        str = String.format(Locale.getDefault(), str, miles);

        TextView view = mView.findViewById(R.id.expire_miles);
        view.setText(str);
    }

    private void initHelpButton() {
        mView.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUseMiles();
            }
        });
    }

    private void initMileExchangeButton() {
        mView.findViewById(R.id.mile_exchange_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMileExchange();
            }
        });
    }

    private void initExchangeProductsListener() {
        mMileExchangeViewModel.setExchangeableProductsListener(mActivity, new MileExchangeViewModel.ExchangeableProductsListener() {
            @Override
            public void onChanged(HttpApiExchangeableProductsResp exchangeableProductsResp) {
                // A null response hides the button with INVISIBLE, which keeps its layout space so
                // the surrounding views do not shift.
                int visibility = exchangeableProductsResp == null
                        ? View.INVISIBLE
                        : View.VISIBLE;
                setMileExchangeVisibility(visibility);
            }
        });
    }

    private void setMileExchangeVisibility(int visibility) {
        mView.findViewById(R.id.mile_exchange_button).setVisibility(visibility);
    }

    private void initMileDonationButton() {
        mView.findViewById(R.id.mile_donation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMileDonation();
            }
        });
    }

    private void initDonationsListener() {
        mMileExchangeViewModel.setDonationsListener(mActivity, new MileExchangeViewModel.DonationsListener() {
            @Override
            public void onChanged(HttpApiDonationsResp donationsResp) {
                // Same rule as the exchange button: hidden while there is no donations response,
                // shown once one arrives.
                int visibility = donationsResp == null
                        ? View.INVISIBLE
                        : View.VISIBLE;
                setMileDonationVisibility(visibility);
            }
        });
    }

    private void setMileDonationVisibility(int visibility) {
        mView.findViewById(R.id.mile_donation_button).setVisibility(visibility);
    }

    private void goUseMiles() {
        // Logs the click, then opens the mileage information page with utm_source=member in
        // MainActivity's web view.
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_ABOUT_MILE");
        ((MainActivity) mActivity).changeWebViewFragment("https://www.shop.example/jp/ja/service/mileage/about/index.html?utm_medium=shop_mobile_app&utm_source=" + "member");
    }

    private void goToMileExchange() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_EXCHANGE_ITEM_LIST1");

        // Stores the exchange tab in the shared view model before adding the fragment, the same
        // order as goToMileDonation.
        mMileExchangeViewModel.setTab(MileExchangeTab.EXCHANGE);
        goToMileFragment();
    }

    private void goToMileDonation() {
        // Uses a different event label from the donation fragment's button, so the two entry
        // points stay distinguishable in the logged events.
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_DONATION_LIST1");

        mMileExchangeViewModel.setTab(MileExchangeTab.DONATION);
        goToMileFragment();
    }

    private void goToMileFragment() {
        MileExchangeFragment f = new MileExchangeFragment();
        // The class name serves as the fragment tag, the same as in
        // MembershipMileDonationFragment.
        String tag = MileExchangeFragment.class.getName();
        ((MainActivity) mActivity).addFragment(f, tag);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_membership_mile;
    }
}
