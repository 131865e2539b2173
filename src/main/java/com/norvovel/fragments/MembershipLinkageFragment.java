/*
 * Shows a linkage prompt with a fixed illustration, a bonus-mile text taken from the
 * activity-shared SystemInfoViewModel, and a button that opens LinkageWebActivity for result 105.
 * The result handling matches MembershipLinkageBtnFragment: only result 2009 triggers the
 * first-linkage popup, when the returned bonus is positive, followed by a user info reload in the
 * shared UserInfoViewModel. Both view models come from the activity, so system info loaded
 * elsewhere is visible here when initText runs.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.LinkageWebActivity;
import com.norvovel.caches.Memory;
import com.norvovel.home.LinkagePopupHelper;
import com.norvovel.membership.HttpApiSystemInfoResp;
import com.norvovel.models.SystemInfoViewModel;
import com.norvovel.models.UserInfoViewModel;

public class MembershipLinkageFragment extends BaseFragment {
	@Override
	protected int getLayoutResource() { return R.layout.fragment_membership_linkage; }

	@Override
	protected void initVariables(Bundle savedInstanceState) {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mUserInfoViewModel = ViewModelProviders.of(mActivity).get(UserInfoViewModel.class);
		mSystemInfoViewModel = ViewModelProviders.of(mActivity).get(SystemInfoViewModel.class);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void settingsOnActivityCreated() {
		initImage();
		initText();
		initButton();
	}

	// Internal Data Routine ///////////////////////////////
	private UserInfoViewModel mUserInfoViewModel;
	private SystemInfoViewModel mSystemInfoViewModel;

	// Internal Views Settings /////////////////////////////////
	private void initImage() {
		ImageView image = mView.findViewById(R.id.image);
		image.setImageResource(R.mipmap.illust_online);
	}

	private long getLinkageMile() {
		HttpApiSystemInfoResp systemInfo = mSystemInfoViewModel.getSystemInfo();
		// Yields 0 when system info has not been loaded; only a null systemInfo is guarded before
		// getLinkageMile is unboxed.
		return systemInfo != null ? systemInfo.getLinkageMile().longValue() : 0;
	}

	private void initText() {
		TextView text2 = mView.findViewById(R.id.text2);
		long mile = getLinkageMile();

		// Example: with no system info the mile is 0 and text2 is hidden. With 500 the value is
		// formatted into membership_linkage_text2.
		if(mile <= 0) {// not systemInfo.
			text2.setVisibility(View.GONE);
			return;
		}

		// The mile is passed as a format argument to the string resource.
		String text = getString(R.string.membership_linkage_text2, mile);
		text2.setText(text);
	}

	private void initButton() {
		TextView textview = mView.findViewById(R.id.button);
		textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLinkage();
			}
		});
	}

	// Actions /////////////////////////////////////////////
	private void startLinkage() {
		// The label MEMBERTOP_LOGIN2 differs from the button fragment's MEMBERTOP_LOGIN1, which
		// keeps the two entry points apart in analytics.
		Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_LOGIN2");

		String url = Memory.getGDSLoginUrlFromMembership(getContext());

		Intent intent = new Intent(getContext(), LinkageWebActivity.class);
		intent.putExtra("URL", url);
		intent.putExtra("isMenuType", "disable_browser");
		// The same request code 105 is checked in onActivityResult below.
		startActivityForResult(intent, 105);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 105:
				// Results other than 2009 end here without a popup or a reload.
				if (resultCode != 2009)
					return;

				// 初回マイルポップアップ
				showFirstLinkageCompletePopup(data);

				// 再読み込み
				acquireUserInfo();
				break;
		}
	}

	private void showFirstLinkageCompletePopup(Intent data) {
		long bonusMile = LinkagePopupHelper.getLinkageMileArgument(data);
		// No popup appears for a zero or negative bonus, but the caller still reloads user info
		// afterwards.
		if(bonusMile <= 0) return;

		LinkagePopupHelper.showFirstLinkageCompletePopup(
				this.getClass().getSimpleName(), getFragmentManager(), bonusMile);
	}

	private void acquireUserInfo() {
		// Loading through the shared view model notifies every registered user info listener, not
		// only this fragment.
		mUserInfoViewModel.load(mActivity);
	}
}
