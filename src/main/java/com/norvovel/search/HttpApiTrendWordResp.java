/*
 * Holds women, men and kids trend-word lists parsed by Moshi, and converts the whole object to and
 * from a JSON string. Parsing from an asset and from a string both go through parseJsonString,
 * which returns null instead of throwing on an IOException. getList selects a list by tab index: 0
 * women, 1 men, 2 kids.
 */
package com.norvovel.search;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * トレンドワード一覧のレスポンス
 */
public class HttpApiTrendWordResp implements Serializable{
    private static final long serialVersionUID = -6286842083590219867L;

    /**
     * A null context returns null without reading the asset.
     */
    static HttpApiTrendWordResp from(Context context, String file) {
        if (context == null) return null;
        return parseJsonString(ReadTextUtility.readTextFileFromAssets(context, file, false));
    }

    /**
     * @return true 処理成功
     */
    public boolean isValid() {
        // All three lists must be present and non-empty; a single empty tab makes the whole
        // response invalid.
        return isWomanValid() && isMenValid() && isKidsValid();
    }

    private boolean isWomanValid() {
        return women != null && !women.isEmpty();
    }

    private boolean isMenValid() {
        return men != null && !men.isEmpty();
    }

    private boolean isKidsValid() {
        return kids != null && !kids.isEmpty();
    }

    public static String toJsonString(HttpApiTrendWordResp resp) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiTrendWordResp> jsonAdapter = moshi.adapter(HttpApiTrendWordResp.class);
        String result = jsonAdapter.toJson(resp);
        // A null resp serializes to the text "null", so this returns null for it.
        return "null".equals(result) ? null : result;
    }

    public static HttpApiTrendWordResp parseJsonString(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiTrendWordResp> adapter = moshi.adapter(HttpApiTrendWordResp.class);
        try {
            return adapter.fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    public List<TrendWord> getList(int tabIndex){
        switch (tabIndex) {
            case 0: {
                return women;
            }
            case 1: {
                return men;
            }
            case 2: {
                return kids;
            }
        }
        // Indexes 0 to 2 return the field even when it is null. Only other indexes give the empty
        // list.
        return Collections.emptyList();
    }

    public static class TrendWord {
        final String trendTerm, location;

        private TrendWord() {
            trendTerm = "";
            location = "";
        }

        public String getTrendTerm(){
            return trendTerm;
        }

        public String getLocation(){
            return location;
        }
    }

    List<TrendWord> women, men, kids;
}
