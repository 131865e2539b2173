/*
 * Shows the signed-in account's login ID and a row that opens the account details page in a
 * WebViewFragment. onCreate calls cancel on the shared VolleySingleton. initVariables makes the
 * row clickable and starts a Kick_getUserInfo request without forcing progress. On success, the
 * mail-address text shows the login ID in the regular font, or a fallback string in the light font
 * when any part of result.account.login_id is null. On failure, the network error layout is shown.
 * That layout is also shown, along with an alert, when no network is detected after activity
 * creation.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.comkicks.Kick_getUserInfo;
import com.norvovel.communications.VolleySingleton;
import com.norvovel.models.Rly1004Rcv_00_ok;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.Logger;

public class CooperationAccountFragment extends BaseFragment {

    /**
     * Butterknife fills these fields when the view is bound. They are null again after unbind.
     */
    @BindView(R.id.text_mail_address)
    TextView     tMailaddress;
    @BindView(R.id.relative_check_account)
    RelativeLayout
        rCheckAccount;

    @BindView(R.id.frame_network_error_layout)
    ConstraintLayout
        netWorkErrorLayout;

    @Override
    protected int getLayoutResource() {
        Logger.d("getLayoutResource");
        return (R.layout.fragment_cooperation_account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("onCreate");
        VolleySingleton.getInstance().cancel();

    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        rCheckAccount.setClickable(true);
        // false means the request starts without forcing the progress indicator.
        kickUserInfo(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void settingsOnActivityCreated() {
        Logger.d("settingsOnActivityCreated");
        // This check reflects connectivity only at this moment. A later successful user-info
        // callback hides the error layout again.
        if ( !ComUtils.isNetworkConnected(mActivity) ) {
            DialogUtils.ShowAlert_OK(mActivity, "", getResources().getString(R.string.no_network_alert));
            netWorkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            netWorkErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        Logger.d("onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("onPause");
    }

    /**
     * Each branch sets text, color, font, size and letter spacing together, so the view switches
     * fully between the two styles whichever state it was in before.
     */
    private void setAccountId(final TextView tMailaddress, final Rly1004Rcv_00_ok
        userInfo) {
        // Each step of result.account.login_id is null-checked, so a partial response shows the
        // fallback text instead of throwing.
        if ((userInfo.result != null && userInfo.result.account != null
             && userInfo.result.account.login_id != null)) {
            tMailaddress.setText(userInfo.result.account.login_id);
            tMailaddress.setTextColor(ContextCompat.getColor(mActivity, R.color.member_black));
            tMailaddress.setTypeface(Memory.getGUFontRegular(getContext()));
            // The unit is pixels because getDimension already converts the dimension resource to
            // pixels.
            tMailaddress.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                     getResources().getDimension(R.dimen.textsize_membership_linkage_mail_adress));
            tMailaddress.setLetterSpacing(0.03f);
        } else {
            tMailaddress.setText(getResources().getString(R.string.text_no_mailaddress));
            tMailaddress.setTextColor(ContextCompat.getColor(mActivity, R.color.text_not_mailaddress));
            tMailaddress.setTypeface(Memory.getGUFontLight(getContext()));
            tMailaddress.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                     getResources().getDimension(R.dimen.textsize_membership_linkage_offline));
            tMailaddress.setLetterSpacing((float) 0.00);
        }
    }

    @OnClick(R.id.relative_check_account)
    void onClickLink() {
        // Opens the account details page in a WebViewFragment built with the account request code.
        // The fragment is added from the right under its class name, and the cast assumes the host
        // is MainActivity.
        WebViewFragment fragment = WebViewFragment.getInstance("https://www.store.example/jp/ja/member/details"
            , Memory.getReqCodeAccount());
        String fragmentName = WebViewFragment.class.getName();
        ((MainActivity)mActivity).addFragmentFromRight(fragment, fragmentName);

    }

    private void kickUserInfo(Boolean showProgress) {
        Kick_getUserInfo.UserInfoListener userInfoListener = new Kick_getUserInfo.UserInfoListener() {
            @Override
            public void success(final Rly1004Rcv_00_ok userInfo) {
                // Callbacks can arrive after the fragment is detached, when views and getResources
                // are no longer usable, so they return early.
                if ( !isAdded() )
                    return;
                Logger.d("kickUserInfo success");
                setAccountId(tMailaddress, userInfo);
                netWorkErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void failed(final String errorMessage) {
                if ( !isAdded() )
                    return;
                netWorkErrorLayout.setVisibility(View.VISIBLE);
                Logger.d("kickUserInfo  error");

            }
        };

        // The shared force flag is set only when progress was requested, and before the request
        // starts.
        if (showProgress)
            Share.setForceFlg_showUserInfoProgres();// プログレス表示を強制する。

        // The simple class name serves as the request's tag.
        String tag = this.getClass().getSimpleName();
        new Kick_getUserInfo().start(mActivity, tag, showProgress, userInfoListener);

    }
}
