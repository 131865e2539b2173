/*
 * Maps the four member gender values to lowercase wire strings and string resource ids; from
 * parses a string, getName gives the string back and getStringResource gives the label resource.
 */
package com.norvovel.membership;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.norvovel.R;

/**
 * 会員ステータスの性別
 *
 * <pre>
 * goods
 * women
 * men
 * kids
 * </pre>
 */
public enum Gender {
    // @formatter:off
    GOODS ("goods", R.string.goods),
    WOMEN ("women", R.string.women),
    MEN   ("men", R.string.men),
    KIDS  ("kids", R.string.kids);
    // @formatter:on

    @NonNull
    private final String mName;

    @StringRes
    private final int mStringResource;

    Gender(@NonNull String name, int stringResource) {
        mName = name;
        mStringResource = stringResource;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    @StringRes
    public int getStringResource() {
        return mStringResource;
    }

    @NonNull
    public static Gender from(@Nullable String s) {
        // A null input falls back to WOMEN rather than failing.
        if (s == null) {
            return WOMEN;
        }
        // Matching is exact and case-sensitive, so "Women" or "boys" reaches the throw below.
        switch (s) {
            case "goods":
                return GOODS;
            case "women":
                return WOMEN;
            case "men":
                return MEN;
            case "kids":
                return KIDS;
        }
        throw new IllegalArgumentException("Invalid gender: " + s);
    }
}
