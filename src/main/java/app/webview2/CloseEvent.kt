/*
 * Event that makes the fragment emit the default holder result.
 */
package app.webview2

internal object CloseEvent: ViewEvent
