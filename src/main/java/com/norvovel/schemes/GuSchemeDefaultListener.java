/*
 * Supplies a default for every callback the scheme classes use, and each default only writes a
 * warning log naming its method. A caller overrides just the callbacks it supports, so a scheme
 * whose callback was not overridden shows up in the log rather than doing anything. The
 * constructor is protected, so code outside this package must use a subclass.
 */
package com.norvovel.schemes;

import android.webkit.WebView;

import com.norvovel.utilities.Logger;

/**
 * ネイティブ側で呼び出す、デフォルトコールバック、警告ログのみ出力する
 */
public class GuSchemeDefaultListener {

    protected GuSchemeDefaultListener() {
        super();
    }

    /**
     * 表示タブを切り替える
     */
    public void changeCurrentTab(int position) {
        // position is a bottom tab index: the scheme classes pass 0 to 4, and GuSchemeSplash
        // passes 5 for store mode.
        Logger.w("changeCurrentTab() called");
    }

    /**
     * フッターメニューの表示切り替え
     */
    public void hideOrShowFotterMenues(Boolean isVisible, WebView webView) {
        Logger.w("hideOrShowFotterMenues() called");
    }

    /**
     * 会員情報を再取得し、フラグメントやアクティビティに通知する
     */
    public void callGettingUserInfo() {
        Logger.w("callGettingUserInfo() called");
    }

    /**
     * mile取得完了通知
     *
     * @param milePredict ポイント
     */
    public void onCompletedLinkedMileGrant(long milePredict) {
        Logger.w("onCompletedLinkedMileGrant() called");
    }

    /**
     * バーコードリーダーのスキーマに対応する
     */
    public void backBarcodeView() {
        Logger.w("backBarcodeView() called");
    }

    /**
     * webviewに通知を送り、特定のjavascriptを実行する
     */
    public void runJSfromMobileJs() {
        Logger.w("runJSfromMobileJs() called");
    }

    //内部WebViewで開く
    public void openIntWebView(String schemeUrl, String[] queryParams) {
        Logger.w("openIntWebView() called");
    }

    //外部ブラウザを開く
    public void openExtWebView(String schemeUrl) {
        Logger.w("openExtWebView() called");
    }

    //お問い合わせメール送信
    public void sendInquiryMail() {
        Logger.w("sendInquiryMail() called");
    }

    //連携用URLを開く
    public void openUrlLinkage(String schemeUrl,String[] queryParams) {
        Logger.w("openUrlLinkage() called");
    }


    //広告キャンペーン後
    public void afterSendCampaign() {
        Logger.w("afterSendCampaign() called");
    }

    //バーコードスキャン画面を開く
    public void openBarcodeView(String schemeUrl) {
        Logger.w("openBarcodeView() called");
    }

    //レビュー促進ダイアログを開く
    public void openReviewDialog() {
        Logger.w("openReviewDialog() called");
    }

    //スキーム未定義
    public void noHitScheme() {
        // Called when a URL is recognised but its target is rejected, and by GuSchemeSplash when
        // nothing matches at all.
        Logger.w("noHitScheme() called");
    }

}
