/*
 * Stands in for 3-D Secure authentication in SDK tests. A local page shows today's date, a fixed
 * amount of 1 yen, the card number from the accountNum extra and a password box. Its cancel and
 * send buttons post to two fixed URLs. onLoadResource watches every URL the WebView loads; when
 * one equals either button URL, the load is stopped, a constant verification JSON is stored as the
 * successful result, and the activity closes.
 */
package jp.cyvotec.sppay.sdk.connector.transfer.certification;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.cyvotec.sppay.sdk.connector.transfer.CSPWebViewActivityBase;

/**
 * SDKテスト用の3Dセキュア認証ダミー画面を表示する
 */
public class CSPThreeDSecureWebViewActivityTestSdk extends CSPWebViewActivityBase {

    /**
     * Fixed result handed back for both buttons; nothing in this class reads or changes its
     * contents.
     */
    private static final String CSP_THREED_SECURE_VERIFY_JSON = "{" +
            "\"merchantId\": \"A000000001\"," +
            "\"merchantUserId\": \"157439573938\"," +
            "\"threeDOrderNum\": \"2016112491100M0009110000053412MWB00108347\"," +
            "\"threeDMsgVerNum\": \"1.0.2\"," +
            "\"threeDXId\": \"MDAwMDAwMDAwMDAzNjMwMjU5NTQ=\"," +
            "\"threeDXStatus\": \"Y\"," +
            "\"threeDEci\": \"05\"," +
            "\"threeDCAVV\" : \"AAABAZFUV3IZUZVGUVRXAAAAAAA=\"," +
            "\"threeDCavvAlgorithm\": \"2\"," +
            "\"statusCode\": 200" +
            "}";

    /**
     * カード番号
     */
    private String accountNum = null;

    /**
     * リターンURLの判定
     *
     * @param currentURL    WebViewのURL
     * @param view          WebView
     */
    private void isReturnUrl(String currentURL, WebView view) {
        // Exact string equality, so a URL with a query string or trailing slash does not match;
        // cancel and send both produce the same successful result.
        if ("https://pay.example/NORMAL".equals(currentURL) || "https://pay.example/CANCEL".equals(currentURL)){
            // Stops the post to the dummy address before the result is recorded and the activity
            // closes.
            view.stopLoading();
            webViewStatus.setResultData(CSP_THREED_SECURE_VERIFY_JSON);
            webViewStatus.setResult(true);
            finish();
        }
    }

    /**
     * SDKテスト用ページを作成する
     *
     * @return WebPage
     */
    private String makeDummyWebPage(){
        StringBuilder sb = new StringBuilder();

        sb.append("<!DOCTYPE html>");
        sb.append("<html lang=\"ja\">");
        sb.append("<head>");
        sb.append("<title>").append("3Dセキュア認証ダミーページ").append("</title>");
        sb.append("</head>");
        sb.append("<meta charset=\"utf-8\" name=\"viewport\" content=\"width=device-width\" />");
        sb.append("<body>");
        sb.append("<form method=\"POST\" id=\"Register\">");
        sb.append("<h1>〇〇認証サービス\n</h1>");
        sb.append("本人認証を行います。<br>○○認証サービスのパスワードをご入力ください。");
        // The date uses the yyyy/MM/dd pattern in the device's default time zone.
        sb.append("<p>日付：").append(new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).format(new Date())).append("</p>");
        sb.append("<p>金額：\u00a5").append("1").append("</p>");
        // A missing extra leaves accountNum null, which StringBuilder prints as the text null.
        sb.append("<p>カード番号：").append(accountNum).append("</p>");
        sb.append("<p>パスワード：").append("<input type=\"text\" id=\"authentication_code\" value=\"\"/></p>");
        // formaction on each button sets the URL the form posts to; isReturnUrl compares against
        // exactly these two.
        sb.append("<button id=\"register_cancel\" type=\"submit\" form=\"Register\" formaction=\"https://pay.example/CANCEL\">キャンセル</button>");
        sb.append("<button id=\"register_ok\" type=\"submit\" form=\"Register\" formaction=\"https://pay.example/NORMAL\">送信</button>");
        sb.append("</form>");
        sb.append("</body>");
        sb.append("</html>");

        return sb.toString();
    }

    /**
     * 3Dセキュア認証画面
     *
     * @param savedInstanceState 前回保存したインスタンスのデータ。無い時はnull
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Intentからダミー画面に表示するカード番号を取得する
        Intent i = getIntent();
        accountNum = i.getStringExtra("accountNum");

        webView.setWebViewClient( new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url){
                // onLoadResource fires for each resource the WebView loads, including the form
                // post, and that is how a button press is detected.
                isReturnUrl(url, view);
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, makeDummyWebPage(), "text/html", "utf-8", null);

        this.setContentView(webView);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the WebView history written by onSaveInstanceState.
        this.webView.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the WebView's back/forward list into the bundle for onRestoreInstanceState.
        this.webView.saveState(outState);
    }
}
