/*
 * Builds the membership tab from four activity-scoped view models. initData starts the user info,
 * exchangeable products, donations and announcement requests, and each request's result is written
 * into a view model. The listeners registered in settingsOnActivityCreated then react by showing
 * or hiding sections and by setting the stage background and the linkage button. User info is
 * drawn first from the stored previous response and then from fresh loads, with up to three
 * reloads when UserInfoHelper asks for a retry. On resume, and only on tab 4, a page taken from
 * MembershipViewModel decides between opening mile histories and switching the web view.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.auth.HttpApiUserInfoResp;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.membership.HttpApiAnnouncement;
import com.norvovel.membership.HttpApiAnnouncementResp;
import com.norvovel.membership.HttpApiDonations;
import com.norvovel.membership.HttpApiDonationsResp;
import com.norvovel.membership.HttpApiExchangeableProducts;
import com.norvovel.membership.HttpApiExchangeableProductsResp;
import com.norvovel.models.MembershipViewModel;
import com.norvovel.models.MileExchangeViewModel;
import com.norvovel.models.SearchViewModel;
import com.norvovel.models.UserInfoViewModel;
import com.norvovel.utilities.LinkageHelper;
import com.norvovel.utilities.UserInfoHelper;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MembershipFragment extends BaseFragment {
	@Override
	protected int getLayoutResource() { return R.layout.fragment_membership; }

	@Override
	protected void initVariables(Bundle savedInstanceState) {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records a "MEMBER" screen view tagged with the Popinfo id before any data is requested.
		Gu.sendScreen(mActivity, "MEMBER", 1, Popinfo.getPopinfoId(mActivity));

		// The providers are keyed on the activity, so these instances are shared with sibling
		// fragments; a reload from MembershipLinkageBtnFragment, for example, reaches the listener
		// set in initUserInfo.
		mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
		mMembershipViewModel = ViewModelProviders.of(mActivity).get(MembershipViewModel.class);
		mMileExchangeViewModel = ViewModelProviders.of(mActivity).get(MileExchangeViewModel.class);
		mUserInfoViewModel = ViewModelProviders.of(mActivity).get(UserInfoViewModel.class);

		useBackStackListener();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// None of these calls touches a view; their results reach the screen only through the
		// view-model listeners registered in settingsOnActivityCreated.
		acquireUserInfo();
		acquireExchangeableProducts();
		acquireDonations();
		acquireAnnouncement();
	}

	@Override
	protected void settingsOnActivityCreated() {
		// Several of these methods use mView at once (initUserInfo, and the exchange and donation
		// setup that hides sections), so this step must run after the view exists.
		initSearchViewModel();
		initUserInfo();
		initExchangeProductsListener();
		initDonationsListener();
		initAnnouncementChangedListener();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Without an activity getCurrentTab yields -1, which never matches, so resume handling is
		// skipped.
		int tab = getCurrentTab();
		if(tab == 4){
			reactionOnResume(tab);
		}
	}

	@Override
	protected void onShowFragment() {
		super.onShowFragment();
		// Each time the fragment is shown again the user info is fetched anew, and the retry
		// counter is reset.
		acquireUserInfo();
	}

	private int getCurrentTab() {
		MainActivity activity = (MainActivity) mActivity;
		return activity != null ? activity.getCurrentTab() : -1;
	}

	public void reactionOnResume(int tab) {
		// A null page and any page other than MEMBERSHIP or MILE_HISTORY both fall through to the
		// forced web view load for this tab.
		MembershipViewModel.Page page = mMembershipViewModel.getPageOnce();
		if (page == null) {
			goForceLoadWebView(tab);
			return;
		}
		switch (page) {
			case MEMBERSHIP: // do nothing.
				break;

			case MILE_HISTORY:
				goMileHistories();
				break;

			default:
				goForceLoadWebView(tab);
				break;
		}
	}

	private void goMileHistories() {
		MileHistoriesFragment fragment = new MileHistoriesFragment();
		String tag = MileHistoriesFragment.class.getName();

		((MainActivity) mActivity).addFragment(fragment, tag);
	}

	/**
	 * Applies a pending forced-load URL from Share and clears it to "" once it has been used.
	 * Example: with no saved bundle and an empty pending URL, nothing happens at all.
	 */
	private void goForceLoadWebView(int tab) {
		MainActivity activity = (MainActivity) mActivity;
		if (activity == null) return;

		Bundle b = Share.getWebViewBundle(tab);
		boolean isWebViewReloadMode = Share.isWebFragmentNeedSaveRestore(tab);
		String change_url = Share.getWebFragmentForceLoadURL();

		// Without a saved bundle or reload mode, a switch happens only if a non-empty URL is
		// pending.
		if (b == null || !isWebViewReloadMode) { // WebView 切り替え対応
			if (change_url == null || change_url.isEmpty()) { // 通常、強制ロードしない。
			} else {
				activity.changeWebViewFragment(change_url); // 別のWebViewでロード
				Share.setWebFragmentForceLoadURL("");
			}
		} else {
			// In reload mode the pending URL is passed on even when it is null or empty, unlike
			// the branch above.
			activity.changeWebViewFragment(change_url); // 元に戻す。
			Share.setWebFragmentForceLoadURL("");
		}
	}

	// Acquire Data Routine /////////////////////////////
	private void acquireExchangeableProducts() {
		Bundle args = HttpApiExchangeableProducts.newArgs();
		// Failure publishes null, which the listener in initExchangeProductsListener turns into a
		// hidden exchange section.
		new HttpApiExchangeableProducts().sendRequest(getContext(), args, new HttpApiExchangeableProducts.Listener() {
			@Override
			public void onSuccess(HttpApiExchangeableProductsResp resp) {
				mMileExchangeViewModel.setExchangeableProducts(resp);
			}

			@Override
			public void onFailure() {
				mMileExchangeViewModel.setExchangeableProducts(null);
			}
		});
	}

	private void acquireDonations() {
		Bundle args = HttpApiDonations.newArgs();
		// A null from failure keeps the donation section invisible through initDonationsListener.
		new HttpApiDonations().sendRequest(getContext(), args, new HttpApiDonations.Listener() {
			@Override
			public void onSuccess(HttpApiDonationsResp resp) {
				mMileExchangeViewModel.setDonations(resp);
			}

			@Override
			public void onFailure() {
				mMileExchangeViewModel.setDonations(null);
			}
		});
	}

	private void acquireAnnouncement() {
		Bundle args = HttpApiAnnouncement.newArgs();
		// A null from failure hides the notification through updateAnnouncement.
		new HttpApiAnnouncement().sendRequest(mActivity, args, new HttpApiAnnouncement.Listener() {
			@Override
			public void onSuccess(HttpApiAnnouncementResp resp) {
				mMileExchangeViewModel.setAnncouncement(resp);
			}

			@Override
			public void onFailure() {
				mMileExchangeViewModel.setAnncouncement(null);
			}
		});
	}

	// Actions //////////////////////////////////////

	public void scrollToTop() {
		// Needs an inflated mView; it scrolls the nested scroll view smoothly back to the top.
		NestedScrollView scrollView = mView.findViewById(R.id.scroll);
		scrollView.smoothScrollTo(0, 0);
	}

	// Internal Data Routine ///////////////////////////
	private SearchViewModel mSearchViewModel;
	private MembershipViewModel mMembershipViewModel;
	private MileExchangeViewModel mMileExchangeViewModel;
	private UserInfoViewModel mUserInfoViewModel;

	// Main View Model ////////////////////////////
	private void initSearchViewModel() {
		mSearchViewModel.setSearchProvisionalClose();
	}

	// User Info View Model ////////////////////////////////////////
	private int mUserInfoRetryCount;
	/**
	 * retryAcquireUserInfo checks after a pre-increment, so retries 1, 2 and 3 reload and the
	 * fourth shows the system error dialog instead.
	 */
	private static final int USER_INFO_RETRY_MAX = 3;

	private void acquireUserInfo() {
		// Resetting here gives every fresh acquire its own budget of three reloads.
		mUserInfoRetryCount = 0;
		mUserInfoViewModel.load(mActivity);
	}

	private void retryAcquireUserInfo() {
		if (USER_INFO_RETRY_MAX < ++mUserInfoRetryCount) {
			UserInfoHelper.showSystemErrorDialog(mActivity);
			return;
		}
		mUserInfoViewModel.load(mActivity);
	}

	private void initUserInfo() {
		// The stored copy of the last user info is rendered first, so the stage and linkage state
		// appear before the network answers.
		String prevJson = Memory.getPrevUserInfo(mActivity);
		HttpApiUserInfoResp prevInfo = HttpApiUserInfoResp.parseJsonString(prevJson);
		handleUserInfo(prevInfo); // local data.

		// Later loads arrive here, including retries and reloads started by other fragments that
		// share this view model.
		mUserInfoViewModel.setUserInfoChangedListener(mActivity, new UserInfoViewModel.UserInfoChangedListener() {
			@Override
			public void onChanged(HttpApiUserInfoResp userInfo) {
				handleUserInfo(userInfo); // latest data.
			}
		});
	}

	private void handleUserInfo(HttpApiUserInfoResp userInfo) {
		// If UserInfoHelper reports that it handled the response, the outcome is left to its
		// callbacks: succeed updates the UI, retry reloads and failed does nothing. Otherwise the
		// info is applied directly.
		boolean isHandled = UserInfoHelper.handle(mActivity, userInfo, new UserInfoHelper.Callback() {
			@Override
			public void succeed(HttpApiUserInfoResp userInfo) {
				updateUserInfoUI(userInfo);
			}

			@Override
			public void retry() {
				retryAcquireUserInfo();
			}

			@Override
			public void failed(String message) {}
		});
		if (isHandled) return;

		updateUserInfoUI(userInfo);
	}

	private void updateUserInfoUI(HttpApiUserInfoResp userInfo) {
		// Posting through runOnUiThread lets this be called from any thread; with no attached
		// activity the update is dropped.
		if(getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					updateStageBackground(userInfo);
					updateLinkage();
				}
			});
		}
	}

	private void updateStageBackground(HttpApiUserInfoResp userInfo) {
		setStageBackgroundResource(HttpApiUserInfoResp.getStageFrom(userInfo).getBackgroundResource());
	}
	private void setStageBackgroundResource(int resValue) {
		View stageBg = mView.findViewById(R.id.stage_background);
		stageBg.setBackgroundResource(resValue);
	}

	private void updateLinkage() {
		// The linkage area is VISIBLE only while isNotLinkage is true and GONE otherwise;
		// setLinkageText picks its label from the same flag.
		int linkageVisibitary = !LinkageHelper.isNotLinkage(mActivity) ?
				View.GONE : View.VISIBLE;
		setLinkageText(LinkageHelper.isNotLinkage(mActivity));
		setLinkageVisibility(linkageVisibitary);
	}

	private void setLinkageText(boolean isNotLinkage) {
		TextView linkageBtn = mView.findViewById(R.id.linkage_text);

		linkageBtn.setText(isNotLinkage ? getString(R.string.membership_mile_linkage_button) : getString(R.string.membership_mile_Llnked_button));
	}
	private void setLinkageVisibility(int visibilitary) {
		View linkageBtn = mView.findViewById(R.id.membership_linkage);
		linkageBtn.setVisibility(visibilitary);
	}

	// Mile Exchange View Model ////////////////////////////////////////
	private void initExchangeProductsListener() {
		// The listener is registered first and the section is then hidden, so it stays invisible
		// until a non-null product list arrives.
		mMileExchangeViewModel.setExchangeableProductsListener(mActivity, new MileExchangeViewModel.ExchangeableProductsListener() {
			@Override
			public void onChanged(HttpApiExchangeableProductsResp products) {
				updateMileExchange(products);
				int visibility = (products == null) ? View.INVISIBLE : View.VISIBLE;
				setMileExchangeVisibility(visibility);
			}
		});
		setMileExchangeVisibility(View.INVISIBLE);
	}

	private void updateMileExchange(HttpApiExchangeableProductsResp products) {
		// Every delivered value, null included, overwrites the cached products JSON in Memory.
		String json = HttpApiExchangeableProductsResp.toJsonString(products);
		Memory.setMileExchangeableProducts(mActivity, json);
	}

	private void setMileExchangeVisibility(int visibility) {
		View exchange = mView.findViewById(R.id.membership_mile_exchange);

		// HACK: 一時的なフォーカス破棄防止処理。
		if (Build.VERSION.SDK_INT < 26) {
			((ViewGroup) exchange).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}

		// Below API 26, descendant focus is blocked around this visibility change and restored to
		// FOCUS_AFTER_DESCENDANTS afterwards; from 26 up, only the visibility changes.
		exchange.setVisibility(visibility);

		if (Build.VERSION.SDK_INT < 26) {
			((ViewGroup) exchange).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
	}

	private void initDonationsListener() {
		// This follows the same pattern as exchange products: the section is hidden until a
		// non-null donations response arrives.
		mMileExchangeViewModel.setDonationsListener(mActivity, new MileExchangeViewModel.DonationsListener() {
			@Override
			public void onChanged(HttpApiDonationsResp resp) {
				int visibility = (resp == null) ? View.INVISIBLE : View.VISIBLE;
				setMileDonationVisibility(visibility);
			}
		});
		setMileDonationVisibility(View.INVISIBLE);
	}

	private void setMileDonationVisibility(int visibility) {
		View donation = mView.findViewById(R.id.membership_mile_donation);

		donation.setVisibility(visibility);
	}

	private void initAnnouncementChangedListener() {
		// No initial visibility is set here, so the notification keeps its layout visibility until
		// the first announcement value.
		mMileExchangeViewModel.setAnnouncementChangedListener(mActivity, new MileExchangeViewModel.AnnouncementChangedListener() {
			@Override
			public void onChanged(HttpApiAnnouncementResp resp) {
				updateAnnouncement(resp);
			}
		});
	}

	private void updateAnnouncement(HttpApiAnnouncementResp resp) {
		// GONE rather than INVISIBLE, so the block takes no space when the response is null or
		// reports no message.
		setAnnouncementVisibility(resp == null || resp.isNoMessage() ? View.GONE : View.VISIBLE);
	}

	private void setAnnouncementVisibility(int visibility) {
		View notification = mView.findViewById(R.id.membership_notification);

		notification.setVisibility(visibility);
	}
}
