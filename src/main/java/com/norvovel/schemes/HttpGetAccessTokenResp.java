/*
 * Holds the user info answer as Moshi reads it, with each field name used as its JSON key and the
 * token data nested under result.
 */
package com.norvovel.schemes;

class HttpGetAccessTokenResp {
    String status;
    String timestamp;
    Result result;

    static class Result {
        String uid;
        String accountpf_access_token;
        String popinfo_id;
        String memberid;
        String user_status;
        String access_token;
        String platform;
        String api_version;
        String accountpf_access_token_expire_date;
    }
}
