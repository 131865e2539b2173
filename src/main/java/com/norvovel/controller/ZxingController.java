/*
 * Launches the barcode and QR scanner and routes each result: QR codes open a web page, while
 * EAN-13 codes and typed or history entries are looked up through the cart API, and a found online
 * ID opens the item page. Static state ties the steps together. mFromFunction records which path
 * started a lookup and later picks the tracking source of the item URL. The last known latitude
 * and longitude, refreshed by openScanView and resultBarcodeQRScan, are added to that URL when
 * location is on. Callers start with openScanView and pass the result from onActivityResult to
 * resultBarcodeQRScan.
 */
package com.norvovel.controller;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norvovel.GUDefine;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.BarcodeQRActivity;
import com.norvovel.activities.MainActivity;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.communications.Rcv_getCartApi;
import com.norvovel.fragments.WebViewFragment;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.GuUtils;
import com.norvovel.utilities.Logger;

import java.util.HashMap;
import java.util.Map;

import jp.quavalor.popinfo.sdk.PopinfoSettingUtils;

/**
 * All members are static, so the location, source and listener fields are shared by every activity
 * that scans.
 */
public class ZxingController {

	/** バーコードスキャン画面へ遷移する際の REQUEST_CODE
	 */
	public static final int DEFAULT_REQUEST_CODE = 0xC0DE;
	/*
	 * バーコード読み取りの値
	 * */
	public static final String CHECK_QR_10YEARS_ANNIV = "xuf5Fg3gh9say";
	//Codeコントローラーからのコール時に使う
	//スキャン画面からPLU画面
	public static final int FROM_FUNCTION_SCAN = 0;
	//PLU画面から
	public static final int FROM_FUNCTION_INPUT = 1;
	//履歴から
	public static final int FROM_FUNCTION_HISTORY = 2;

	/**
	 * Set just before checkCartApi and read only when the response reaches
	 * openItemPageFromOnlineId, so the value current at response time picks the URL.
	 */
	private static int mFromFunction;
	/**
	 * Built once and reused; getLocation connects it and disconnects it again after reading.
	 */
	private static GoogleApiClient mGoogleApiClient;
	/**
	 * Stay null until a location is read, and keep their previous values when a later read returns
	 * no location.
	 */
	private static Double mLattitude;
	private static Double mLongtitude;
	/**
	 * Holds the listener of the latest checkCartApiFromKeyboard call, which receives the answer of
	 * any pending request.
	 */
	private static Response.Listener<Boolean> callbackListener;

	/**
	 * QRコード・バーコードスキャン画面を開く
	 *
	 * @param key : REQUEST_CODE 遷移処理でActivityResultを受け取る値（Activity側でこの値を保存しておくこと）
	 */
	public static void openScanView(final Activity activity, final int key) {
		// Refreshes the stored coordinates so they can be added if the scan leads to an item page.
		getLocation(activity);
		final IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
		intentIntegrator.setOrientationLocked(false);
		intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
				.setBeepEnabled(false)
				.setCaptureActivity(BarcodeQRActivity.class);// 自作カスタマイズされたクラスが使われるようにする
		// createScanIntent only builds the intent, so starting it here delivers the result under
		// the caller's own request code.
		final Intent intent = intentIntegrator.createScanIntent();
		activity.startActivityForResult(intent, key);
	}

	/**
	 * ActivityResultでQRスキャンが成功したかを判定
	 * 各ActivityのonActivityResultから呼ばれる
	 *
	 * @param activity : 呼び出し元のActivity
	 */
	public static void resultBarcodeQRScan(final Activity activity, final IntentResult result, final Intent data) {
		//GPSを取得する
		getLocation(activity);
		final String contents = result.getContents();
		Logger.d(contents);

		//	コードコントローラーを通ったどうか
		if (result.getFormatName() == null) {
			if (data != null) {
				// The extra has the form 'value|source', split on the escaped pipe because split
				// takes a regex; '123|1' gives ["123","1"], and source 1 is keyboard input. The
				// source part must be present and numeric, or indexing or Integer.valueOf throws.
				if (data.getExtras() != null && data.getExtras().getString("entryBarcode") != null) {
					//インプットが正しいか
					final String[] resultinput = data.getExtras().getString("entryBarcode").split("\\|");
					//	キーボードからのチェック
					if (Integer.valueOf(resultinput[1]) == FROM_FUNCTION_INPUT) {
						// Unlike the history branch below, an empty keyboard value is still sent
						// to the cart API.
						Logger.d("Input:" + resultinput[0]);
						Gu.sendEvent(activity, "CAMERA", "click", "INPUT_PLU", 6, resultinput[0]);
						mFromFunction = FROM_FUNCTION_INPUT;
						checkCartApi(activity, resultinput[0], FROM_FUNCTION_INPUT);
					} else {
						// Any source other than keyboard is treated as history; an empty value
						// shows the error dialog instead of calling the API.
						if (resultinput[0].length() > 0) {
							Logger.d("Input:" + resultinput[0]);
							Logger.d("fromFunction:" + resultinput[1]);
							Gu.sendEvent(activity, "CAMERA", "click", "SCAN_HISTORY", 6, resultinput[0]);
							mFromFunction = FROM_FUNCTION_HISTORY;
							checkCartApi(activity, resultinput[0], FROM_FUNCTION_HISTORY);
						} else {
							DialogUtils.showOnlyMessage_OK(activity, activity.getResources().getString(R.string.alert_barcode_scan_error));
						}
					}
				} else {
					DialogUtils.showOnlyMessage_OK(activity, activity.getResources().getString(R.string.alert_barcode_scan_error));
				}
			} else {
				DialogUtils.showOnlyMessage_OK(activity, activity.getResources().getString(R.string.alert_barcode_scan_error));
			}
		} else {
			// QR rules are tried in order: the fixed marker, then the recycle word from resources,
			// then any http or https link, which is opened only if its host is a cart host.
			if (result.getFormatName().equals(IntentIntegrator.QR_CODE)) {
				Gu.sendEvent(activity, "CAMERA", "scan", "QRCODE");
				if (contents.contains(CHECK_QR_10YEARS_ANNIV)) {
					openWebView(activity, "http://www.shop.example/app/anniv10y/");
				} else if (contents.contains(activity.getResources().getString(R.string.qr_recyclepoint_check_word))) {
					final Vibrator vb = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
					vb.vibrate(100);
					// Keeps the text from index 38 on, then drops 6 characters from each end; a
					// remainder of 20 characters yields substring(6, 14), and contents shorter
					// than these bounds throw StringIndexOutOfBoundsException.
					String shopID = contents.substring(38);
					String recycleUrl = "https://www.shop.example/app/recycle_qr/index.html?shopid=" + shopID.substring(6, shopID.length() - 6);
					openWebView(activity, recycleUrl);
				} else if (contents.contains("http://") || contents.contains("https://")) {
					if (isCartQR(contents)) {
						openWebView(activity, contents);
					} else {
						ZxingController.showGUErrorMessage(activity);
					}
				} else {
					ZxingController.showGUErrorMessage(activity);
				}
			} else if (result.getFormatName().equals(IntentIntegrator.EAN_13)) {
				// EAN-13 codes are treated as PLU numbers and looked up through the cart API.
				Gu.sendEvent(activity, "CAMERA", "scan", "BARCODE_PLU", 6, contents);
				//	PLU NO チェック
				mFromFunction = FROM_FUNCTION_SCAN;
				checkCartApi(activity, contents, FROM_FUNCTION_SCAN);

			} else if (result.getFormatName().equals(IntentIntegrator.EAN_13) || result.getFormatName().equals(IntentIntegrator.QR_CODE)) {
				ZxingController.showGUErrorMessage(activity);

			} else {
				//	その他のバーコードはバーコードのエラー
				ZxingController.showProductErrorMessage(activity);
			}
		}
	}

	/**
	 * Accepts only http or https URLs whose host equals an entry of GUDefine.QR_CART_URLs or is a
	 * subdomain of one. With the entry 'cart.example', hosts 'cart.example' and 'm.cart.example'
	 * match, but 'mycart.example' does not, because the suffix check needs the leading dot.
	 */
	private static boolean isCartQR(final String qrContents) {
		final Uri uri = Uri.parse(qrContents.trim());
		final String scheme = uri.getScheme();
		final String qrHost = uri.getHost();
		Logger.d(qrHost);
		if (qrHost == null || scheme == null
				|| !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
			return false;
		}
		// Locale.ROOT keeps lower-casing independent of the device language, for both the host and
		// every entry.
		final String host = qrHost.toLowerCase(java.util.Locale.ROOT);
		for (String cartUrl : GUDefine.QR_CART_URLs) {
			Logger.d(cartUrl);
			final String cartHost = cartUrl.toLowerCase(java.util.Locale.ROOT);
			if (host.equals(cartHost) || host.endsWith("." + cartHost)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * GPS位置取得
	 */
	private static void getLocation(final Activity activity) {

		// connect() returns before the connection completes, so the second check reads a location
		// only once an earlier connect has finished.
		if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
			setConnectGoogleApi(activity);
		}

		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			// getLastLocation can return null, in which case the earlier coordinates are kept.
			final Location mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
			if (mCurrentLocation != null) {
				mLattitude = mCurrentLocation.getLatitude();
				mLongtitude = mCurrentLocation.getLongitude();
			}
			// 接続解除
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * Vibrates, then opens SimpleWebActivity with the URL and this class's simple name as the
	 * 'from' extra.
	 */
	private static void openWebView(Activity activity, String url) {
		final Vibrator vb = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vb.vibrate(100);
		final Intent intent = new Intent(activity, SimpleWebActivity.class);
		intent.putExtra("URL", url);
		intent.putExtra("from", ZxingController.class.getSimpleName());
		activity.startActivity(intent);
		// getLocalClassName is relative to the app package, hence the 'activities.' prefix; a web
		// screen that opens another is finished so the new one replaces it.
		if (activity.getLocalClassName().equals("activities." + SimpleWebActivity.class.getSimpleName())) {
			activity.finish();
		}
	}

	/**
	 * The OK button reopens the scanner with DEFAULT_REQUEST_CODE, whatever key the first scan
	 * used.
	 */
	private static void showGUErrorMessage(final Activity activity) {
		DialogUtils.showOnlyMessage_OK(activity, activity.getResources().getString(R.string.alert_qr_scan_error), new DialogUtils.ClickListener() {
			@Override
			public void onPositive() {
				ZxingController.openScanView(activity, DEFAULT_REQUEST_CODE);
			}
		});
	}

	/**
	 * Same retry flow as showGUErrorMessage but with the barcode error text; used for unknown
	 * formats and for empty or failed cart lookups.
	 */
	private static void showProductErrorMessage(final Activity activity) {
		DialogUtils.showOnlyMessage_OK(activity, activity.getResources().getString(R.string.alert_barcode_scan_error), new DialogUtils.ClickListener() {
			@Override
			public void onPositive() {
				ZxingController.openScanView(activity, DEFAULT_REQUEST_CODE);
			}
		});
	}

	//	onlineIDからＷＥＢView(アイテム)に遷移させる
	private static void openItemPageFromOnlineId(Activity activity, String onlineId) {
		// Builds the item URL from the online ID, a location value and mFromFunction, then shows
		// it on the current screen.
		Logger.d("onlineId:" + onlineId);
		final Vibrator vb = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vb.vibrate(100);

		final Map<String, Object> productParameters = new HashMap<String, Object>();
		productParameters.put("onlineId", onlineId);

		// Sends 'lat,lng', for example '35.6,139.7', only when both coordinates are known and both
		// PopinfoSettingUtils and GuUtils report location on; otherwise the literal 'no_location'
		// is sent.
		if (mLongtitude != null && mLattitude != null & PopinfoSettingUtils.isLocationEnabled(activity) && GuUtils.isGPSSettingOn(activity)) {
			productParameters.put("location", mLattitude + "," + mLongtitude);
		} else {
			productParameters.put("location", "no_location");
		}

		String urlString;
		// Scan and keyboard lookups share one tracking source; history and any other value use the
		// history source.
		switch (mFromFunction) {
			case FROM_FUNCTION_SCAN:
			case FROM_FUNCTION_INPUT:
				urlString = String.format("https://www.store.example/jp/item/%s?utm_medium=mobile_app&utm_source=barcode&utm_campaign=%s", productParameters.get("onlineId"), productParameters.get("location"));
				break;
			default:
				urlString = String.format("https://www.store.example/jp/item/%s?utm_medium=mobile_app&utm_source=barcodehistory&utm_campaign=%s", productParameters.get("onlineId"), productParameters.get("location"));
				Logger.d("URL_CAPTURE_BARCODE_HISTORY=" + urlString);
				break;
		}

		// The web screen has no tab content to hold the page: it loads the page in place.
		if (activity.getLocalClassName().equals("activities." + SimpleWebActivity.class.getSimpleName())) {
			((SimpleWebActivity) activity).loadUrl(urlString);
			return;
		}

		// Past the early return, the caller must be a FragmentActivity with tab content to hold
		// the page and a MainActivity for the header change, or the casts fail.
		final Bundle bundle = new Bundle();
		bundle.putString("URL", urlString);
		final Fragment fragment = new WebViewFragment();
		fragment.setArguments(bundle);
		final FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		final Fragment currentFragment = fm.findFragmentById(android.R.id.tabcontent);
		if (currentFragment != null) {
			ft.remove(currentFragment);
		}
		// Animations apply only to operations added after this call, so they must come before
		// replace.
		ft.setCustomAnimations(R.animator.fragment_slide_left_enter,
				R.animator.fragment_slide_left_exit,
				R.animator.fragment_slide_right_enter,
				R.animator.fragment_slide_right_exit);
		ft.replace(android.R.id.tabcontent, fragment, null).commit();
		((MainActivity) activity).changeHeader(true);
		if (activity.getLocalClassName().equals("activities." + SimpleWebActivity.class.getSimpleName())) {
			activity.finish();
		}
	}

	/** PLU　ＬＩＳＴに入っているかのチェック */
	public static void checkCartApiFromKeyboard(final Activity activity, final String inputs, final int fromFunction, final Response.Listener<Boolean> listener) {
		// Reports only whether the input maps to an online ID: a non-empty ID gives true, an empty
		// ID or a Volley error gives false, and no page is opened.
		callbackListener = listener;
		final Rcv_getCartApi getCartApi = new Rcv_getCartApi(activity, inputs, fromFunction,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String onlineId) {
						if (onlineId.length() > 0) {
							callbackListener.onResponse(true);
						} else {
							callbackListener.onResponse(false);
						}
					}
				},
				new Response.Listener<VolleyError>() {
					@Override
					public void onResponse(VolleyError error) {
						callbackListener.onResponse(false);
					}
				});
		getCartApi.sendRequest();
	}

	//クラートAPIのチェック
	private static void checkCartApi(final Activity activity, final String pluNumber, final int fromFunction) {

		// A non-empty online ID opens the item page; an empty ID or a Volley error shows the
		// product error dialog, which offers a rescan.
		final Rcv_getCartApi getCartApi = new Rcv_getCartApi(activity, pluNumber, fromFunction,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String onlineId) {
						if (onlineId.length() > 0) {
							openItemPageFromOnlineId(activity, onlineId);
						} else {
							ZxingController.showProductErrorMessage(activity);
						}
					}
				},
				new Response.Listener<VolleyError>() {
					@Override
					public void onResponse(VolleyError error) {
						ZxingController.showProductErrorMessage(activity);
					}
				});
		getCartApi.sendRequest();
	}

	/**
	 * GoogleApi設定メソッド
	 */
	private static void setConnectGoogleApi(Activity activity) {

		Logger.d("setConnectGoogleApi");
		// The client is built with the application context so the static field holds no activity;
		// only the first call builds it, and later calls just connect again.
		if (mGoogleApiClient == null) {
			mGoogleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
					.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
						@Override
						public void onConnected(Bundle bundle) {
							Logger.d("GoogleAPIConnect");
						}

						@Override
						public void onConnectionSuspended(int i) {
							Logger.d("GoogleAPIConnectionSuspended");
						}
					})
					.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
						// Failures are ignored; getLocation then simply finds the client
						// unconnected and reads no location.
						@Override
						public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
						}
					})
					.addApi(LocationServices.API)
					.build();
		}
		mGoogleApiClient.connect();
	}

}
