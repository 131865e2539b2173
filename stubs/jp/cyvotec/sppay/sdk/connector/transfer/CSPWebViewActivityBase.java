// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): base of the SDK web pages: a WebView, and the status handed to the waiting SDK call when the page closes.
package jp.cyvotec.sppay.sdk.connector.transfer;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import jp.cyvotec.sppay.sdk.common.CSPContextManager;

public class CSPWebViewActivityBase extends Activity {
    protected WebView webView;
    protected CSPWebViewStatus webViewStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webViewStatus = new CSPWebViewStatus();
        webViewStatus.setResult(false);
    }

    /** The request cannot be run: the page closes with a failed status. */
    protected void alertCannotExecuteRequest() {
        webViewStatus.setResult(false);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        final CSPWebViewStatus status = webViewStatus;
        // The SDK call waits on the queue in its own thread.
        new Thread(() -> CSPContextManager.getInstance().getQueue().offer(status)).start();
    }
}
