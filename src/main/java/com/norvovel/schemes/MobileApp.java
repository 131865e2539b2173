/*
 * Routes a URL raised from a WebView to the native commands in a fixed list. parseUrl parses the
 * URL once into a Param. The Param holds the query values apiName, session and callback, together
 * with the context and WebView. It then hands that Param to each command whose name matches
 * apiName, and each command answers by running script in the same WebView.
 */
package com.norvovel.schemes;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class MobileApp {

    /**
     * Matching commands run in this order, and the list is wrapped unmodifiable so it cannot
     * change after the class loads.
     */
    private static final List<MobileAppCommand> COMMANDS = Collections.unmodifiableList(
            new LinkedList<MobileAppCommand>() {{
                // Others
                add(new MobileAppGetAccessToken());
                add(new MobileAppGetGeoLocation());
                add(new MobileAppGetStoreMode());

                // Add Favorite
                add(new MobileAppAddFavoriteItems());
                add(new MobileAppAddFavoriteStyles());
                add(new MobileAppAddFavoriteStores());

                // Delete Favorite
                add(new MobileAppDeleteFavoriteItems());
                add(new MobileAppDeleteFavoriteStyles());
                add(new MobileAppDeleteFavoriteStores());
                // GET Favorite
                add(new MobileAppGetFavoriteItems());
                add(new MobileAppGetFavoriteStyles());
                add(new MobileAppGetFavoriteStores());
                add(new MobileAppSearchFavoriteItems());
                add(new MobileAppSearchFavoriteStyles());

                add(new MobileAppNotifyCartItems());

                add(new MobileAppShowFavoriteSizeColorList());
            }});

    static void parseUrl(Context context, String url, WebView webView) {
        Param param = Param.from(context, url, webView);
        if (param.apiName == null) {
            return;
        }

        // Every command is tested, not just until the first hit, so an apiName value containing
        // two command names, such as addFavoriteItems,getFavoriteItems, runs both.
        for (MobileAppCommand command : COMMANDS) {
            if (command.equals(param.apiName)) {
                command.action(param);
            }
        }
    }

    /**
     * Holds one parsed request and never changes; commands read any further query values straight
     * from uri.
     */
    static class Param {

        final Context context;
        final Uri uri;
        final String apiName;
        final String session;
        final String callback;
        final WebView webView;

        private Param(
                Context context,
                Uri uri,
                String apiName,
                String session,
                String callback,
                WebView webView) {
            this.context = context;
            this.uri = uri;
            this.apiName = apiName;
            this.session = session;
            this.callback = callback;
            this.webView = webView;
        }

        /**
         * Each of the three query values is null when the URL lacks it.
         */
        static Param from(Context context, String url, WebView webView) {
            Uri uri = Uri.parse(url);
            String apiName = uri.getQueryParameter("apiName");
            String session = uri.getQueryParameter("session");
            String callback = uri.getQueryParameter("callback");

            return new Param(context, uri, apiName, session, callback, webView);
        }
    }
}
