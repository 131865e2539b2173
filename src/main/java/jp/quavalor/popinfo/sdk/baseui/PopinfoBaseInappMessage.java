/*
 * Base activity for an in-app message shown in a WebView, which turns link taps using the inappmsg
 * scheme into tracked events and actions. setInappMessageWebViewSettings loads HTML from the
 * intent's inapp_html extra and enables JavaScript and geolocation. It asks the user in a dialog
 * before a page may use location. The WebViewClient subclass passes each URL load to
 * handleTapAction. That method collects query parameters, adds ids from the launching intent,
 * records a button click event plus any named events, and then opens settings or a URL depending
 * on the host.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import jp.quavalor.popinfo.sdk.event.EventTracker;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.common.UrlOpener;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.manager.SettingsLauncher;

public class PopinfoBaseInappMessage extends
        PopinfoActivity {

    /**
     * A subclass must attach this client to its WebView to get tap handling. The URL goes to
     * handleTapAction before the default override result is returned, so the WebView still decides
     * whether to load it.
     */
    protected class PopinfoInappMessageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                String url) {
            super.shouldOverrideUrlLoading(view, url);
            handleTapAction(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private void handleTapAction(String url)
    {
        PLog.d("<EventAction> onInappMessageTapAction. url=" + url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if("inappmsg".equals(scheme) == false)
        {
            return;
        }

        String actionUrl = "";
        String buttonId  = "";
        List<String> eventNames = new ArrayList<String>();
        List<PopinfoEventItem> eventItems = new ArrayList<PopinfoEventItem>();
        // getQueryParameterNames gives each name once, and getQueryParameter returns the first
        // value, so a repeated parameter contributes only its first value.
        Set<String> names = uri.getQueryParameterNames();
        for(String key : names)
        {
            String value = uri.getQueryParameter(key);
            if("event_name".equals(key))
            {
                if(value != null){
                    // split with limit 0 drops trailing empty strings, so "a,b," yields a and b.
                    // An empty piece in the middle, as in "a,,b", is kept.
                    String[] names2 = value.split(",", 0);
                    Collections.addAll(eventNames,names2);
                }
            }
            else if("url".equals(key))
            {
                actionUrl = value;
            }
            else if("button_id".equals(key))
            {
                buttonId = value;
            }
            else{
                // Any parameter other than the three reserved names becomes an event property
                // unchanged.
                eventItems.add(new PopinfoEventItem(key,value));
            }
        }
        // These ids are read from the intent that launched the activity and are null when the
        // extra is absent. They are added after the query-derived items.
        String conditionId = getIntent().getStringExtra("condition_id");
        String messageId = getIntent().getStringExtra("message_id");
        String deliveryId = getIntent().getStringExtra("delivery_id");

        eventItems.add(new PopinfoEventItem("condition_id", conditionId));
        eventItems.add(new PopinfoEventItem("message_id", messageId));
        eventItems.add(new PopinfoEventItem("delivery_id", deliveryId));

        String propertyString = EventTracker.buildProperties(eventItems);

        // With no button_id parameter, buttonId stays empty and the key becomes
        // "_inapp.button_.click".
        String key = String.format("_inapp.button_%s.click", buttonId);
        EventTracker.trackEvent(getApplicationContext(), key ,propertyString);

        // Named events reuse the same property string as the click event.
        for(String name : eventNames){
            EventTracker.trackEvent(getApplicationContext(), name, propertyString);
        }

        // "close" only tracks the events; other hosts also perform an action
        if(!"close".equals(uri.getHost()))
        {
            // A host other than setting or action also ends here, with only the events above
            // tracked.
            if("setting".equals(uri.getHost()))
            {
                SettingsLauncher.launch(this);
            }
            else if("action".equals(uri.getHost()))
            {
                // actionUrl is still the empty string when the URL had no url parameter.
                UrlOpener.open(getApplicationContext(), actionUrl);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Passes the launching intent through onNewIntent, so a subclass handles the first launch
        // and later intents in one place.
        onNewIntent(getIntent());
    }

    /**
     * The activity's intent must already hold inapp_html when this runs. A background colour of 0
     * is fully transparent ARGB, so the page shows over whatever lies beneath the view.
     */
    protected WebView setInappMessageWebViewSettings(WebView v)
    {
        v.setVisibility(View.VISIBLE);
        v.setBackgroundColor(0);
        v.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        v.loadDataWithBaseURL(null,
                getIntent().getStringExtra("inapp_html"), "text/html", "UTF-8", null);
        WebSettings settings = v.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setGeolocationEnabled(true);
        v.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // The dialog cannot be cancelled, so the page waits until the user picks one of
                // the two buttons. The last invoke argument is false, so the choice is not
                // retained and the prompt appears again on the next request.
                new AlertDialog.Builder(PopinfoBaseInappMessage.this)
                        .setMessage(origin + " が位置情報の利用を求めています。許可しますか？")
                        .setCancelable(false)
                        .setPositiveButton("許可", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
}
