/*
 * Holds the method-name strings that tag ApiCallback replies.
 */
package app.webview

abstract class ApiMethodNames {

    companion object {
        const val GET_USER: String = "getUser"
        const val GET_ACCOUNT_ACCESS_TOKEN: String = "getAccountAccessToken"
    }
}
