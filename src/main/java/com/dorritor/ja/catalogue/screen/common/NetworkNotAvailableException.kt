/*
 * Signals that no network is available, as an IOException; message is whatever was passed in, or
 * null by default.
 */
package com.dorritor.ja.catalogue.screen.common

import java.io.IOException

class NetworkNotAvailableException : IOException {
    override val message: String?

    constructor(message: String?) : super(message) {
        this.message = message
    }
    constructor() : this(null)
}
