/*
 * A tap on the light view toggles the window brightness override between full (1.0) and none (-1,
 * the system default). Every onPause resets the override to none, so the brightness does not carry
 * over to other screens.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.norvovel.R;

public class MembershipLightFragment extends BaseFragment {
	@Override
	protected int getLayoutResource() { return R.layout.fragment_membership_light; }

	@Override
	protected void initVariables(Bundle savedInstanceState) {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void settingsOnActivityCreated() {
		initLightButton();
	}

	@Override
	public void onPause() {
		super.onPause();
		setScreenBrightness(false);
	}

	private void initLightButton() {
		View light = mView.findViewById(R.id.light);
		light.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleScreenBrightness();
			}
		});
	}

	private void setScreenBrightness(Boolean isBright) {
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.screenBrightness = isBright ? 1.0f : -1.0f;
		mActivity.getWindow().setAttributes(lp);
	}
	private void toggleScreenBrightness() {
		setScreenBrightness(!isBright());
	}
	private boolean isBright() {
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		float brightness = lp.screenBrightness;
		// Only an exact 1.0 counts as bright, so any other override value toggles to full
		// brightness.
		return (brightness == 1f);
	}
}
