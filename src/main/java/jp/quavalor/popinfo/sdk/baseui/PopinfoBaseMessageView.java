/*
 * Base activity that shows one stored message, chosen by the id extra. initialize parses the id,
 * clears its notification and calls loadMessage, which reads the message, copies its fields into
 * the intent, marks it read and calls the onInitialized hook. If the message is not stored and the
 * list is already synced, a dialog is shown. Otherwise a progress dialog appears while messages
 * are fetched in the background, and the load is retried. Appear and disappear events are tracked
 * except around configuration-change recreation, and WebView link loads are tracked as openUrl
 * events.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import jp.quavalor.popinfo.sdk.PopinfoMessageProvider;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.PopinfoUtils;
import jp.quavalor.popinfo.sdk.event.EventTracker;
import jp.quavalor.popinfo.sdk.common.DialogUtils;
import jp.quavalor.popinfo.sdk.common.PopinfoSettings;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;
import jp.quavalor.popinfo.sdk.manager.MessageFetcher;

public class PopinfoBaseMessageView extends
        PopinfoActivity {
    /**
     * Stays -1 until initialize parses the id extra. Events send it as text.
     */
    private long messageId = -1;
    /**
     * Static so a recreated instance sees the changing-configuration flags recorded in its
     * predecessor's onPause. It starts at 0, so the first resume tracks an appear event.
     */
    private static int lastConfigChanges;

    public class PopinfoMessageWebViewClient extends WebViewClient
    {
        private int pendingFlag = -1;
        protected PopinfoMessageWebViewClient() {
        }

        /**
         * Every URL load in the WebView is tracked with id, src=link and url before the default
         * override result is returned.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                String url) {
            List<PopinfoEventItem> items = new ArrayList<>();
            items.add(new PopinfoEventItem("id",String.valueOf(messageId)));
            items.add(new PopinfoEventItem("src","link"));
            items.add(new PopinfoEventItem("url",url));
            String propertyString = EventTracker.buildProperties(items);
            EventTracker.trackEvent(PopinfoBaseMessageView.this, "_S.detail.openUrl",propertyString);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Writes the message fields into the activity's own intent, so later getIntent() calls,
     * including those in subclass code, can read them.
     */
    private void putMessageExtras(PopinfoMessage message)
    {
        Intent intent = getIntent();
        intent.putExtra("icon", message.icon);
        intent.putExtra("shop", message.shop);
        intent.putExtra("title", message.title);
        intent.putExtra("content-type", message.contentType);
        intent.putExtra("content", message.content);
        intent.putExtra("url", message.url);
        intent.putExtra("time", message.sentTime);
    }

    /**
     * Returns false only when no message with messageId is stored. On success, extras are written
     * and the read flag is set to 1 before onInitialized runs, so the hook receives a message
     * already marked read.
     */
    private boolean loadMessage()
    {
        PopinfoMessage m = PopinfoUtils.getPopinfoMessage(this, messageId);
        if(m == null)
        {
            return false;
        }
        putMessageExtras(m);

        PopinfoMessageProvider.updateReadFlag(this, String.valueOf(m.id), 1);
        onInitialized(m);

        return true;
    }

    public static void trackEventDetailAppear(Context context, String messageId)
    {
        String properties = EventTracker.buildProperty("id", messageId);
        EventTracker.trackEvent(context, "_S.detail.appear", properties);
    }

    public static void trackEventDetailDisappear(Context context, String messageId)
    {
        String properties = EventTracker.buildProperty("id", messageId);
        EventTracker.trackEvent(context, "_S.detail.disappear", properties);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();

        dismissDialog();
        if(lastConfigChanges == 0) {
            trackEventDetailAppear(this, String.valueOf(messageId));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // no tracking when the activity is only recreated for a configuration change
        lastConfigChanges = getChangingConfigurations();
        if(lastConfigChanges == 0) {
            trackEventDetailDisappear(this, String.valueOf(messageId));
        }
    }

    protected void onInitialized(PopinfoMessage message) {
    }

    @Override
    protected void onSaveInstanceState(
            Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Loads the given HTML with a null base URL and the same non-cancellable geolocation prompt as
     * the in-app message view. No WebViewClient is set here, so a subclass attaches
     * PopinfoMessageWebViewClient to get openUrl tracking.
     */
    protected WebView setPopinfoMessageWebViewSettings(WebView v, String content) {
        v.setVisibility(View.VISIBLE);
        v.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        v.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        WebSettings settings = v.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setGeolocationEnabled(true);
        v.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                new AlertDialog.Builder(PopinfoBaseMessageView.this)
                        .setMessage(origin + " が位置情報の利用を求めています。許可しますか？")
                        .setCancelable(false)
                        .setPositiveButton("許可", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The last argument is false, so the permission is not retained
                                // and the prompt returns on the next request.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("許可しない", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }
        });

        return v;
    }

    /**
     * The id extra must be a decimal long, or parseLong throws NumberFormatException.
     */
    protected void initialize() {
        messageId = Long
                .parseLong(getIntent().getStringExtra("id"));
        PopinfoUiUtils.clearNotification(this, messageId);
        if (loadMessage())
        {
            return;
        }

        // The list is already synced yet the message is missing, so a fetch would not help and the
        // dialog is shown at once.
        if(PopinfoSettings.isMessageListSynced(PopinfoBaseMessageView.this))
        {
            DialogUtils.show(this, 8);
            return;
        }

        // The dialog is kept through setDialog so that onPostExecute, and onResume, can dismiss
        // it.
        setDialog(DialogUtils.show(this,
                4));

        // the message is not stored yet: fetch messages, then try again
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Runs off the main thread. The result is true whenever the fetch returns any
                // non-null value.
                return MessageFetcher.fetch(PopinfoBaseMessageView.this, "detailBaseUi") != null;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // Runs on the UI thread. The progress dialog is dismissed first, so any result
                // dialog replaces it.
                dismissDialog();
                if (result) {
                    if (loadMessage())
                    {
                        return;
                    }
                    // The fetch succeeded but the message is still not stored.
                    DialogUtils.show(PopinfoBaseMessageView.this, 8);
                } else {
                    DialogUtils.show(
                            PopinfoBaseMessageView.this,
                            7
                    );
                }
            }
        }.execute((Void) null);
    }
}
