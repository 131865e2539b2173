/*
 * Turns an HttpApiFavoriteResp from an item search into the object serialized back to the page's
 * callback. from copies session, status, paging meta, each entry's l2Id, representative flag and
 * timestamps, and any errors. toJson serializes it with a default Moshi instance, which leaves out
 * null fields.
 */
package com.norvovel.schemes;

import android.support.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

class MobileAppSearchFavoriteItemsResp extends MobileAppResp {
  private String session;
  private int status;
  private Long totalPages;
  private Long count;
  private List<Result> result;
  private List<Error> errors;

  private static class Result {
    private String l2Id;
    private Boolean isRepresentative;
    private Long timestamp;
    private Long createTimestamp;
  }

  private static class Error {
    private String pointer;
    private String detail;
  }

  static MobileAppSearchFavoriteItemsResp from(@NonNull MobileApp.Param param, int status, HttpApiFavoriteResp resp) {
    final MobileAppSearchFavoriteItemsResp r = new MobileAppSearchFavoriteItemsResp();
    r.status = status;
    r.session = param.session;

    // With no response or result, only session and status are set, and every other key is left out
    // of the JSON.
    if ((resp == null) || (resp.result == null)) {
      return r;
    }
    if (resp.result.meta != null) {
      r.totalPages = resp.result.meta.total_pages;
      r.count = resp.result.meta.count;
    }
    // Once a result exists this list is always present, empty when the search returned no data, so
    // the page sees [] instead of a missing key.
    r.result = new ArrayList<>();
    if (!CollectionUtils.isEmpty(resp.result.data)) {
      for (final HttpApiFavoriteResp.ResultData o : resp.result.data) {
        final Result b = new Result();
        b.l2Id = o.l2_id;
        b.isRepresentative = o.is_representative;
        b.timestamp = o.timestamp;
        b.createTimestamp = o.create_timestamp;
        r.result.add(b);
      }
    }
    // errors is only created when errors arrived, so an error-free search has no errors key.
    if (!CollectionUtils.isEmpty(resp.result.errors)) {
      r.errors = new ArrayList<>();
      for (final HttpApiFavoriteResp.ResultError o : resp.result.errors) {
        final Error e = new Error();
        e.pointer = o.pointer;
        e.detail = o.detail;
        r.errors.add(e);
      }
    }
    return r;
  }

  @Override
  protected String toJson() {
    final Moshi moshi = new Moshi.Builder().build();
    final JsonAdapter<MobileAppSearchFavoriteItemsResp> jsonAdapter = moshi.adapter(MobileAppSearchFavoriteItemsResp.class);
    return jsonAdapter.toJson(this);
  }
}
