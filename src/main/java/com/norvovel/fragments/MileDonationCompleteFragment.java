/*
 * Shows the completion message with the organization's name and returns to the activity's default
 * screen when the member button or the back key is pressed. The name arrives through the arguments
 * Bundle, and initVariables turns a missing name into an empty string before initName formats it.
 * settingsOnActivityCreated registers a back-press callback keyed by this fragment, and
 * onDestroyView removes it before calling super so the callback does not outlive the view.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;

import java.util.Locale;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MileDonationCompleteFragment extends BaseFragment {
    /**
     * Key for the organization name in the arguments Bundle.
     */
    private static final String KEY_ORGANIZATION_NAME = "name";

    private String mName;

    static MileDonationCompleteFragment newInstance(String name) {
        MileDonationCompleteFragment fragment = new MileDonationCompleteFragment();
        Bundle arguments = MileDonationCompleteFragment.newArgs(name);
        fragment.setArguments(arguments);
        return fragment;
    }

    static Bundle newArgs(String name) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_ORGANIZATION_NAME, name);
        return arguments;
    }

    private static String getOrganizationName(@Nullable Bundle arguments) {
        return (arguments==null) ? null : arguments.getString(KEY_ORGANIZATION_NAME);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_donation_complete;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String gaId      = "MEMBER_DONATION_COMPLETE";
        String gaPopId = Popinfo.getPopinfoId(getContext());
        Gu.sendScreen(getContext(), gaId, 1, gaPopId);
    }

    @Override
    public void onDestroyView() {
        // Unregistered here because it is registered in settingsOnActivityCreated each time the
        // view is set up.
        removeOnBackPressedCallback();
        super.onDestroyView();
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        String name = getOrganizationName(getArguments());
        // A missing name becomes "" because String.format would otherwise print the word "null"
        // into the message.
        mName = (name==null) ? "" : name;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        initName();
        initOnBackPressedCallback();
        initMemberBtn();
    }

    private void initName() {
        TextView displayText = mView.findViewById(R.id.text1);
        // The string resource is a format pattern that receives mName as its single argument,
        // using the default locale.
        String format = getString(R.string.mile_donation_complete_text1);
        Locale locale = Locale.getDefault();
        displayText.setText(String.format(locale, format, mName));
    }

    private void initMemberBtn() {
        View view = mView.findViewById(R.id.memberBtn);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMember();
            }
        });
    }

    private void initOnBackPressedCallback() {
        ((MainActivity)mActivity).addOnBackPressedCallback(this, new MainActivity.OnBackPressedCallback() {
            @Override
            public void onBackPressed() {
                goToMember();
            }
        });
    }
    private void removeOnBackPressedCallback() {
        ((MainActivity)mActivity).removeOnBackPressedCallback(this);
    }

    /**
     * The member button and the back key both end here.
     */
    private void goToMember() {
        ((MainActivity)mActivity).returnDefaultFragment(null);
    }
}
