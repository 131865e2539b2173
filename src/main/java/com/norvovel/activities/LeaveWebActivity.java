/*
 * Shows the leave page in a WebView and lets the user confirm leaving or cancel, returning
 * RESULT_OK or RESULT_CANCELED to the caller. After a confirmation dialog, startResignation sends
 * the request through Kick_setResign, and success finishes with RESULT_OK. On failure it opens
 * NoNetworkActivity using the error code as its request code, and onActivityResult resends the
 * request when that code is 1021 or 1001. The static isClickedResigned flag blocks a new send
 * until the current request reports back.
 */
package com.norvovel.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.comkicks.Kick_setResign;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.MyCrashlytics;
import com.norvovel.utilities.WebSettingUtils;

public class LeaveWebActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it and its value survives activity recreation. It is set
     * true just after a request starts, and reset by both listener callbacks and by the dialog's
     * negative button.
     */
    private static Boolean isClickedResigned = false;

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_leave);

        //Appsflyerの制御
        //URLData リンクデータをSDKに連携
        AppsFlyerLib.getInstance().sendDeepLinkData(this);

        // Must follow setContentView, because binding looks up R.id.webview in the content just
        // set; mWebView is null before this.
        ButterKnife.bind(this);

        //ネットワークチェック
        if (!ComUtils.isNetworkConnected(this)) {
            //ネットワークが接続していない時
            DialogUtils.ShowAlert_OK(this, "", getResources().getString(R.string.no_network_alert));
            // When offline, the screen stays up with an empty WebView and neither button is wired,
            // so back (which cancels) is the only way out.
            return;
        }

        WebSettingUtils.setCustomUserAgent(mWebView, this);
        // The custom client is installed before loadUrl, so link navigations in the loaded page go
        // through onShouldOverrideUrlLoading.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 利用停止画面URLをセット
        String url = Memory.getUrlLeave(this);
        mWebView.loadUrl(url);

        // 退会するボタン
        findViewById(R.id.button_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLeave();
            }
        });

        // キャンセルボタン
        findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    @Override
    public void onBackPressed() {
        // Back gives the same result as the cancel button: RESULT_CANCELED with an empty data
        // Intent.
        finishByCanceled();
    }

    /**
     * キャンセルボタン押下
     */
    void onClickCancel() {
        finishByCanceled();
    }

    //キャンセル時（何もしないで戻ってきた時）の戻り処理
    private void finishByCanceled() {
        // An empty Intent is passed so the caller's onActivityResult receives non-null data.
        Intent data = new Intent();
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //Activity破棄する時
        if (mWebView != null) {
            // Loading is stopped and both clients are detached before destroy, so no late page
            // callback reaches the finishing activity. Nulling the field then drops the reference
            // to the destroyed view.
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Keeps navigation inside this WebView. Both shouldOverrideUrlLoading overloads forward to one
     * handler, which always returns true, so the WebView never handles a link itself.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return onShouldOverrideUrlLoading(view, url);
        }

        private boolean onShouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(url);
            // The test is indexOf, not a prefix check, so a URL with the custom scheme anywhere in
            // it finishes the screen with RESULT_OK and is not loaded.
            if (url.indexOf("gu-japan://") > -1) {
                Logger.d("url:" + url);
                //戻る
                Intent data = new Intent();
                setResult(Activity.RESULT_OK, data);
                finish();
                return true;
            } else {
                // Any other URL is loaded explicitly into mWebView; the true returned below stops
                // the WebView from also handling the same navigation.
                mWebView.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        /**
         * Overload used on newer platforms: it takes the URL string from the request and applies
         * the same rule.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return onShouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

    /**
     * 退会ボタン押下
     */
    void onClickLeave() {
        // A tap made while a request is pending is ignored.
        if (isClickedResigned) {
            Logger.d("退会処理：タップ不可");
            return;
        }
        //ネットワークチェック
        if (!ComUtils.isNetworkConnected(this)) {
            //ネットワークが接続していない時
            DialogUtils.ShowAlert_OK(this, "", getResources().getString(R.string.no_network_alert));
            isClickedResigned = false;
            return;
        }

        // setCancelable(false) means back and outside taps cannot dismiss the dialog, so it always
        // ends through one of its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.dialog_leave_message))
                .setPositiveButton(getResources().getString(R.string.dialog_leave_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set after this call because startResignation refuses to send
                        // while the flag is true; setting it first would block this very request.
                        startResignation(Memory.getReqCodeRly1021_Resignation(), true);
                        isClickedResigned = true;
                    }
                })
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.dialog_leave_negative), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isClickedResigned = false;
                    }
                })
                .show();
    }

    /**
     * 退会リクエストを行う
     */
    private void startResignation(int requestCode, Boolean showProgress) {
        // Callers set the flag only after this method returns, so the check blocks a send while an
        // earlier request has not yet called success or failed.
        if (isClickedResigned) {
            Logger.d("退会処理：送信不可");
            return;
        }
        //退会受信リスナー
        Kick_setResign.ResignListener resignlistener = new Kick_setResign.ResignListener() {

            @Override
            public void success() {
                isClickedResigned = false;
                finishView();
            }

            @Override
            public void failed(int errCode) {
                isClickedResigned = false;
                // Error code 9999 gets no follow-up screen. Any other code opens
                // NoNetworkActivity, and the flag is already cleared so the user can tap leave
                // again.
                if (errCode != 9999) {
                    // リクエスト失敗→もう一度通信を行う
                    toNetworkErrorActivity(errCode);
                }

            }
        };

        //リクエストタイプを判別する
        String type;
        // The label is used only for the message sent through MyCrashlytics.sendSimpleMessage; the
        // request code picks between the resignation wording and the access-token wording.
        if (requestCode == Memory.getReqCodeRly1021_Resignation()) {
            type = "退会の実施";
        } else {
            type = "[退会後]AccessTokenの取得";
        }


        MyCrashlytics.getInstance(this);
        MyCrashlytics.sendSimpleMessage(type);
        //Request処理開始
        Kick_setResign.start(this, LeaveWebActivity.class.getSimpleName(), resignlistener, requestCode, showProgress);

    }

    /**
     * 成功結果を返して画面を閉じる
     */
    private void finishView() {
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * ネットワークが接続していない場合、再接続画面を起動する
     */
    private void toNetworkErrorActivity(int requestCode) {
        Intent intent = new Intent(this, NoNetworkActivity.class);
        // The error code itself becomes the request code, so it is the value onActivityResult
        // compares with 1021 and 1001; any other code ends without a resend.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the request is resent however NoNetworkActivity was
        // closed.
        Logger.d(String.valueOf(requestCode));
        // ネットワークエラーが発生し、再接続を行う
        if (requestCode == 1021) {
            // 退会リクエストを実施させる
            startResignation(Memory.getReqCodeRly1021_Resignation(), true);
            // As in the dialog handler, the flag is set only after startResignation has passed its
            // own check.
            isClickedResigned = true;
        } else if (requestCode == 1001) {
            // AccessToken取得リクエストを実施させる
            startResignation(Memory.getReqCodeRly1001_AccessToken(), true);
            isClickedResigned = true;
        }

    }
}
