/*
 * Signals that a display is unavailable, and carries neither a message nor a cause.
 */
package com.quamenix.data.product

class DisplayUnavailableException : IllegalStateException(null, null)
