/*
 * Shared flow for the favourites commands. action builds request arguments from URL query values
 * through the subclass's args and sends the request named by method. On success or failure, from
 * turns the outcome into a response, which then runs as script in the WebView. The acquire helpers
 * read optional query values with defaults and split list values on commas.
 */
package com.norvovel.schemes;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

abstract class MobileAppFavoriteCommand extends MobileAppCommand {

    /**
     * When the URL omits pageSize, pageNumber or sortOrder, these defaults ask for page 1 of 20
     * entries, sorted desc.
     */
    private static final Long DEFAULT_PAGE_SIZE = 20L;
    private static final Long DEFAULT_PAGE_NUMBER = 1L;
    private static final String DEFAULT_SORT_ORDER = "desc";

    Integer acquireMockType(MobileApp.Param param, int defaultValue) {
        String value = param.uri.getQueryParameter("mockType");

        // A value that is not a decimal integer makes Integer.valueOf throw NumberFormatException.
        return (value != null) ? Integer.valueOf(value) : defaultValue;
    }

    Long acquirePageSize(MobileApp.Param param) {
        String value = param.uri.getQueryParameter("pageSize");

        return (value != null) ? Long.valueOf(value) : DEFAULT_PAGE_SIZE;
    }

    Long acquirePageNumber(MobileApp.Param param) {
        String value = param.uri.getQueryParameter("pageNumber");

        return (value != null) ? Long.valueOf(value) : DEFAULT_PAGE_NUMBER;
    }

    String acquireSortOrder(MobileApp.Param param) {
        String value = param.uri.getQueryParameter("sortOrder");

        return (value != null) ? value : DEFAULT_SORT_ORDER;
    }

    ArrayList<String> acquireL2Ids(MobileApp.Param param) {
        return parseArrayQuery(param.uri, "l2Ids");
    }

    ArrayList<String> acquireIsRepresentative(MobileApp.Param param) {
        return parseArrayQuery(param.uri, "isRepresentatives");
    }

    ArrayList<String> acquireStyleIds(MobileApp.Param param) {
        return parseArrayQuery(param.uri, "styleIds");
    }

    ArrayList<String> acquireStoreIds(MobileApp.Param param) {
        return parseArrayQuery(param.uri, "storeIds");
    }

    /** @return <p>param が無い場合 null</p> */
    private static ArrayList<String> parseArrayQuery(Uri uri, String name) {
        String value = uri.getQueryParameter(name);
        if (value == null) {
            return null;
        }

        // For example, l2Ids=a,b,c gives [a, b, c]. split drops trailing empty pieces, so a,b,
        // gives [a, b]. The result is copied into a new ArrayList so it can be resized.
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    @Override
    protected void action(MobileApp.Param param) {

        if (param.uri == null) {
            // URI が無い場合はリクエストせずにダミーのレスポンスを返す
            MobileAppResp r = from(param, 0, null);
            runJavaScript(param, r);
            return;
        }

        // args is built before the request, so a malformed number in the URL throws here, and no
        // request or script runs.
        Bundle args = args(param);

        new HttpApiFavorite().sendRequest(
            param.context,
            method(),
            args,
            new HttpApiFavorite.Listener() {
                @Override
                public void onSuccess(int statusCode, HttpApiFavoriteResp resp) {
                    MobileAppResp r = from(param, statusCode, resp);
                    runJavaScript(param, r);
                }

                @Override
                public void onFailure() {
                    // Failure gives the same answer as a missing URI: status 0 and no reply.
                    MobileAppResp r = from(param, 0, null);
                    runJavaScript(param, r);
                }
            });
    }

    abstract MobileAppResp from(MobileApp.Param param, int statusCode, HttpApiFavoriteResp resp);
    abstract HttpApiFavorite.METHOD method();
    abstract Bundle args(MobileApp.Param param);
}
