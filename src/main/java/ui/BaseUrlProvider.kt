package ui

import javax.inject.Provider

/**
 * Gives the base URL that the Retrofit API providers build their services on.
 */
fun interface BaseUrlProvider : Provider<String>
