/*
 * Moshi-mapped envelope of the user name response: status fields plus the result that holds the
 * name parts.
 */
package com.norvovel.shop_mode;

final class HttpGetUserNameResp {
    String status;
    String timestamp;
    String api_version;
    HttpGetUserNameRespResult result;
}
