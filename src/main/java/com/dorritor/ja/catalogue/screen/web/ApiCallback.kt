/*
 * Holds a session, an API name and a result map; @Keep stops code shrinking from removing it.
 */
package com.dorritor.ja.catalogue.screen.web

import androidx.annotation.Keep
import app.webview.ApiMethodNames

@Keep
class ApiCallback(val session: String, val apiName: String, val result: Map<String, Any>) : ApiMethodNames()
