/*
 * Routes a URI to one action by testing it against an ordered else-if chain, and acts only on the
 * first branch that matches. Tab shortcuts are tested first, then the url= and url_encoded= open
 * commands, the settings, scanner, contact mail and login commands, other apps' schemes, coupon
 * and point links, native, campaign, http(s), tracking, tab-specific open and review commands,
 * with noHitScheme as the fallback. Matched branches call a JudgedListener method, show the
 * Popinfo settings screen, or call a GuUtils helper, and several first record the chosen bottom
 * tab in Share. The listener sits in a static field for the length of one call so the private
 * helpers can reach it, and it is cleared at the end.
 */
package com.norvovel.utilities;

import android.content.Context;
import android.net.Uri;

import com.norvovel.Gu;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.EventListener;
import java.util.List;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;

public class GuSchemes {

	/**
	 * Set at the start of judgeScheme and nulled at its end; openSimpleWebView and
	 * openExternalWebView read it, so they only work during a judgeScheme call.
	 */
	private static JudgedListener mListener;
	
	//------------------------------------------
	//
	// カスタムスキーム定義命令
	// 
	//------------------------------------------
	// URLを開く命令 gu-japan://?url=
	private static final String WEBVIEW_REOPEN = "gu-japan://?url=";
	/**
	 * Each _encoded variant carries a percent-encoded target that is decoded as UTF-8 before use,
	 * while the plain variants pass the rest of the string through as it is.
	 */
	private static final String WEBVIEW_REOPEN_URL_DECODE = "gu-japan://?url_encoded=";
	// 検索タブでWebviewオープンをする命令
	private static final String WEBVIEW_SEARCH = "gu-japan://search?url=";
	private static final String WEBVIEW_SEARCH_DECODE = "gu-japan://search?url_encoded=";
	// ニュースタブでWebviewオープンをする命令
	private static final String WEBVIEW_NEWS = "gu-japan://news?url=";
	private static final String WEBVIEW_NEWS_DECODE = "gu-japan://news?url_encoded=";
	// レビュー促進アラートを表示する命令
	private static final String OpenReviewDialog = "gu-japan://showReviewDialog";

	//------------------------------------------
	//
	// キャンペーンパラメタ定義
	//
	//------------------------------------------
	private final static String[] CAMPAIGN = {"utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign"};

	//------------------------------------------
	//
	// 定義したカスタムスキームかどうかを判断する
	//
	//------------------------------------------
	public static void judgeScheme(Context context, Uri qUri, JudgedListener listener) {
		mListener = listener;

		//---------------------------
		Logger.d(qUri.toString());

		// クエリ文字取得
		String qStrQuery = qUri.getQuery();

		// スキーム(「:」以前の文字列)取得
		String qStrScheme = qUri.getScheme();
		// authority(URLの場合はFQDN)部分を取得
		String qStrAuthority = qUri.getAuthority();
		// パス部分を取得(クエリ文字を除く)
		String qStrPath = "";
		List<String> pathSegments = qUri.getPathSegments();
		if(pathSegments.size() > 0){
			// パスのうち、/区切りの先頭を取得
			qStrPath = pathSegments.get(0);
		}

		Logger.d("query:" + qStrQuery);
		Logger.d("host:" + qUri.getHost());
		String host;
		// getHost is null for URIs without an authority, such as opaque tel: or mailto: URIs;
		// using an empty string lets the equals checks below run on every URI.
		if(qUri.getHost() != null){
			host = qUri.getHost();
		}else{
			host="";
		}

		// タブ(ホーム、検索、ウィッシュリスト、ニュース、マイページ)の命令処理
		int tab_number = -1;
		// パラメータ「?url=」「?url_encoded=」を含まない場合のみタブチェンジとする
		if(!qUri.toString().contains("?url=")&&!qUri.toString().contains("?url_encoded=")){
			// An empty host on a hierarchical URI means the bare home command, giving tab 0.
			// Opaque URIs have no host either, but they are excluded here so they can reach their
			// own branches below.
			if(host.isEmpty() && !qUri.isOpaque()){
				tab_number = 0;
			}
			// The host is compared whatever the scheme, and mypage, point and member all select
			// tab 4; any other host leaves tab_number at -1.
			if(host.equals("search"))tab_number = 1;
			if(host.equals("wishlist"))tab_number = 2;
			if(host.equals("news"))tab_number = 3;
			if(host.equals("mypage"))tab_number = 4;
			if(host.equals("point"))tab_number = 4;
			if(host.equals("member"))tab_number = 4;
		}
		// タブチェンジの処理
		if(-1 < tab_number && tab_number < 5){
			Share.setChangeCurrentBottomTabPage(tab_number);
			mListener.changeCurrentTab(tab_number);
		}

		//---------------------------

		//------------------------------------------
		//
		// URLを開くカスタムスキーム
		//
		//------------------------------------------
		// WEBVIEW_REOPEN
		else if (qUri.toString().contains(WEBVIEW_REOPEN)) {
			// タブチェンジなく呼び出すカスタムスキーム
			// gu-japan://?url=http://www.google.co.jp

			Logger.d("WEBVIEW_REOPEN");

			// スキームを処理する
			Boolean isOpenInternalWebView = true;
			// open_target_android=browser anywhere in the query sends the target to the external
			// browser instead of the in-app view on tab 0.
			if (qStrQuery != null) {
				Logger.d(qStrQuery);
				if (qStrQuery.indexOf("open_target_android=browser") > -1) {
					isOpenInternalWebView = false;
				}
			}
			if (isOpenInternalWebView){
				Logger.d("isOpenInternalWebView");
				Share.setChangeCurrentBottomTabPage(0);//0番目のタブ
				mListener.openUrlSearchPage(
						qUri.toString().replace(
								WEBVIEW_REOPEN, 
								""
								)
						);
			} else {
				//外部ブラウザで開く
				openExternalWebView(
						qUri.toString().replace(
								WEBVIEW_REOPEN, 
								""
								)
						);
			}
		}
		//URLエンコードされたhttpが存在してるばあい？
		else if (qUri.toString().contains(WEBVIEW_REOPEN_URL_DECODE)){

			try { 
				Uri qUri_replace = Uri.parse(URLDecoder.decode(qUri.toString().replace(WEBVIEW_REOPEN_URL_DECODE, ""), "UTF-8"));

				// スキームを処理する
				Boolean isOpenInternalWebView = true;
				if (qUri_replace.getQuery() != null) {
					Logger.d(qStrQuery);
					if (qUri_replace.getQuery().indexOf("open_target_android=browser") > -1) {
						isOpenInternalWebView = false;
					}
				}
				if (isOpenInternalWebView){
					Share.setChangeCurrentBottomTabPage(0);//0番目のタブ
					mListener.openUrlSearchPage(
							qUri_replace.toString().replace(
									WEBVIEW_REOPEN_URL_DECODE, 
									""
									)
							);
				} else {
					//外部ブラウザで開く
					openExternalWebView(
							qUri_replace.toString()
							);
				}

			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				// A malformed percent escape makes decode throw IllegalArgumentException; the
				// exception is only printed, and no listener method is called for this URI.
				e.printStackTrace();
			}

		}
		//------------------------------------------
		//
		// 1.PUSH
		//
		//------------------------------------------
		//PUSH設定画面に行く
		else if (qUri.toString().equals("gu-japan://push/setting")) {
			PopinfoUiUtils.showPopinfoSettings(context);
		}

		//------------------------------------------
		//
		// 2.LBS
		//
		//------------------------------------------
		//LBS設定画面に行く
		else if (qUri.toString().equals("gu-japan://location/setting")) {
			// This opens the same Popinfo settings screen as the push branch, and both match only
			// the exact string, with no query or trailing slash.
			PopinfoUiUtils.showPopinfoSettings(context);
		}

		//------------------------------------------
		//
		// 3.BarCode系
		//
		//------------------------------------------
		//バーコードスキャン画面に行く
		else if (qUri.toString().contains("gu-japan://showBarcodeScanner")) {
			// The scanner branches use contains, so the listener gets the full URI, including any
			// query that follows the command.
			mListener.openBarcodeView(
					qUri.toString()
					);
		}
		//QRコードスキャン画面に行く
		else if (qUri.toString().contains("gu-japan://showQRCodeScanner")) {
			mListener.openQrcodeView(
					qUri.toString()
					);
		}
		//10周年
		else if (qUri.toString().contains("gu-japan://show10yearsScanner")) {
			mListener.openOr10YearsAnniv(
					qUri.toString()
					);
		}

		//------------------------------------------
		//
		// 4.メール送信系
		//
		//------------------------------------------
		//問い合わせメールを送信する
		else if ("contact".equals(qStrAuthority) && qStrPath.equals("gu-app")) {
			mListener.sendInquiryMail();
		}

		//---------------------------
		//GDSログイン
		else if (qUri.toString().equals("gu-japan://gds/login")) {
			// The URL returned by Memory.apiRly1010_getGDSLogin opens in the in-app view, with
			// these two option names for the listener to interpret.
			final String[] OPEN_OPTION = new String[] {"isMenuType", "disable_browser"};
			openSimpleWebView(
					Memory.apiRly1010_getGDSLogin(context),
					OPEN_OPTION
					);
		}

		//------------------------------------------
		//
		// 6.他スキーム(Line)
		//
		//------------------------------------------
		else if (qUri.toString().indexOf("jp.naver.line.android") > -1) {
			// The package name is matched anywhere in the string, so an http link that contains it
			// lands here rather than in the http branch below.
			GuUtils.openLine(context, qUri.toString());
		}
		//TELだった場合
		else if ("tel".equals(qStrScheme)) {
			// tel: and mailto: URIs got an empty host above but skipped tab 0 through the isOpaque
			// test, and they are matched here by scheme.
			GuUtils.KickTel(context, qUri);
		}
		//MAILだった場合
		else if ("mailto".equals(qStrScheme)) {
			GuUtils.sendInquiryMail(context, qUri.toString());
		}

		//------------------------------------------
		//
		// 7.popinfoクーポンとポイントスキーム
		//
		//------------------------------------------
		else if (qUri.toString().indexOf("gu-japan://jp.popinfo.coupon") > -1) {
			// Coupon and point links go to the in-app view with the custom scheme still attached
			// and no options.
			openSimpleWebView(qUri.toString(), null);
		}
		else if (qUri.toString().indexOf("gu-japan://jp.popinfo.point") > -1) {
			openSimpleWebView(qUri.toString(), null);
		}

		//------------------------------------------
		//
		// 8.popinfo INTERNAL BROWSER スキーム ※直指定
		//
		//------------------------------------------
		else if (
				qUri.getScheme().equals("native")
				){
			openSimpleWebView(
					qUri.toString(), 
					null
					);
		}

		//------------------------------------------
		//
		// 9.キャンペーン計測のスキームを処理する
		//
		//------------------------------------------
		// パラメータにキャンペーンがある場合（検索・ニュースタブで開くURLのパラメータは除く）
		else if (isCampaign(qUri) && !qUri.toString().contains(WEBVIEW_SEARCH) && !qUri.toString().contains(WEBVIEW_SEARCH_DECODE)
				&& !qUri.toString().contains(WEBVIEW_NEWS) && !qUri.toString().contains(WEBVIEW_NEWS_DECODE)) {
			Gu.sendCampaign(context, qUri.getQuery());
			mListener.afterSendCampaign();
		}

		//------------------------------------------
		//
		// 10.下位Webviewで開くスキームを処理する
		// ※キャンペーンを含まない
		//
		//------------------------------------------
		// httpの場合
		else if (
				qUri.getScheme().equals("http") || 
				qUri.getScheme().equals("https")
				) {
			// This branch only receives http(s) links without campaign parameters, because those
			// with them were taken by the campaign branch.
			openSimpleWebView(
					qUri.toString(), 
					null
					);
			//WebView内で表示されるので、特に処理は必要がない。
		}
		//カスタムスキームの場合
		//（Eventとeccommerceがあり）
		else if (qUri.toString().contains("gu-japan://webview/")) {

			if (qStrPath.equals("event")) {
				Logger.d("SendEvent:" + qUri.toString());
				Gu.sendEventWithCategory(context, qStrQuery);
			}
			else if (qStrPath.equals("eccommerce")) {
				Logger.d("SendEccommerce処理:" + qUri.toString());
				Gu.sendEcommerce(context, qStrQuery);
			}

			mListener.afterSendCampaign();
		}

		//------------------------------------------
		//
		// 11.タブを指定してWebviewで開くスキーム
		//
		//------------------------------------------
		// 検索タブでwebviewオープンするスキームを処理する
		else if (qUri.toString().contains(WEBVIEW_SEARCH)) {
			Share.setChangeCurrentBottomTabPage(1);
			Share.setWebViewBundle(1, null);
			mListener.openUrlSearchPage(
					qUri.toString().replace(
							WEBVIEW_SEARCH, //変換したいテキスト
							""
							)
					);
		}
		else if (qUri.toString().contains(WEBVIEW_SEARCH_DECODE)) {
			Share.setChangeCurrentBottomTabPage(1);
			Share.setWebViewBundle(1, null);
			try { 

				Uri qUri_replace = Uri.parse(
						URLDecoder.decode(
								qUri.toString().replace(
										WEBVIEW_SEARCH_DECODE, //変換したいテキスト
										""
										), // 変換前の文字列
								"UTF-8"
								) //エンコード方式
						);

				mListener.openUrlSearchPage(
						qUri_replace.toString()
						);

			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				// As in the decode branch above, a decode error is only printed, and no page
				// opens, although tab 1 was already selected.
				e.printStackTrace();
			}
		}
		// ニュースタブでwebviewオープンするスキームを処理する
		else if (qUri.toString().contains(WEBVIEW_NEWS)) {
			// Tab 3 uses the same 0-based numbering as the tab-change block.
			Share.setChangeCurrentBottomTabPage(3);//0から
			mListener.openUrlNewsPage(
					qUri.toString().replace(
							WEBVIEW_NEWS, //変換したいテキスト
							""
							)
					);
		}
		else if (qUri.toString().contains(WEBVIEW_NEWS_DECODE)) {
			Share.setChangeCurrentBottomTabPage(3);//0から
			try { 

				Uri qUri_replace = Uri.parse(URLDecoder.decode(qUri.toString().replace(WEBVIEW_NEWS_DECODE, ""), "UTF-8"));
				// The decoded string is parsed and then turned back into a string, so the news
				// page receives the decoded target.
				mListener.openUrlNewsPage(qUri_replace.toString());

			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		//------------------------------------------
		//
		// 12.レビュー促進を強制的にオープンする
		//
		//------------------------------------------
		else if (qUri.toString().contains(OpenReviewDialog)) {
			// The review dialog opens whenever the command appears anywhere in the string,
			// provided no earlier branch claimed the URI.
			mListener.openReviewDialog();
		}

		//------------------------------------------
		//
		// 13.どれにも当てはまらない場合は、ヒットしなかったことを知らせる
		//
		//------------------------------------------
		else {
			mListener.noHitScheme();
		}

		//Listener解除
		if (mListener != null){
			mListener = null;
		}

	}

	//------------------------------------------
	//
	// キャンペーンの存在をチェックする
	//
	//------------------------------------------
	private static Boolean isCampaign(Uri qUri) {

		//---------------------------
		for (int n = 0; n < CAMPAIGN.length; n++) {
			// This is a plain substring test, so a utm_ name counts anywhere in the URI, including
			// in a path or a nested URL.
			if (qUri.toString().indexOf(CAMPAIGN[n])  > -1){
				return true;
			}
		}
		return false;
		//---------------------------

	}

	//------------------------------------------
	//
	// 内部Webviewで展開する
	//
	//------------------------------------------
	private static void openSimpleWebView(String str, String[] openOptions) {
		// This works only while judgeScheme is running, because mListener is null outside it.
		mListener.openIntWebView(str, openOptions);
	}

	//------------------------------------------
	//
	// 外部ブラウザで展開する
	//
	//------------------------------------------
	private static void openExternalWebView(String Url) {
		mListener.openExtWebView(Url);
	}

	//------------------------------------------
	//
	// 定義したカスタムスキームを押下されたことを通知
	//
	//------------------------------------------
	public interface JudgedListener extends EventListener {
		/**
		 * These are the routing outcomes. judgeScheme calls at most one of them per URI, following
		 * the branch order above.
		 */
		public void openIntWebView(String url, String[] options);
		public void openExtWebView(String url);
		public void afterSendCampaign();
		public void openBarcodeView(String url);
		public void openQrcodeView(String url);
		public void noHitScheme();
		public void changeCurrentTab(int tabNum);
		public void openUrlSearchPage(String url);
		public void openUrlNewsPage(String url);
		public void openOr10YearsAnniv(String url);
		public void openMemberPage();
		public void openReviewDialog();
		public void sendInquiryMail();
	}
}
