/*
 * View event for a system error dialog, with an optional code and two fixed codes.
 */
package app.webview2

data class OpenSystemErrorDialog(
  val errorCode: Int?,
) : ViewEvent {
  val errorCodes = listOf(
    93002,
    93121,
  )
}
