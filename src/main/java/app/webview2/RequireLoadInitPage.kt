/*
 * View event that wraps and carries another view event unchanged.
 */
package app.webview2

data class RequireLoadInitPage(
  val event: ViewEvent
) : ViewEvent
