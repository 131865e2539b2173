/*
 * Holds the announcement message and link that Moshi parses from JSON, either from a server
 * response or, via from, from an asset file, and reports whether they are present.
 */
package com.norvovel.membership;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

public class HttpApiAnnouncementResp implements Serializable {

    private static final long serialVersionUID = -644856164414879204L;

    /**
     * Moshi fills these by field name, so they must match the JSON keys.
     */
    @Nullable String message;
    @Nullable String url;

    @Nullable
    static HttpApiAnnouncementResp from(@Nullable Context context, @NonNull String path) {
        if (context == null) {
            return null;
        }
        String json = ReadTextUtility.readTextFileFromAssets(context, path, false);
        return parseJsonString(json);
    }

    public boolean isValid() {
        // Validity needs only both fields to be non-null; an empty string still passes here but
        // counts as no message in isNoMessage.
        return message != null && url != null;
    }

    public boolean isNoMessage() {
        return TextUtils.isEmpty(message) || TextUtils.isEmpty(url);
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    private static HttpApiAnnouncementResp parseJsonString(@Nullable String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiAnnouncementResp> adapter = moshi.adapter(HttpApiAnnouncementResp.class);
        try {
            // An IOException from the parser, such as malformed JSON, becomes null instead of
            // propagating.
            return adapter.fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }
}
