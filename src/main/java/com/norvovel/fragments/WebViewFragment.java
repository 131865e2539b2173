/*
 * Hosts a WebView in one tab of MainActivity, loading the "URL" argument or restoring the tab's
 * saved state, and tying page events to the shared header, search and cart state. Navigations pass
 * through MyWebViewClient, which can cancel them, open them in an outside app, hand custom scheme
 * URLs to GuSchemesWebView or block a location search with an alert. Image uploads go from
 * AwesomeWebChromeClient to a system picker, and onActivityResult returns the picked file to the
 * waiting WebView callback. The back path first tries the page history and then removes the
 * fragment or calls MainActivity.returnDefaultFragment. Share holds state keyed by tab index
 * (shownPage): saved WebView bundles, a save/restore flag and a forced URL.
 */
package com.norvovel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriMatcher;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.comkicks.Kick_getUserInfo;
import com.norvovel.models.HeaderViewModel;
import com.norvovel.models.Rly1004Rcv_00_ok;
import com.norvovel.models.SearchViewModel;
import com.norvovel.scan.ZxingController;
import com.norvovel.schemes.GuSchemeDefaultListener;
import com.norvovel.schemes.GuSchemesWebView;
import com.norvovel.utilities.AccountRegistryCompleteUrl;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.LinkageUrl;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.ReviewPromoteUtils;
import com.norvovel.utilities.SettingsUtils;
import com.norvovel.utilities.WebSettingUtils;

import jp.quavalor.popinfo.sdk.Popinfo;

/**
 * The shownPage, requestCode and pagerPosition fields are set in settingsOnActivityCreated, so
 * before that their getters return the defaults 0, -1 and -1. The GoogleApiClient callbacks only
 * log or do nothing.
 */
public class WebViewFragment extends BaseFragment
		implements GoogleApiClient.ConnectionCallbacks {

	public WebViewFragment() { }

	/**
	 * The cart count the web page last told the app (MobileAppNotifyCartItems) goes to the header's
	 * cart badge.
	 */
	private void setCartItemCount() {
		ViewModelProviders.of(mActivity).get(HeaderViewModel.class).setCartCount(Memory.getCartItemCount(mActivity));
	}

    protected class AwesomeWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Logger.d("openFileChooser");

            openFileChooser(valueCallback, null);
        }

        @Override
        public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
            Logger.d("javascript: " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Logger.d("openFileChooser");

            openFileChooser(valueCallback, acceptType, null);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Logger.d("openFileChooser");

            openFileInput(valueCallback, null);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Logger.d("onShowFileChooser");

            // Returning true tells the WebView the app has taken the request, so filePathCallback
            // must later get a value; onActivityResult does that.
            openFileInput(null, filePathCallback);

            return true;
        }

        @SuppressLint("NewApi")
        void openFileInput(ValueCallback<Uri> valueCallbackFirst, ValueCallback<Uri[]> valueCallbackSecond) {
            Logger.d("openFileInput");

            // A request that is still waiting gets null (cancelled) before its field is replaced,
            // so an older callback is never dropped without an answer.
            if (mFileUploadCallbackFirst != null) {
                mFileUploadCallbackFirst.onReceiveValue(null);
            }
            mFileUploadCallbackFirst = valueCallbackFirst;

            if (mFileUploadCallbackSecond != null) {
                mFileUploadCallbackSecond.onReceiveValue(null);
            }
            mFileUploadCallbackSecond = valueCallbackSecond;

            // The picker asks for openable images only; its result arrives in onActivityResult
            // under REQUEST_CODE_FILE_PICKER.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            startActivityForResult(Intent.createChooser(i, "アップロード"), REQUEST_CODE_FILE_PICKER);
        }
    }

    /**
     * Fragment request codes must fit in the lower 16 bits, and 51426 is below 65536.
     */
    protected static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Set by the openFileChooser overloads (one Uri); the field below is set by onShowFileChooser
     * (Uri array). onActivityResult answers whichever is non-null and then clears it.
     */
    private ValueCallback<Uri> mFileUploadCallbackFirst;
    private ValueCallback<Uri[]> mFileUploadCallbackSecond;

    private HeaderViewModel mHeaderViewModel;

	private SearchViewModel mSearchViewModel;

	/**
	 * Set to 1 when a location search is attempted with GPS off; the next check in
	 * onShouldOverrideUrlLoading shows an alert, cancels the navigation and resets it to 0.
	 */
	int locationFlg=0;
	private String mLastUrl;

	//ウェブビューの１回目のロードかどうかのチェックを行う
	private boolean isFirstLoading = false;
	/**
	 * Parsed from the "URL" argument; onPageFinished passes it to
	 * AccountRegistryCompleteUrl.isTargetUrl.
	 */
	private Uri mFirstLoadingUri;
	// =========================
    // View
    // =========================
	WebView mWebView;

	/**
	 * The "requestCode" argument is read back in settingsOnActivityCreated. "pagerPosition" is not
	 * put here, so it stays -1 unless the caller adds it.
	 */
	public static WebViewFragment getInstance(String url, int requestCode) {
		WebViewFragment fragment = new WebViewFragment();

		Bundle args = new Bundle();
		args.putString("URL", url);
		args.putInt("requestCode", requestCode);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * リクエストコードのgetter
	 * @return requestCode
	 */
	public int getRequestCode() {
		return this.requestCode;
	}
	
	/**
	 * Gives the URL of the current entry before any redirects. It needs mWebView, which
	 * settingsOnActivityCreated assigns.
	 */
	public String getRequestedURL() {
		return this.mWebView.getOriginalUrl();
		
	}

	
	/**
	 * ページャー位置のgetter
	 * @return pagerPosition
	 */
	public int getPagerPosition() {
		return this.pagerPosition;
	}
	
	@Override
	public void onPause() {

		// The WebView is paused and its state saved before the base fragment's pause runs.
		onPauseActivity();

		super.onPause();

	}

	private void onPauseActivity() {
		Logger.d("onPauseActivity");
		// When Share marks the user as updated, user info is fetched again; both outcomes of that
		// request return to the default fragment.
		if(Share.isUpdatedUser()) {
			getUserInfo();
		}
		if(null == mWebView) {
			return;
		}
		if (mWebView.getUrl() != null && 0 < mWebView.getUrl().length()) {
			setCartItemCount();
		}
		// The WebView is paused only after its page has finished loading. pauseTimers acts on
		// every WebView in the process and is also applied when the page has loaded video
		// playback, so that playback stops in the background.
		if(isFinishedLoading) {
			mWebView.onPause();
			if(isContainYoutube) {
				mWebView.pauseTimers();
				mWebView.onPause();
				mWebView.pauseTimers();
			}
		}
		
		// For tabs 2 and 3 with saving enabled, the argument bundle is handed to Share and then
		// filled by saveState; settingsOnActivityCreated restores from it. When the flag is off
		// the method returns here, so stopLoading below is skipped for those tabs.
		switch (shownPage) {

		case 2:
		case 3:
			if(!Share.isWebFragmentNeedSaveRestore(shownPage))
			{
				return;
			}
										
			Share.setWebViewBundle(shownPage, this.getArguments());
			mWebView.saveState(this.getArguments());
			break;
		}
		
	   if(mWebView!=null)
	   {
		   mWebView.stopLoading();  
	   }
		
	}
    /**
     * Tab index taken from MainActivity in initialFragment. It selects save/restore, the forced
     * reload in onResumeActivity and the Share slots that goBackToParent clears.
     */
    private int shownPage = 0;
	public int getShownPage() {
		return shownPage;
	}


	// =========================
    // Override BaseFragment
    // =========================
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both view models are scoped to the activity, so the header and search state is shared
		// with the activity's other fragments.
		this.mHeaderViewModel = ViewModelProviders
				.of(this.mActivity)
				.get(HeaderViewModel.class);

		this.mSearchViewModel = ViewModelProviders
				.of(this.mActivity)
				.get(SearchViewModel.class);
		
	}


	@Override
	public void onResume() {

		Logger.d("onResume");
		onResumeActivity();

		super.onResume();
	}

	protected void onResumeActivity() {
		Logger.d("onResumeActivity");
		if (mWebView != null) {
			mWebView.onResume();
			mWebView.resumeTimers();
			// Tabs 0, 1 and 3 (not 2) take a forced URL from Share. The load is posted so it runs
			// after onResume returns, reads the URL again, and then clears it, so each forced URL
			// is loaded once.
			if (shownPage == 0 || shownPage == 1 || shownPage == 3) {
				if (!Share.getWebFragmentForceLoadURL().isEmpty()) {
					Handler h = new Handler();
					h.post(new Runnable() {
						@Override
						public void run() {
							mWebView.loadUrl(Share.getWebFragmentForceLoadURL());
							Share.setWebFragmentForceLoadURL("");
						}
					});
				}
			}
		}
	}

    private int requestCode = -1;

	@Override
    protected void initVariables(Bundle savedInstanceState) {
	}

	/**
	 * Cleared in onPageStarted, onShouldOverrideUrlLoading and initData, and set in
	 * onPageFinished; onPauseActivity pauses the WebView only when it is true.
	 */
	private boolean isFinishedLoading = false;
    /**
     * Set by onLoadResource when a video playback resource is fetched and cleared at each new
     * page.
     */
    private boolean isContainYoutube = false;

    @Override
    protected void initData(Bundle savedInstanceState) {

    	isContainYoutube = false;
        isFinishedLoading = false;

    }
    
 
  	
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web;
    }

	/**
	 * 各ページのshownPageに応じたfragmentの共通初期化処理
	 */
    private void initialFragment(){
  		// The cast requires MainActivity as host. Tabs 1 to 3 turn on save/restore in Share; every
  		// other tab turns it off.
  		shownPage = ((MainActivity) mActivity).getCurrentTab();
  		
  		switch (shownPage) {
			case 1:
			case 2:
			case 3:
		
				  Share.setIsWebFragmentNeedSaveRestore(shownPage, true);
				  
				  break;
				  
			default:
				  Share.setIsWebFragmentNeedSaveRestore(shownPage, false);
				  break;
  		}
  		
  		
		 if(shownPage==2) {
			 
			 Gu.sendScreen(mActivity, "WISHLIST", 1, Popinfo.getPopinfoId(mActivity));
			 
	     }
    }
	
    @Override
    protected void settingsOnActivityCreated() {

		// ToolBarを設定
		initHeaderViewModel();

		//各ページのshownPageに応じたfragmentの共通初期化処理
		initialFragment();
		
		// Assigned before the network check, so mWebView is non-null even when the method returns
		// early below.
		mWebView = (WebView) mView.findViewById(R.id.webview);
		// the layout is shared with the current program, whose pages keep this web view gone
		mWebView.setVisibility(View.VISIBLE);

		WebSettingUtils.setCustomUserAgent(mWebView, mActivity);

		final Activity activity = mActivity;
		Logger.d("settingsOnActivityCreated");

		//通信条件チェック
		if (! ComUtils.isNetworkConnected(activity)) {

    		// Without a network the method stops here: no client is set and no URL is loaded, and
    		// OK runs goBackToParent.
    		DialogUtils.showSimpleAlert_OK(activity, "", getResources().getString(R.string.no_network_alert), new DialogUtils.ClickListener() {

				@Override
				public void onPositive() {
					goBackToParent();
				}
			});
			
    		return;
    	}

    	// Clears the flag that makes onPauseActivity fetch user info again.
    	Share.setIsUpdatedUser(false);

        // デバッグ時のみWebViewのリモートデバッグを有効化
        WebView.setWebContentsDebuggingEnabled(Logger.logDebug);

		//jsを許可する
		mWebView.getSettings().setJavaScriptEnabled(true);

		setWebViewForOld();

//		WebSettingsの直接利用
		WebSettings settings = mWebView.getSettings();

		// Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
		// instead of blocking all of them.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		// Together these lay the page out at its viewport width and start zoomed out to fit the
		// screen.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);

		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setSupportZoom(true);
		settings.setMediaPlaybackRequiresUserGesture(false);

		mWebView.setWebViewClient(new MyWebViewClient());
        // The dialog cannot be cancelled, so callback.invoke is always called with a choice. With
        // retain false the origin is asked again on its next request.
        mWebView.setWebChromeClient(new AwesomeWebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                Logger.d(origin);
                new AlertDialog.Builder(mActivity)
                        .setMessage(origin + " が位置情報の利用を求めています。許可しますか？")
                        .setCancelable(false)
                        .setPositiveButton("許可", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("許可しない", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateHorizontalProgressBar(newProgress);
            }


        });
		// Stays true until the first navigation is intercepted; onActivityResult checks it when a
		// scan returns no intent.
		isFirstLoading = true;

		switch (shownPage) {
		
		case 1:
		case 2:
		case 3:

			// Restoring returns early, which skips the URL arguments and initSearchViewModel. Note
			// that onPauseActivity stores bundles only for tabs 2 and 3.
			if(Share.getWebViewBundle(shownPage) != null)
			{
				if(Share.isWebFragmentNeedSaveRestore(shownPage))
				{
					Logger.d("状態を復元");
					mWebView.restoreState(Share.getWebViewBundle(shownPage));
					Share.setWebViewBundle(shownPage, null);
					return;
				}
			}
			break;

		
		default: break;

		}

		if (this.getArguments() == null) {
			return;
		}
		
		this.requestCode = this.getArguments().getInt("requestCode", -1);
		this.pagerPosition = this.getArguments().getInt("pagerPosition", -1);

		Logger.d("requestCode:" + requestCode);

		Logger.d("url:" + this.getArguments().getString("URL"));
		this.mFirstLoadingUri = Uri.parse(this.getArguments().getString("URL"));

		String url = this.getArguments().getString("URL");

		// The first URL goes to the scheme handler with isInitial true. If the handler takes it
		// and it is the webview/event or webview/eccommerce scheme URL, the fragment steps back in
		// history or returns to the default fragment. Otherwise it is loaded as a normal page.
		if(this.schemeGuJapan(url, true)) {
			if(url.contains("gu-japan://webview/event") || url.contains("gu-japan://webview/eccommerce")) {
					Logger.d("WebView閉じる");
					if (!this.onClickClose()) {
						returnDefaultFragment();
					}
			}
		} else {
			mWebView.loadUrl(this.getArguments().getString("URL"));
		}

		initSearchViewModel();
		
	}

    /**
     * Applies settings only on API levels below 26 (form data) and below 23 (scrollbar overlay).
     */
    private void setWebViewForOld() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mWebView.getSettings().setSaveFormData(true);//★入力した値はブラウザに保持して次に入力する時に補完入力できるようにするか
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mWebView.setVerticalScrollbarOverlay(true);//★縦スクロールバーをコンテンツに重ねて表示するか
        }
    }

    private void initHeaderViewModel() {
        // The sender check makes this listener act only when the header reports this fragment as
        // the sender.
        this.mHeaderViewModel.setButtonGoBackClickListener(
                this.mActivity,
                new HeaderViewModel.ButtonGoBackClickListener() {
                    @Override
                    public void onClick(@NonNull Object sender) {

						if (! WebViewFragment.this.equals(sender)) {
							return;
						}

						goBackToParent();
					}
        });

		this.mHeaderViewModel.setCanGoBackChanged(true);
	}

	private void initSearchViewModel() {
		this.mSearchViewModel.setSearchProvisionalClose();
	}

    /**
     * The bar is looked up in the fragment view on each call; callers do nothing when it is not
     * found.
     */
    private ProgressBar getHorizontalProgressBar() {
		return (ProgressBar) mView.findViewById(R.id.toolbar_progress_bar);
	}

	private void setHorizontalProgressBarVisibility(int visibility) {
		ProgressBar progressBar = getHorizontalProgressBar();
		if (progressBar == null) return;
		progressBar.setVisibility(visibility);
	}

	private void updateHorizontalProgressBar(int newProgress) {
		ProgressBar progressBar = getHorizontalProgressBar();
		if (progressBar == null) return;
		progressBar.setProgress(newProgress);
		// Values of 100 or more hide the bar, matching onPageFinished.
		if (newProgress >= 100) {
			progressBar.setVisibility(View.GONE);
		}
	}

    @Override
    public void onConnected(Bundle bundle) {
    	Logger.d("onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    private int pagerPosition = -1;

	/**
	 * Routes both shouldOverrideUrlLoading overloads to one handler. The page start and finish
	 * callbacks keep the progress bar and loading flags in step, and doUpdateVisitedHistory can
	 * replace a URL through LinkageUrl.
	 */
	public class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Logger.d("onPageStarted:" + url);

			isFinishedLoading = false;
			isContainYoutube = false;

			setHorizontalProgressBarVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);

			// Checking the flag first skips the string searches once a match is found. For
			// example, a resource URL with "videoplayback?" and "source=youtube" in its query sets
			// it.
			if(!isContainYoutube
					&& url.contains("videoplayback?")
					&& url.contains("source=youtube")) {

				//youtubeに関連したurlが含まれたかのチェック用の
				isContainYoutube = true;
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.d("PageFinished:" + url);
			setHorizontalProgressBarVisibility(View.GONE);
			isFinishedLoading = true;

			//アカウント登録から経由してのURLのとき
			AccountRegistryCompleteUrl additionalUrl
					= new AccountRegistryCompleteUrl(url);
			// After account registration the back history is cleared and the login API URL is
			// loaded, so back cannot return to the registration pages.
			if (additionalUrl.isTargetUrl(mFirstLoadingUri)) {
				mWebView.clearHistory();
				//URLをgdsLoginApiへ変更する
				mWebView.loadUrl(com.norvovel.caches.Memory.apiRly1010_getGDSLogin(getContext()));
			} else {
				setCartItemCount();

				// 決済完了判定のページならばレビューダイアログを出す
				if (isShowReviewDialog(getWebViewLastPage(), url)) {
					// The dialog shows only when the previous finished page contains
					// "/checkout/orderreview" and this one contains "/checkout/complete".
					showReviewDialog();
				}
				// Updated only after the review check above, which needs the previous page and not
				// this one.
				setWebViewLastPage(url);
				checkUrlIsCuponList(url);
			}
		}

		/**
		 * UriMatcher compares only authority and path, so query and scheme are ignored:
		 * ".../coupons/index.html?p=2" matches code 0. A match makes onClickClose return false, so
		 * back leaves the web view instead of going back in history.
		 */
		private void checkUrlIsCuponList(String url) {

			Uri webUri = Uri.parse(url);

			Uri cuponListURL = Uri.parse("https://coupon-service.example/coupons/index.html");
			Uri pointExchcangeURL = Uri.parse("https://coupon-service.example/exchangeable_coupons/index.html");

			int cuponPoint = 0;
			int pointExchangePoint = 1;

			UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
			// クーポン一覧・ポイント交換ページを登録する
			uriMatcher.addURI(cuponListURL.getAuthority(),cuponListURL.getPath(), cuponPoint);
			uriMatcher.addURI(pointExchcangeURL.getAuthority(),pointExchcangeURL.getPath(), pointExchangePoint);
			// match returns 0 or 1 for the two pages and NO_MATCH (-1) otherwise.
			isCuponListPage = uriMatcher.match(webUri) != -1 ? true :  false;
		}

		/**
		 * Only this overload receives a WebResourceRequest; both overloads use its string URL in
		 * the same handler.
		 */
		@RequiresApi(api = Build.VERSION_CODES.M)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			String url = request.getUrl().toString();
			return onShouldOverrideUrlLoading(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return onShouldOverrideUrlLoading(view, url);
		}

		/**
		 * Returning true cancels the WebView's own load. While the fragment is detached every
		 * navigation is cancelled.
		 */
		private boolean onShouldOverrideUrlLoading(WebView view, String url) {

			if (! isAdded()) {
				return true;
			}

			Logger.d("shouldOverrideUrlLoading:" + url);
			isFirstLoading = false;
			isFinishedLoading = false;
			isContainYoutube = false;

			setCartItemCount();

			String scheme;
			Uri uri = Uri.parse(url);

			String query = uri.getQuery();
			if (query != null) {
				Logger.d(query);

				//外部ブラウザで開く
				if (query.contains("open_target_android=browser")) {
					// When the query contains open_target_android=browser, the URL goes to an
					// outside app through ACTION_VIEW and the WebView does not load it.
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
					startActivity(intent);
					return true;
				}
			}

			scheme = uri.getScheme();
			if("http".equals(scheme) || "https".equals(scheme)) {

				Gu.sendScreen(mActivity, url);

			}

			//Schemeの分枝
			if(schemeGuJapan(url, false)) {
				// Here the scheme handler gets isInitial false; when it takes the URL, the WebView
				// loads nothing.
				return true;
			}
			Logger.d("A:" + url);

			// A location search whose URL starts with this prefix, with GPS off on the device,
			// sets locationFlg to 1, which blocks the navigation below.
			if (url.startsWith("http://shop-map.example/f/shop_s/result.html?s=gps&")){
				Logger.d("B:" + url);
				if (!SettingsUtils.isGPSSettingOn(mActivity)) {



					 Logger.d("C:" + url);
					 locationFlg = 1;
						
				}
			}

			if (1 == locationFlg) {
				Logger.d("D:" + url);
				DialogUtils.ShowAlert_OK(mActivity, "設定をご確認ください", "この機能を利用する際には位置情報の取得を設定ください。");
				locationFlg=0;

				return true;
			} else if (0 == locationFlg) {
				    Logger.d("E:" + url);
					// The default WebViewClient returns false, so the WebView loads the URL
					// itself.
					return super.shouldOverrideUrlLoading(view, url);
			} else {
				Logger.d(url);
				mWebView.loadUrl(url);
				return true;
			}
		}

        /**
         * When LinkageUrl gives a replacement, it is loaded and handleUpdateVisitedHistory is
         * skipped for this URL.
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

            Context context = getContext();
            LinkageUrl linkageUrl = new LinkageUrl(context, url);
			String interceptedUrl = linkageUrl.toUrlString();
            if (interceptedUrl != null) {
                view.loadUrl(interceptedUrl);
                return;
            }

            handleUpdateVisitedHistory(url);
        }
    }


    /**
     * Empty hook for subclasses, called for each history update that LinkageUrl did not replace.
     */
    protected void handleUpdateVisitedHistory(String url) {
    }

	/**
	 * For the file picker, each callback is cleared once answered. A non-OK result sends null,
	 * which the page treats as a cancelled upload.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_FILE_PICKER) {
            if (resultCode == Activity.RESULT_OK) {
        		if (intent != null) {
					if (mFileUploadCallbackFirst != null) {
						mFileUploadCallbackFirst.onReceiveValue(intent.getData());
						mFileUploadCallbackFirst = null;
					} else if (mFileUploadCallbackSecond != null) {
						Uri[] dataUris = null;
						try {
							// If parsing throws, dataUris stays null and the page gets null as if
							// cancelled.
							dataUris = new Uri[]{Uri.parse(intent.getDataString())};
						}
						catch (Exception ignored) {
						}

						mFileUploadCallbackSecond.onReceiveValue(dataUris);
						mFileUploadCallbackSecond = null;
					}
        		}

			} else {
				if (mFileUploadCallbackFirst != null) {
					mFileUploadCallbackFirst.onReceiveValue(null);
					mFileUploadCallbackFirst = null;
				} else if (mFileUploadCallbackSecond != null) {
					mFileUploadCallbackSecond.onReceiveValue(null);
					mFileUploadCallbackSecond = null;
				}
            }

        } else if (requestCode == IntentIntegrator.REQUEST_CODE){

            // For a scan, any returned intent goes to ZxingController. With no intent, the view
            // steps back or returns to the default fragment when no navigation has happened yet,
            // or later only when the result has neither contents nor format.
            IntentResult result = IntentIntegrator
                    .parseActivityResult(requestCode, resultCode, intent);

			Logger.d("Scanned:" + result.getContents());
			Logger.d("ScanFormat:" + result.getFormatName());

			if (intent != null) {

				ZxingController.resultBarcodeQRScan(getActivity(), result, intent);

			} else {
				if (isFirstLoading) {
					if (!this.onClickClose()) {
						returnDefaultFragment();
					}
				}
				else {
					if (result.getContents() == null && result.getFormatName() == null) {
						if (!this.onClickClose()) {
							returnDefaultFragment();
						}
					}
				}
			}

		}
    }

    /**
     * The force flag is set before the request starts. Success and failure both return to the
     * default fragment.
     */
    private void getUserInfo() {
        Kick_getUserInfo.UserInfoListener userInfoListener
                = new Kick_getUserInfo.UserInfoListener() {
            @Override
            public void success(Rly1004Rcv_00_ok rcv) {

                returnDefaultFragment();
            }

            @Override
            public void failed(final String errorMesssage) {
                returnDefaultFragment();
            }
        };

        Share.setForceFlg_showUserInfoProgres();

        String tag = SimpleWebActivity.class.getSimpleName();
        new Kick_getUserInfo().start(mActivity, tag, true, userInfoListener);
    }

    /**
     * Does nothing while detached. The current page's original URL goes to MainActivity under
     * "requestedURL".
     */
    private void returnDefaultFragment() {
    	if (! isAdded()) {
    		return;
    	}

        //表示中ページの元URLをbundleで渡す
        Bundle arg = new Bundle();
        arg.putString("requestedURL", getRequestedURL());

        ((MainActivity)mActivity).returnDefaultFragment(arg);
   }

	/**
	 * Needs mWebView, so it works only after settingsOnActivityCreated.
	 */
	public void loadUrl(String loginUrl) {

		mWebView.loadUrl(loginUrl);
	}

	/**
	 * Set by checkUrlIsCuponList after each finished page that is not the registration redirect.
	 */
	private Boolean isCuponListPage = false;

	/**
	 * True means the WebView went back one history entry. False means the caller must leave the
	 * web view, which always happens on a coupon page.
	 */
	public Boolean onClickClose() {

		if (isCuponListPage) {
			return false;
		}
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 親画面に戻る
	 */
	private void goBackToParent() {

		//あと戻りできたら、Webviewで処理
		if(this.onClickClose()) {
			return;

		} else if(isRemoveToBack()) {
			// Subclasses that return true from isRemoveToBack remove themselves from MainActivity
			// instead of returning to the default fragment.
			goPrev();

		} else {
			// Clearing this tab's saved bundle and flag makes the next visit load its URL fresh
			// instead of restoring.
			Share.setWebViewBundle(shownPage, null);
			Share.setIsWebFragmentNeedSaveRestore(shownPage, false);

			returnDefaultFragment();
		}
	}

	protected boolean isRemoveToBack() {
		return false;
	}

	private void goPrev() {
		// The key is the runtime class name, so a subclass removes itself under its own name.
		String uniqueId = getClass().getName();

		((MainActivity)mActivity).removeFragment(this, uniqueId);
	}


	/**
	 * Schemeの画面遷移
	 */
    private boolean schemeGuJapan(String url, Boolean isInitial) {
    	// Passes the host activity's "from" extra to GuSchemesWebView and returns whether that
    	// handler took the URL. In the tab-change callback, tab 3 first runs the back path; when
    	// both the current tab and the target are 4, it also returns to the default fragment
    	// before switching.
    	Intent intent = mActivity.getIntent();
		String fromStr = intent.getStringExtra("from");
		return new GuSchemesWebView(
				mActivity,
				isInitial,
				mWebView,
				fromStr,
				new GuSchemeDefaultListener() {
					@Override
					public void callGettingUserInfo() {

						WebViewFragment.this.getUserInfo();
						Logger.d("ユーザ情報取得WebView");
					}

					@Override
					public void changeCurrentTab(int arrayIndex) {

						MainActivity activity = (MainActivity)getActivity();

						if (activity == null) {
							return;
						}

						int currentTab = activity.getCurrentTab();

						if (currentTab == 3) {
							goBackToParent();
						}

						if (currentTab == 4 && arrayIndex == 4) {
							WebViewFragment.this.returnDefaultFragment();
						}

						activity.setCurrentTab(arrayIndex);
					}
		}).schemeGuJapan(url);
	}

	/**
	 * Holds the last finished URL for the review check in onPageFinished.
	 */
	private void setWebViewLastPage(String url) {
		mLastUrl = url;
	}

	private String getWebViewLastPage() {
		return mLastUrl;
	}

	private void showReviewDialog() {

		ReviewPromoteUtils reviewPromoteUtils = new ReviewPromoteUtils(mActivity);
		reviewPromoteUtils.checkReviewDialog();
	}

	/**
	 * For example, prevUrl ".../checkout/orderreview" and nextUrl ".../checkout/complete" give
	 * true; a null for either gives false.
	 */
	private boolean isShowReviewDialog(String prevUrl, String nextUrl) {
		return prev(prevUrl) && next(nextUrl);
	}

	private boolean prev(String prevUrl) {
		return prevUrl != null && prevUrl.contains("/checkout/orderreview");
	}

	private boolean next(String nextUrl) {
		return nextUrl != null && nextUrl.contains("/checkout/complete");
	}
}
