/*
 * Defines three fixed CVV validation error messages, each sent to JavaScript as a
 * receiveCvvValidationErrorMessage call with its message key wrapped in a one-element messages
 * list.
 */
package app.dormetor

sealed class CvvErrorMessage(val messageKey: String) : JsFunction {

    override val name: String = "receiveCvvValidationErrorMessage"
    override val params: Map<String, Any> get() = mapOf("messages" to listOf(messageKey))

    object GeneralError : CvvErrorMessage("text_app_error_general")
    object CvvAttemptsError : CvvErrorMessage("text_uqpay_error_cvv_input_5_times_description_02")
    object InvalidCvvError : CvvErrorMessage("text_error_invalid_cvv")
}
