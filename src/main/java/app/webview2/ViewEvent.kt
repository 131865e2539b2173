package app.webview2

/**
 * Something the card migration view model asks its fragment to do (call a page function, close,
 * show an error).
 */
interface ViewEvent
