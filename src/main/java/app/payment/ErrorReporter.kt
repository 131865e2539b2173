package app.payment

/** Wrapper class for errors that might occur during payment authorization. */
class ErrorReporter {

    /**
     * Both listeners are optional, and any report made while a listener is null is silently
     * dropped.
     */
    var listener: Listener? = null
    var errorListener: ErrorListener? = null
    val retryLimit: Int = 3

    /** When the running bank registration block ends (epoch ms); kept by PaymentDataManager. */
    var registrationBlockedUntil: Long = 0L

    /** Milliseconds bank registration stays blocked; 0 or less when registering is open. */
    val registrationBlockedTime: Long
        get() = registrationBlockedUntil - System.currentTimeMillis()

    interface Listener {
        fun onWarning(message: String)
        fun onNotice(message: String)
        fun onResult(operationCode: String, result: String?)
        fun onRetry()
        fun onVisibilityChanged(isVisible: Boolean, isQR: Boolean)
        fun onCancel()
    }

    /**
     * Forwards the raw and localized messages unchanged, and either may be null.
     */
    fun reportError(context: String?, error: Exception) {
        errorListener?.onFailure(
            message = error.message,
            localizedMessage = error.localizedMessage,
            operationCode = context,
            error = error
        )
    }


    /** Defines a general callback that indicates an error has occurred. */
    interface ErrorListener {
        fun onFailure(
            message: String?,
            localizedMessage: String?,
            operationCode: String?,
            error: Exception,
        )
    }
}
