/*
 * An IOException subtype with no message, so callers can catch it by type.
 */
package com.quamenix.uqpay.exceptions

import java.io.IOException

class NetworkNotAvailableException : IOException()
