/*
 * Base type for responses: each subclass supplies toJson, and toJavaScript wraps that JSON as a
 * javascript: URL that calls the page's callback.
 */
package com.norvovel.schemes;

abstract class MobileAppResp {

  protected abstract String toJson();

  String toJavaScript(MobileApp.Param param) {
    return String.format("javascript:%s(%s); void(0);", param.callback, toJson());
  }
}
