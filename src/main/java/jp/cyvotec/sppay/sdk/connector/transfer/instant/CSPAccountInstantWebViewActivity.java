/*
 * Opens a transfer page in a WebView by loading a locally built HTML form that submits itself to
 * the URL, method and field markup taken from the launching Intent. onCreate reads those extras,
 * sets up the view, installs a WebViewClient, enables JavaScript and only then loads the page. The
 * client checks each later navigation. Web URLs matching a return pattern, page load failures and
 * SSL failures record an outcome in the inherited webViewStatus and finish the Activity. Any other
 * scheme is handed to an external app.
 */
package jp.cyvotec.sppay.sdk.connector.transfer.instant;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import jp.cyvotec.sppay.sdk.connector.transfer.CSPWebViewActivityBase;
import jp.cyvotec.sppay.sdk.data.CSPRepository;

/** 当社振替Web画面をWeb転送させるActivityクラス */
public class CSPAccountInstantWebViewActivity extends CSPWebViewActivityBase {

    /** Web転送先URL */
    private String financeURL = null;
    /** Webメソッド（デフォルトPOST） */
    private String method = null;
    /** 転送パラメータ */
    private String passingData = null;

    /**
     * 当社振替のリターンURLか判定する
     *
     * @param url 判定URL
     * @return 判定結果
     */
    private boolean isReturnUrl(String url) {
        // Each of the twelve patterns is used as a regular expression through String.matches, so
        // it must match the entire URL, not just a prefix. The completion, error and cancel groups
        // are not told apart here: every match records the same true result and ends the check.
        CSPRepository data = CSPRepository.getInstance();

        if (url.matches(data.getUrlOnNormal0())) {
            // 完了
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnNormal1())) {
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnNormal2())) {
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnNormal3())) {
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnError0())) {
            // エラー
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnError1())) {
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnError2())) {
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnError3())) {
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnCancel0())) {
            // キャンセル
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnCancel1())) {
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnCancel2())) {
            this.webViewStatus.setResult(true);
            return true;
        } else if (url.matches(data.getUrlOnCancel3())) {
            this.webViewStatus.setResult(true);
            return true;
        }

        // No pattern matched, so the caller lets the WebView load the URL normally.
        return false;
    }

    /**
     * Web転送ページを作成し、文字列で返す。
     *
     * @return Web転送ページ
     */
    private String makeWebPage() {
        StringBuilder htmlSource = new StringBuilder();
        // A missing method extra falls back to POST and missing passingData to an empty string, so
        // a page is still produced. With both null, the form tag reads method="POST" and the form
        // holds only the submit button.
        String transferMethod = this.method == null ? "POST" : this.method;
        String transferData = this.passingData == null ? "" : this.passingData;

        // The onload script submits the form as soon as the page loads, which is why JavaScript
        // must be enabled before onCreate loads this page.
        htmlSource.append("<!DOCTYPE html>" + "<html lang=\"ja\">" + "<head>"
                + "<script type=\"text/javascript\">" + "window.onload=function()"
                + "{document.forms[\"form\"].submit()}"
                + "</script>" + "</head>" + "<body>");
        htmlSource.append(String.format("<form name=\"form\" method=\"%s\" action=\"%s\" accept-charset=\"shift_jis\">",
                transferMethod, this.financeURL));
        // passingData is appended verbatim inside the form, so it must already be field markup,
        // such as hidden input elements.
        htmlSource.append(transferData);
        // The visible button lets the user submit by hand if the onload script does not run.
        htmlSource.append("<input type=\"submit\" value=\"金融機関へ\">"
                + "</form></body></html>");

        return htmlSource.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Web転送画面情報の取得

        Intent intent = getIntent();
        // Each extra may be absent. makeWebPage supplies defaults for method and passingData,
        // while financeURL is formatted into the action attribute as it is.
        this.financeURL = intent.getStringExtra("financeURL");
        this.method = intent.getStringExtra("method");
        this.passingData = intent.getStringExtra("passingData");

        // Web表示画面の設定

        webView.getSettings().setLoadWithOverviewMode(true);
        // Overview mode with a wide viewport fits wide pages to the screen width on first load,
        // and the zoom settings allow pinch zooming.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        // WebViewClientの設定
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceError error) {
                // Only failures of the main document end the screen, and errors on images or
                // scripts are ignored. The negative check matches WebViewClient's ERROR_
                // constants, which are all negative.
                if (request.isForMainFrame() && error.getErrorCode() < 0) {
                    // エラー発生
                    webViewStatus.setErrorCode(error.getErrorCode());
                    webViewStatus.setDescription(error.getDescription()
                            .toString());

                    finish();
                }
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // The primary SSL error code is stored and the screen closes. The handler is never
                // asked to proceed, so the page does not load past the certificate problem.
                webViewStatus.setErrorCode(error.getPrimaryError());
                webViewStatus.setDescription("SSL Error");

                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView view,
                    WebResourceRequest request) {
                // http, https and about:blank stay inside the WebView. about:blank is included
                // because the form page is loaded with a null base URL, which WebView treats as
                // about:blank.
                if (request.getUrl().toString().startsWith("http:")
                        || request.getUrl().toString()
                        .startsWith("https:")
                        || request.getUrl().toString()
                        .startsWith("about:blank")) {
                    // A return URL closes the screen with the result recorded by isReturnUrl, and
                    // returning true stops the WebView from loading it.
                    if (isReturnUrl(request.getUrl().toString())) {
                        finish();
                        return true;
                    }

                    return false;
                } else {
                    // Other schemes are opened in an external Activity only when PackageManager
                    // finds one that handles them; otherwise the base class alert is shown. Both
                    // paths return true, so the WebView never tries to load a scheme it cannot
                    // handle.
                    PackageManager pm = getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            request.getUrl());
                    List<ResolveInfo> queryIntentActivities = pm
                            .queryIntentActivities(intent, 0);

                    if (queryIntentActivities != null
                            && queryIntentActivities.size() > 0) {
                        startActivity(intent);
                    } else {
                        alertCannotExecuteRequest();
                    }

                    return true;
                }
            }

            // This string-based callback is used by platforms older than the request-based
            // overload above. It has no frame information, so any negative code ends the screen.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                if (errorCode < 0) {
                    // エラー発生
                    webViewStatus.setErrorCode(errorCode);
                    webViewStatus.setDescription(description);

                    finish();
                }
            }

            // Same routing as the request-based overload above, for platforms that still call this
            // string-based form.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                if (url.startsWith("http:")
                        || url.startsWith("https:")
                        || url.startsWith("about:blank")) {
                    if (isReturnUrl(url)) {
                        finish();
                        return true;
                    }

                    return false;
                } else {
                    PackageManager pm = getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    List<ResolveInfo> queryIntentActivities = pm
                            .queryIntentActivities(intent, 0);

                    if (queryIntentActivities != null
                            && queryIntentActivities.size() > 0) {
                        startActivity(intent);
                    } else {
                        alertCannotExecuteRequest();
                    }

                    return true;
                }
            }
        });

        // Web画面の表示

        webView.getSettings().setJavaScriptEnabled(true);
        // The page is decoded as UTF-8, while the form's accept-charset has the WebView send the
        // submitted fields as Shift_JIS.
        webView.loadDataWithBaseURL(null, makeWebPage(), "text/html", "utf-8",
                null);

        setContentView(webView);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Brings back the history and page that onSaveInstanceState wrote with saveState.
        webView.restoreState(savedInstanceState);
    }

    /** WebViewの状態のみを保存する */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        webView.saveState(outState);
    }
}
