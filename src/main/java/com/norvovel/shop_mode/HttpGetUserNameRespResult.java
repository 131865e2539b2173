/*
 * Name parts inside the user name response, filled by Moshi from keys matching these field names.
 */
package com.norvovel.shop_mode;

@SuppressWarnings("WeakerAccess")
public class HttpGetUserNameRespResult {
    String family_name;
    String given_name;
}
