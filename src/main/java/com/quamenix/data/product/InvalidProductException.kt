/*
 * Signals an invalid product, and carries neither a message nor a cause.
 */
package com.quamenix.data.product

class InvalidProductException : IllegalStateException(null, null)
