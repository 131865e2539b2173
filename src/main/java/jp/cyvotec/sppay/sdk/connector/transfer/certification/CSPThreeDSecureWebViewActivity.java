/*
 * Shows the 3-D Secure authentication step. onCreate parses a JSON object of hosting parameters
 * from the Intent and keeps its TermURL. It then loads a page whose form posts every parameter as
 * a hidden field to the bgConnectUrl address as soon as it loads. Navigation to http, https and
 * about:blank stays in the WebView, while other schemes go to outside apps. When a finished page's
 * URL starts with TermURL, the text of that page's first pre element is read through JavaScript,
 * stored as the result data, and the activity closes; load and SSL failures close it with an error
 * instead.
 */
package jp.cyvotec.sppay.sdk.connector.transfer.certification;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Iterator;
import java.util.List;

import jp.cyvotec.sppay.sdk.connector.transfer.CSPWebViewActivityBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 3Dセキュア認証画面を表示する
 */
public class CSPThreeDSecureWebViewActivity extends CSPWebViewActivityBase {

    /**
     * Raw JSON text from the mpiHostingInfoString extra, parsed into mMpiHostingInfo in onCreate.
     */
    private String mMpiHostingInfoString = null;
    /**
     * Parsed parameters; each key/value pair becomes one hidden input in the generated form.
     */
    private JSONObject mMpiHostingInfo = null;
    /**
     * Form action URL from the bgConnectUrl extra.
     */
    private String mBgConnectUrl = null;
    /**
     * Value of the TermURL key; onPageFinished treats any URL starting with it as the end of
     * authentication.
     */
    private String mTermUrl = null;

    /**
     * WebView内のJavaScriptを評価して値を取得する
     *
     * @param variableName 評価するJavaScript式
     */
    private void getWebViewValue(String variableName) {
        // evaluateJavascript delivers the result as JSON text, so a string result arrives wrapped
        // in double quotes with escapes; that text is stored unchanged.
        webView.evaluateJavascript(variableName, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // The result is marked successful whatever text came back, and the activity
                // finishes from inside the callback.
                webViewStatus.setResultData(s);
                webViewStatus.setResult(true);
                finish();
            }
        });
    }

    /**
     * 表示するWebPageを作成する
     *
     * @return WebPage
     */
    private String makeWebPage() {
        // Same auto-submitting form as the bank-pay screen, except that the fields are generated
        // from mMpiHostingInfo rather than passed in as markup.
        StringBuilder sb = new StringBuilder();

        sb.append("<!DOCTYPE html>");
        sb.append("<html lang=\"ja\">");
        sb.append("<head>");
        sb.append("<script type=\"text/javascript\">window.onload=function(){document.forms[\"form\"].submit()}</script>");
        sb.append("</head>");
        sb.append("<body>");

        // mpiHostingInfoでリクエストを実行するために3Dセキュア用の画面を作成する。
        String method = "POST";

        // The method is always POST here; accept-charset sets Shift_JIS for the submitted values,
        // and enctype is written exactly as given.
        sb.append(String.format("<form name=\"form\" method=\"%s\" action=\"%s\" accept-charset=\"shift_jis\" enctype=\"application/x-www-form-urlencode\">", method, mBgConnectUrl));

        // Key order follows JSONObject's own iteration, which need not match the order in the
        // source text.
        Iterator iter = mMpiHostingInfo.keys();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            try {
                // Values are formatted with %s, so numbers or nested objects appear as their
                // toString text; TermURL is included like any other key and is sent as a field.
                sb.append(String.format("<input type=\"hidden\" name=\"%s\" value=\"%s\">", key, mMpiHostingInfo.get(key)));
            } catch (JSONException e) {
                // なにもしない。
            }
        }

        sb.append("<input type=\"submit\" value=\"3Dセキュア認証へ\">");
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

        //Intentから3Dセキュア認証に必要な情報を取得する
        Intent i = getIntent();
        // Both extras are read once; the JSON must be an object that holds a TermURL key.
        mMpiHostingInfoString = i.getStringExtra("mpiHostingInfoString");
        mBgConnectUrl = i.getStringExtra("bgConnectUrl");

        try {
            // On a JSONException the fields keep whatever was assigned before the throw; e.g. a
            // valid object without TermURL leaves mMpiHostingInfo set and mTermUrl null.
            mMpiHostingInfo = new JSONObject(mMpiHostingInfoString);
            mTermUrl = mMpiHostingInfo.get("TermURL").toString();
        } catch (JSONException e) {
            // なにもしない。
        }

        // 縮小表示にする。
        webView.getSettings().setLoadWithOverviewMode(true);
        // 画面全体で表示
        webView.getSettings().setUseWideViewPort(true);
        // 拡大率変更可
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        // 3Dセキュア認証後のレスポンス待受
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // TermURLのページに到達したかを確認する
                if (url.startsWith(mTermUrl) || view.getUrl().startsWith(mTermUrl) || view.getOriginalUrl().startsWith(mTermUrl)){
                    // 3Dセキュア認証結果をJavaScriptにより取得する
                    getWebViewValue("document.getElementsByTagName('pre')[0].innerHTML");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures with a negative WebViewClient ERROR_ code end the flow;
                // subresource errors are ignored.
                if (request.isForMainFrame() && error.getErrorCode() < 0) {
                    webViewStatus.setErrorCode(error.getErrorCode());
                    webViewStatus.setDescription(error.getDescription().toString());
                    finish();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate problem ends the flow with the non-negative SslError primary
                // code as its error code.
                webViewStatus.setErrorCode(error.getPrimaryError());
                webViewStatus.setDescription("SSL Error");
                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // http(s)以外のスキームはWebView以外のアプリで開く
                if (request.getUrl().toString().startsWith("http:") ||
                        request.getUrl().toString().startsWith("https:") ||
                        request.getUrl().toString().startsWith("about:blank")) {
                    // Web URLs load normally; unlike the bank-pay screen there is no return-URL
                    // check here, because completion is detected in onPageFinished.
                    return false;
                } else {
                    PackageManager packageManager = getPackageManager();
                    // Every other scheme, intent: included, is offered as a plain ACTION_VIEW with
                    // the raw URI, and only when some activity can take it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    if (list != null && list.size() > 0) {
                        startActivity(intent);
                    } else {
                        alertCannotExecuteRequest();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older string-based callback; with no request argument, any negative code ends
                // the flow.
                if (errorCode < 0) {
                    webViewStatus.setErrorCode(errorCode);
                    webViewStatus.setDescription(description);
                    finish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s)以外のスキームはWebView以外のアプリで開く
                if (url.startsWith("http:") ||
                        url.startsWith("https:") ||
                        url.startsWith("about:blank")) {
                    return false;
                } else {
                    PackageManager packageManager = getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    if (list != null && list.size() > 0) {
                        startActivity(intent);
                    } else {
                        alertCannotExecuteRequest();
                    }
                }
                return true;
            }
        });

        webView.getSettings().setSupportMultipleWindows(true);
        // WebView設定
        webView.getSettings().setJavaScriptEnabled(true);

        // The client and JavaScript are configured first, so the onload submit runs and
        // onPageFinished sees the pages that follow.
        webView.loadDataWithBaseURL(null, makeWebPage(), "text/html", "utf-8", null);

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
