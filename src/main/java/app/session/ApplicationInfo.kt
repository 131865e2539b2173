/*
 * Holds app and device details; sessionSdkVersion defaults to "1.0.2" when it is not given.
 */
package app.session

import app.session.o_2

internal data class ApplicationInfo(
    val appId: String,
    val deviceModel: String,
    val sessionSdkVersion: String = "1.0.2",
    val osVersion: String,
    val logEnvironment: o_2,
    val androidAppInfo: AndroidApplicationInfo
)
