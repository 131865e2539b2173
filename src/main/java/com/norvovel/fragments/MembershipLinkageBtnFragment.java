/*
 * Makes the whole view a linkage button. When the account is not linked, a tap logs an event and
 * opens LinkageWebActivity for result 105 with the membership login URL. Otherwise it adds
 * CooperationAccountFragment from the right. A 2009 result shows the first-linkage popup when the
 * returned mile is positive, then reloads user info in the activity-shared UserInfoViewModel so
 * its listeners in other fragments update.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.LinkageWebActivity;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;
import com.norvovel.home.LinkagePopupHelper;
import com.norvovel.models.UserInfoViewModel;
import com.norvovel.utilities.LinkageHelper;

public class MembershipLinkageBtnFragment extends BaseFragment {
	@Override
	protected int getLayoutResource() { return R.layout.fragment_membership_linkage_btn; }

	@Override
	protected void initVariables(Bundle savedInstanceState) {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The model is activity-scoped, so a reload from here reaches observers in other fragments
		// such as MembershipFragment.
		mUserInfoViewModel = ViewModelProviders.of(mActivity).get(UserInfoViewModel.class);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void settingsOnActivityCreated() {
		mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goLinkage();
			}
		});
	}

	// Actions /////////////////////////////////////////////
	private UserInfoViewModel mUserInfoViewModel;

	private void goLinkage() {
		if (LinkageHelper.isNotLinkage(getContext()))
			startLinkage();
		else
			confirmLinkage();
	}

	private void startLinkage() {
		Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_LOGIN1");

		String url = Memory.getGDSLoginUrlFromMembership(getContext());

		Intent intent = new Intent(getContext(), LinkageWebActivity.class);
		intent.putExtra("URL", url);
		intent.putExtra("isMenuType", "disable_browser");
		// Request code 105 must match the case handled in onActivityResult.
		startActivityForResult(intent, 105);
	}

	private void confirmLinkage() {
		CooperationAccountFragment fragment = new CooperationAccountFragment();
		String tag = CooperationAccountFragment.class.getName();

		((MainActivity) mActivity).addFragmentFromRight(fragment, tag);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 105:
				// Any other result code, including a cancel, leaves everything unchanged, and user
				// info is not reloaded.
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
		// A zero or negative bonus means there is nothing to announce; the user info reload after
		// this call still happens.
		if(bonusMile <= 0) return;

		// The fragment's simple class name is passed as the popup's identifying tag.
		LinkagePopupHelper.showFirstLinkageCompletePopup(
				this.getClass().getSimpleName(), getFragmentManager(), bonusMile);
	}

	// Event Handlers & Tasks //////////////////////////////////
	private void acquireUserInfo() {
		mUserInfoViewModel.load(mActivity);
	}
}
