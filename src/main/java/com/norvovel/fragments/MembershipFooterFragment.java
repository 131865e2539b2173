/*
 * Writes the app's version name into a formatted footer label once the activity is created. When
 * the result for request code 2006 comes back as RESULT_OK, it opens CompleteResignedActivity and
 * finishes the host activity.
 */
package com.norvovel.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.activities.CompleteResignedActivity;
import com.norvovel.utilities.WebSettingUtils;

import java.util.Locale;

public class MembershipFooterFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_membership_footer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        initVersion();
    }

    private void initVersion() {
        String version = WebSettingUtils.getVersionName(mActivity);
        // Formatted with the default locale, so any numbers follow the device's settings.
        String text = String.format(Locale.getDefault(), getString(R.string.membership_footer_version), version);
        TextView textViewVersion = (TextView) mView.findViewById(R.id.membership_version);
        textViewVersion.setText(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Any other request code or result goes only to the superclass.
        if (requestCode == 2006 && resultCode == Activity.RESULT_OK) {
            // 結果がOKの場合、退会完了画面を表示
            goCompleteResigned();
        }
    }

    private void goCompleteResigned() {
        startActivity(new Intent(mActivity, CompleteResignedActivity.class));
        // Finishing the host removes it, so back navigation does not return here.
        mActivity.finish();
    }
}
