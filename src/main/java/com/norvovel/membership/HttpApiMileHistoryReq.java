/*
 * Holds the optional limit and offset of a mile-history request; instances come from the static
 * from factory, which returns null instead of an object when either value is out of range.
 */
package com.norvovel.membership;

import android.support.annotation.Nullable;

import java.io.Serializable;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
class HttpApiMileHistoryReq implements Serializable {
    private static final long serialVersionUID = -8087591144469985731L;

    @SuppressWarnings("SpellCheckingInspection")
    private static final long GET_RECORDS_MIN = 1L;
    private static final long GET_RECORDS_MAX = 100L;
    private static final long OFFSET_POSITION_MIN = 0L;
    private static final long OFFSET_POSITION_MAX = 100L;

    private Long limit;  // int min:1 max:100 取得件数
    private Long offset; // int min:0 max:100 開始位置

    // A null leaves its field unset and passes. For example, from(0L, null) gives null because
    // limit starts at 1, while from(100L, 100L) succeeds because both bounds are inclusive.
    @Nullable static HttpApiMileHistoryReq from(@Nullable Long limit, @Nullable Long offset) {
        if (!isValidLimit(limit)) return null;
        if (!isValidOffset(offset)) return null;
        final HttpApiMileHistoryReq req = new HttpApiMileHistoryReq();
        req.limit = limit;
        req.offset = offset;
        return req;
    }

    private static boolean isValidLimit(@Nullable Long limit) {
        return null == limit ||
                (GET_RECORDS_MIN <= limit && limit <= GET_RECORDS_MAX);
    }

    private static boolean isValidOffset(@Nullable Long offset) {
        return null == offset ||
                (OFFSET_POSITION_MIN <= offset && offset <= OFFSET_POSITION_MAX);
    }

    Long getLimit() {
        return limit;
    }

    Long getOffset() {
        return offset;
    }
}
