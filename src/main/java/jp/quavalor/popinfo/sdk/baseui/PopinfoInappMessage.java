/*
 * Shows an in-app message in a full-screen WebView built in code; any navigation closes the
 * screen.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * アプリ内メッセージ表示のクラス
 */
public class PopinfoInappMessage extends PopinfoBaseInappMessage {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The WebView is built only when a new intent arrives; onCreate just delegates to the
		// parent class.
		super.onNewIntent(intent);
		// アクティビティが開かれている時の処理
		setupWebView();
	}

	/**
	 * WebViewを使用したアプリ内メッセージ画面
	 */
	private void setupWebView() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);

		WebView inappWebView = new WebView(PopinfoInappMessage.this);
		layout.addView(inappWebView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		WebViewClient wvClient = new PopinfoInappMessageWebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after finish keeps the WebView from loading the URL itself.
				super.shouldOverrideUrlLoading(view, url);

				// 遷移時は画面を閉じる
				finish();

				return true;
			}
		};

		// The view returned by the settings helper replaces the local reference and is the one
		// that gets the client.
		inappWebView = setInappMessageWebViewSettings(inappWebView);
		inappWebView.setWebViewClient(wvClient);
	}
}
