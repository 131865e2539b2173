/*
 * Builds ApiCallback replies for the getUser and getAccountAccessToken methods. Each reply is
 * tagged with the caller's session and the matching ApiMethodNames constant. Each payload map
 * holds fixed entries around the passed-in values.
 */
package app.webview

import com.dorritor.ja.catalogue.screen.web.ApiCallback

object ApiCallbackFactory {
    fun createUserCallback(
        session: String,
        osVersion: String,
        deviceName: String,
        userId: String,
        isLoggedIn: Boolean
    ): ApiCallback {
        // userId fills both certificate_id and user_id, and linkage_status is 1 when logged in,
        // otherwise 0.
        val response = mapOf(
            "app_version" to "8.0.2",
            "os_type" to 1,
            "device_name" to deviceName,
            "certificate_id" to userId,
            "linkage_status" to if (isLoggedIn) 1 else 0,
            "os_version" to osVersion,
            "user_id" to userId,
            "device_type" to 1
        )
        return ApiCallback(session, ApiMethodNames.GET_USER, response)
    }

    fun createAccessTokenCallback(session: String, accessToken: String): ApiCallback {
        val response = mapOf(
            "result_code" to 200,
            "accesstoken" to accessToken,
            "message" to "",
            "code" to 0
        )
        return ApiCallback(session, ApiMethodNames.GET_ACCOUNT_ACCESS_TOKEN, response)
    }
}
