/*
 * Builds the form URL and a response API URL when constructed. After initialize, it turns
 * PaymentDataManager streams into ViewEvents on a BehaviorSubject that the fragment also writes
 * to. Migration result codes become a deferred reload carrying either a page error or a system
 * error. Response payloads go straight to the page as a function call, scheduled on the injected
 * subscribe and observe schedulers.
 */
package app.webview2

import app.dormetor.CvvErrorMessage
import app.dormetor.ReceiveDormetorPayload
import app.payment.ApiRequest
import app.payment.BaseViewModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import payment.PaymentDataManager

internal class CreditCardMigrationViewModel(
    urlHelper: ApiRequest,
    val paymentDataManager: PaymentDataManager,
    val subscribeOnScheduler: Scheduler,
    val observeOnScheduler: Scheduler
) : BaseViewModel() {

    val url: String

    private val cvvDormetorResponseUrl: String

    init {
        url = urlHelper.generateRequestUrl("https://www.shop.example/jp/ja/cc-form/cvv-app")
        cvvDormetorResponseUrl = urlHelper.generateApiUrl("/cards/dormetor/response/uqpay-migration")
    }

    /**
     * Public so the fragment can push page events; viewEvent is the read-only view of the same
     * stream.
     */
    val _viewEvent = BehaviorSubject.create<ViewEvent>()
    val viewEvent = _viewEvent.hide()

    /**
     * Set only by initialize, so reading it earlier throws.
     */
    lateinit var card: String

    /**
     * Each call adds two more subscriptions, so it has to run once per instance.
     */
    fun initialize(formData: String) {
        card = formData

        // known migration result codes become JS error messages, any other code opens the error dialog
        paymentDataManager.intSubject
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
                .subscribeBy(onNext = { code: Int? ->
                    val errorMessage = when (code) {
                        // For 5435 the event is
                        // RequireLoadInitPage(CallJsFunction(InvalidCvvError)); for 1234 or null
                        // it is RequireLoadInitPage(OpenSystemErrorDialog(code)).
                        5435 -> CvvErrorMessage.InvalidCvvError
                        5436 -> CvvErrorMessage.CvvAttemptsError
                        0 -> CvvErrorMessage.GeneralError
                        else -> null
                    }
                    _viewEvent.onNext(
                        RequireLoadInitPage(
                            if (errorMessage == null) OpenSystemErrorDialog(code) else CallJsFunction(errorMessage)
                        )
                    )
                }).addTo(disposables)

        // Not wrapped in a reload, so the payload call reaches the page at once.
        paymentDataManager.dormeTorResponse
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
                .subscribeBy(onNext = { dormetorResponse: String ->
                    _viewEvent.onNext(CallJsFunction(ReceiveDormetorPayload(dormetorResponse)))
                }).addTo(disposables)
    }

}
