/*
 * Shows the net-bank payment step for an account. onCreate reads the bank URL, HTTP method and
 * form markup from the launching Intent. It builds a page whose form submits itself on load and
 * loads that page into the WebView. From then on the WebViewClient decides each navigation: http,
 * https and about:blank stay in the WebView until a URL fully matches one of the twelve normal,
 * error or cancel patterns from CSPRepository, which marks the result successful and closes the
 * activity. Other schemes are handed to outside apps, and load and SSL failures are written to
 * webViewStatus before the activity finishes.
 */
package jp.cyvotec.sppay.sdk.connector.transfer.bankpay;

import android.annotation.SuppressLint;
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

import java.net.URISyntaxException;
import java.util.List;

import jp.cyvotec.sppay.sdk.connector.transfer.CSPWebViewActivityBase;
import jp.cyvotec.sppay.sdk.data.CSPRepository;

/**
 * 口座のネットバンクPAY画面を表示する
 */
public class CSPAccountBankPayWebViewActivity extends CSPWebViewActivityBase {

    /**
     * Form action URL from the financeURL extra; it is formatted into the action attribute
     * unchanged, so a missing extra prints as the text null.
     */
    private String financeURL = null;
    /**
     * HTTP method for the form; null makes makeWebPage fall back to POST.
     */
    private String method = null;
    /**
     * Form body markup from the passingData extra, placed between the form tags; null leaves the
     * form with only its submit button.
     */
    private String passingData = null;

    /**
     * 正常時、異常時、キャンセル時のURLを判定
     *
     * @param url URL
     * @return true：戻り先URLに一致する、false：一致しない
     */
    private boolean isReturnUrl(String url) {
        // Each repository value is used as a regular expression, and String.matches needs the
        // whole URL to match, so a pattern with no trailing wildcard rejects a URL that merely
        // starts with it.
        CSPRepository repository = CSPRepository.getInstance();
        if (!url.matches(repository.getUrlOnNormal0())
                && !url.matches(repository.getUrlOnNormal1())
                && !url.matches(repository.getUrlOnNormal2())
                && !url.matches(repository.getUrlOnNormal3())
                && !url.matches(repository.getUrlOnError0())
                && !url.matches(repository.getUrlOnError1())
                && !url.matches(repository.getUrlOnError2())
                && !url.matches(repository.getUrlOnError3())
                && !url.matches(repository.getUrlOnCancel0())
                && !url.matches(repository.getUrlOnCancel1())
                && !url.matches(repository.getUrlOnCancel2())
                && !url.matches(repository.getUrlOnCancel3())) {
            // No normal, error or cancel pattern matched, so the URL is an ordinary page of the
            // bank flow and webViewStatus is left untouched.
            return false;
        } else {
            // Error and cancel URLs set the result flag to true exactly as normal ones do; this
            // method records neither which pattern matched nor the URL itself.
            webViewStatus.setResult(true);
            return true;
        }
    }

    /**
     * 表示するWebPageを作成する
     *
     * @return WebPage
     */
    private String makeWebPage() {
        // Builds a minimal HTML document whose onload handler submits the form named form, so the
        // bank page is requested as soon as the WebView renders it; the submit button is also
        // shown.
        StringBuilder sb = new StringBuilder();

        sb.append("<!DOCTYPE html>");
        sb.append("<html lang=\"ja\">");
        sb.append("<head>");
        sb.append("<script type=\"text/javascript\">window.onload=function(){document.forms[\"form\"].submit()}</script>");
        sb.append("</head>");
        sb.append("<body>");

        // Local copies shadow the fields so the defaults apply only to this page build, e.g. a
        // null method yields method="POST" and a null passingData adds no fields.
        String method = (this.method == null) ? "POST" : this.method;
        String passingData = this.passingData == null ? "" : this.passingData;

        // accept-charset makes the WebView encode submitted values as Shift_JIS, even though the
        // page itself is loaded as UTF-8.
        sb.append(String.format("<form name=\"form\" method=\"%s\" action=\"%s\" accept-charset=\"shift_jis\">", method, financeURL));
        // Inserted as-is, so the bank receives exactly the named input elements in this string;
        // the submit button below has no name and adds no field.
        sb.append(passingData);
        sb.append("<input type=\"submit\" value=\"金融機関へ\">");
        sb.append("</form>");

        sb.append("</body>");
        sb.append("</html>");

        return sb.toString();
    }

    /**
     * 画面を初期化する
     *
     * @param savedInstanceState 前回保存したインスタンスのデータ。無い時はnull
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before any WebView setup; webView and webViewStatus are inherited fields, not
        // declared in this class.
        super.onCreate(savedInstanceState);

        // ネットバンク金融機関画面のURL取得
        Intent intent = getIntent();
        // Extras are read once here; a missing extra leaves its field null, and only method and
        // passingData get defaults later.
        this.financeURL = intent.getStringExtra("financeURL");
        this.method = intent.getStringExtra("method");
        this.passingData = intent.getStringExtra("passingData");

        // 縮小表示にする。
        webView.getSettings().setLoadWithOverviewMode(true);
        // 画面全体で表示
        webView.getSettings().setUseWideViewPort(true);
        // 拡大率変更可
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        // レスポンス待受
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures end the flow, so a failed subresource such as an image
                // is ignored; WebViewClient's ERROR_ constants are negative, which is what the
                // negative check selects.
                if (request.isForMainFrame() && error.getErrorCode() < 0) {
                    webViewStatus.setErrorCode(error.getErrorCode());
                    webViewStatus.setDescription(error.getDescription().toString());
                    finish();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate problem ends the flow, with the SslError primary code as the
                // error code; those codes are non-negative, so they differ from the load error
                // codes above.
                webViewStatus.setErrorCode(error.getPrimaryError());
                webViewStatus.setDescription("SSL Error");
                finish();
            }

            // Request-based overload; the string-based one below repeats the same branches, so a
            // change to one has to be mirrored in the other.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // http(s)以外のスキームはWebView以外のアプリで開く
                if (request.getUrl().toString().startsWith("http:") ||
                        request.getUrl().toString().startsWith("https:") ||
                        request.getUrl().toString().startsWith("about:blank")) {
                    // A return URL closes the activity and returns true, so the WebView never
                    // loads it; any other web URL returns false and loads normally.
                    if (isReturnUrl(request.getUrl().toString())) {
                        finish();
                        return true;
                    }
                    return false;
                } else if (request.getUrl().toString().startsWith("intent:")) {
                    // IntentURIを作成する。
                    try {
                        // URI_INTENT_SCHEME parses the intent: syntax, including its package and
                        // scheme parts; malformed text throws URISyntaxException, which is caught
                        // below.
                        final Intent sendIntent = Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME);
                        sendIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With BROWSABLE added and component and selector cleared, the page cannot
                        // name a specific activity, and resolution relies only on action, data and
                        // category.
                        sendIntent.setComponent(null);
                        sendIntent.setSelector(null);
                        PackageManager packageManager = getPackageManager();

                        // Four cases: package and scheme both set launch the package if it has a
                        // launch entry, or else open its store listing; only a scheme set starts
                        // the intent if some activity resolves it; a package without a scheme, or
                        // neither, shows the cannot-execute alert.
                        if (sendIntent.getPackage() == null || sendIntent.getScheme() == null) {
                            if (sendIntent.getPackage() == null && sendIntent.getScheme() != null) {
                                List<ResolveInfo> list = packageManager.queryIntentActivities(sendIntent, 0);
                                if (list != null && list.size() > 0) {
                                    startActivity(sendIntent);
                                } else {
                                    alertCannotExecuteRequest();
                                }
                            } else {
                                alertCannotExecuteRequest();
                            }
                        } else {
                            // インストール済みかチェックする。
                            if (packageManager.getLaunchIntentForPackage(sendIntent.getPackage()) != null) {
                                // Intentを開始する。
                                startActivity(sendIntent);
                            } else {
                                // 市場アプリのGooglePlayへ遷移する。
                                Intent fallbackIntent = new Intent(Intent.ACTION_VIEW);
                                // Reached when getLaunchIntentForPackage returns null; the store
                                // listing URL is the fixed prefix followed by the package name
                                // from the intent URI.
                                fallbackIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + sendIntent.getPackage()));
                                startActivity(fallbackIntent);
                            }
                        }
                    } catch (URISyntaxException e) {
                        // An unparseable intent URI shows the alert, and the method still returns
                        // true, so the WebView does not try to load it.
                        alertCannotExecuteRequest();
                    }
                } else {
                    PackageManager packageManager = getPackageManager();
                    // Any other scheme, such as tel: or mailto:, is offered to outside apps with
                    // ACTION_VIEW; queryIntentActivities first confirms at least one handler, so
                    // startActivity is not called when nothing could take the intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    if (list != null && list.size() > 0) {
                        startActivity(intent);
                    } else {
                        alertCannotExecuteRequest();
                    }
                }
                // Every non-web branch returns true, so the WebView itself never navigates to
                // these URLs.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // String-based error callback from the older WebViewClient API; it has no request
                // argument, so no main-frame check is made and any negative code ends the flow.
                if (errorCode < 0) {
                    webViewStatus.setErrorCode(errorCode);
                    webViewStatus.setDescription(description);
                    finish();
                }
            }

            // Same decisions as the request-based overload, keyed on the raw URL string instead of
            // request.getUrl().
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s)以外のスキームはWebView以外のアプリで開く
                if (url.startsWith("http:") ||
                        url.startsWith("https:") ||
                        url.startsWith("about:blank")) {
                    if (isReturnUrl(url)) {
                        finish();
                        return true;
                    }
                    return false;
                } else if (url.startsWith("intent:")) {
                    // IntentURIを作成する。
                    try {
                        final Intent sendIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        sendIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        sendIntent.setComponent(null);
                        sendIntent.setSelector(null);
                        PackageManager packageManager = getPackageManager();

                        if (sendIntent.getPackage() == null || sendIntent.getScheme() == null) {
                            if (sendIntent.getPackage() == null && sendIntent.getScheme() != null) {
                                List<ResolveInfo> list = packageManager.queryIntentActivities(sendIntent, 0);
                                if (list != null && list.size() > 0) {
                                    startActivity(sendIntent);
                                } else {
                                    alertCannotExecuteRequest();
                                }
                            } else {
                                alertCannotExecuteRequest();
                            }
                        } else {
                            // インストール済みかチェックする。
                            if (packageManager.getLaunchIntentForPackage(sendIntent.getPackage()) != null) {
                                // Intentを開始する。
                                startActivity(sendIntent);
                            } else {
                                // 市場アプリのGooglePlayへ遷移する。
                                Intent fallbackIntent = new Intent(Intent.ACTION_VIEW);
                                fallbackIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + sendIntent.getPackage()));
                                startActivity(fallbackIntent);
                            }
                        }
                    } catch (URISyntaxException e) {
                        alertCannotExecuteRequest();
                    }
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

        // WebView設定
        webView.getSettings().setJavaScriptEnabled(true);

        // The client and JavaScript are set up before this load, so the onload submit can run and
        // later navigations pass through the client; a null base URL gives the page an about:blank
        // origin.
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
