/*
 * Moshi model for the top page's path list, with a loader that reads it from an asset file and a
 * serializer for the list alone. from is used by the mock, isValid checks that at least one path
 * is present, and toJsonArray writes top_path back out as a JSON array string.
 */
package com.norvovel.home;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class HttpApiTopPathResp implements Serializable {
    private static final long serialVersionUID = 3007046500449347914L;
    List<String> top_path;

    /**
     * A null context gives null; read or parse errors are rethrown as a RuntimeException.
     */
    public static HttpApiTopPathResp from(Context context, String path) {
        if (context == null) {
            return null;
        }

        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<HttpApiTopPathResp> adapter = moshi.adapter(HttpApiTopPathResp.class);

        HttpApiTopPathResp obj = null;

        try {
            String json = ReadTextUtility.readTextFileFromAssets(context, path, false);
            obj = adapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return obj;
    }

    /**
     * Both a missing list and an empty list count as invalid.
     */
    boolean isValid() {
        return top_path != null && !top_path.isEmpty();
    }

    public String toJsonArray() {
        Moshi moshi = new Moshi.Builder().build();
        // top_path を JSON 配列の文字列に変換する
        JsonAdapter<List<String>> adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
        // Only the list is written, for example ["a","b"], not the object that wraps it; a null
        // list gives the text null, which becomes a Java null below.
        String json = adapter.toJson(top_path);
        if ("null".equals(json)) {
            json = null;
        }

        return json;
    }
}
