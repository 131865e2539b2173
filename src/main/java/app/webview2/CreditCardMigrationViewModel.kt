package app.webview2

import app.dormetor.CvvErrorMessage
import app.dormetor.ReceiveDormetorPayload
import app.payment.ApiRequest
import app.payment.BaseViewModel
import payment.PaymentDataManager

/**
 * Turns migration results and gateway responses into view events for the fragment.
 */
internal class CreditCardMigrationViewModel(
    urlHelper: ApiRequest,
    val paymentDataManager: PaymentDataManager,
    val subscribeOnScheduler: mo.p_2,
    val observeOnScheduler: mo.p_2
) : BaseViewModel() {

    val url: String

    private val cvvDormetorResponseUrl: String

    init {
        url = urlHelper.generateRequestUrl("https://www.shop.example/jp/ja/cc-form/cvv-app")
        cvvDormetorResponseUrl = urlHelper.generateApiUrl("/cards/dormetor/response/uqpay-migration")
    }

    /**
     * Written by this view model and by the fragment, which reads its current value while a page
     * finishes.
     */
    val _viewEvent = jp.a_2.q<ViewEvent>()
    val viewEvent = xo.x_2(_viewEvent)

    lateinit var card: String

    fun initialize(formData: String) {
        card = formData

        // known migration result codes become JS error messages, any other code opens the error dialog
        ep.a_2.b(
            ep.f_2.i(
                paymentDataManager.migrationResult
                    .o(subscribeOnScheduler)
                    .j(observeOnScheduler),
                null,
                null,
                { code: Int? ->
                    val errorMessage = when (code) {
                        // Codes 5435, 5436 and 0 are shown on the page as JavaScript messages; any
                        // other code opens the native error dialog.
                        5435 -> CvvErrorMessage.Code5435
                        5436 -> CvvErrorMessage.Code5436
                        0 -> CvvErrorMessage.GeneralError
                        else -> null
                    }
                    // Wrapped in RequireLoadInitPage so the message waits until the form page has
                    // loaded.
                    _viewEvent.c(
                        RequireLoadInitPage(
                            if (errorMessage == null) OpenSystemErrorDialog(code) else CallJsFunction(errorMessage)
                        )
                    )
                },
                3
            ),
            disposables
        )

        ep.a_2.b(
            ep.f_2.i(
                paymentDataManager.dormeTorResponse
                    .o(subscribeOnScheduler)
                    .j(observeOnScheduler),
                null,
                null,
                { dormetorResponse: String ->
                    _viewEvent.c(CallJsFunction(ReceiveDormetorPayload(dormetorResponse)))
                },
                3
            ),
            disposables
        )
    }

}
