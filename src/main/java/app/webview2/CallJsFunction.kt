/*
 * Marks a request to run a named page function with its parameters.
 */
package app.webview2

import app.dormetor.JsFunction

internal data class CallJsFunction(val function: JsFunction): ViewEvent
