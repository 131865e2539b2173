/*
 * Drives the payment-method list screen: it loads accounts through PaymentDataManager, gates add,
 * select, delete and pay-toggle actions, and reports results to the screen through Rx subjects and
 * data-binding observables. Row taps arrive on the PublishRelays, and init routes them to
 * selectCard, deleteCard or onPaymentMethodSelected, which emit on the outgoing subjects the
 * screen observes. Selecting a card continues through selectCardRelay to setDefaultCardId, which
 * saves the default, refetches the list and announces the change. Each subscription made here is
 * added to disposables, and the user actions first return early when markLoadingStarted() reports
 * true.
 */
package app.payment3

import app.binding.combine
import app.dormetor.DefaultHolder
import app.dormetor.ErrorEvent
import app.payment.BaseViewModel
import app.payment.ErrorReporter
import app.payment.model.CreditCardDetail
import app.payment2.BasePaymentMethod
import app.payment2.DeviceStatus
import app.payment2.ProvisionState
import app.dialog.markLoadingStarted
import account.AccountDataManager
import account.model.PaymentAccountSettingModel
import account.model.PaymentMemberModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.quamenix.data.common.SpaException
import com.jakewharton.rxrelay3.PublishRelay
import com.norvovel.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import payment.PaymentDataManager
import timber.log.Timber

class PaymentCardListViewModel(
        val accountDataManager: AccountDataManager<PaymentMemberModel, PaymentAccountSettingModel>,
        val paymentCallback: ErrorReporter,
        val manager: PaymentDataManager) : BaseViewModel() {

    /**
     * These are outgoing events for the screen; as PublishSubjects they replay nothing, so an
     * observer that subscribes after an emission misses it.
     */
    val fetchCardsRelay: PublishSubject<DefaultHolder> = PublishSubject.create()
    val errorRelay: PublishSubject<SpaException> = PublishSubject.create()
    val cardStatusRelay: PublishSubject<DeviceStatus> = PublishSubject.create()

    val isFetching = ObservableBoolean(false)
    val isProcessing = ObservableBoolean(false)
    val isLoading: ObservableBoolean = ObservableBoolean(false)
    val isSaving: ObservableBoolean = ObservableBoolean(false)

    /**
     * Emitted just before the follow-up event or request in onPaymentMethodSelected, setPayEnabled
     * and selectCard, but not in deleteCard.
     */
    val refreshRelay: PublishSubject<DefaultHolder> = PublishSubject.create()
    val bankRefreshRelay: PublishSubject<DefaultHolder> = PublishSubject.create()
    val bankActionRelay: PublishSubject<DefaultHolder> = PublishSubject.create()
    val creditCardActionRelay: PublishSubject<DefaultHolder> = PublishSubject.create()
    val unregisterActionRelay: PublishSubject<DefaultHolder> = PublishSubject.create()
    val dpayActionRelay: PublishSubject<DefaultHolder> = PublishSubject.create()
    val cardListRelay: PublishSubject<CreditCardDetail> = PublishSubject.create()
    val defaultCardRelay: PublishSubject<BasePaymentMethod> = PublishSubject.create()
    val selectCardRelay: PublishSubject<BasePaymentMethod> = PublishSubject.create()
    val deleteCardRelay: PublishSubject<BasePaymentMethod> = PublishSubject.create()
    val editCardRelay: PublishSubject<BasePaymentMethod> = PublishSubject.create()
    val defaultCardChangedRelay: PublishSubject<BasePaymentMethod> = PublishSubject.create()
    val enableRelay: PublishSubject<Boolean> = PublishSubject.create()

    /** Pay switched on (true) or off (false) for this screen; the empty-state cover follows it. */
    val enablePayment: PublishRelay<Boolean> = PublishRelay.create()
    /** The usage-limit row was tapped: the screen opens the usage-limit page. */
    val usageLimitRelay: PublishSubject<DefaultHolder> = PublishSubject.create()
    /** The help sheet's store-list row was tapped (CardMenuSheet). */
    val storeListRelay: PublishSubject<DefaultHolder> = PublishSubject.create()
    /** A payment method was registered: the screen shows the completion dialog. */
    val completeDialog: PublishSubject<DefaultHolder> = PublishSubject.create()

    // The option sheets' rows (CardOptionAdapter) report here; init hands each on to its action.
    val setDefaultAccountRelay: PublishRelay<BasePaymentMethod> = PublishRelay.create()
    val editAccountRelay: PublishRelay<BasePaymentMethod> = PublishRelay.create()
    val deleteAccountRelay: PublishRelay<BasePaymentMethod> = PublishRelay.create()
    val addBankAccountRelay: PublishRelay<Unit> = PublishRelay.create()
    val addDPayRelay: PublishRelay<Unit> = PublishRelay.create()
    val addCardRelay: PublishRelay<Boolean> = PublishRelay.create()
    val disableRelay: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * This class only reads these three values, in onPaymentMethodSelected, to decide whether an
     * add action may go ahead.
     */
    val creditCardCount = ObservableInt(0)
    val bankCount = ObservableInt(0)
    val hasDpayCard = ObservableBoolean(false)

    val isDefaultCardEnabled = ObservableBoolean(true)
    val isCardSwitchEnabled: ObservableBoolean = ObservableBoolean(true)
    // follows both flags above
    val defaultCardSwitch: ObservableField<Boolean> = combine(true, isDefaultCardEnabled, isCardSwitchEnabled) { first, second ->
        first && second
    }


    val selectedCardId = ObservableField("")

    /**
     * Both setDefaultAccountRelay and editAccountRelay go through selectCard, and selectCardRelay
     * feeds setDefaultCardId, so a tap on either row ends in a set-default API call once
     * markLoadingStarted allows it.
     */
    init {
        setDefaultAccountRelay.subscribe { selectCard(it) }.addTo(disposables)
        editAccountRelay.subscribe { selectCard(it) }.addTo(disposables)
        selectCardRelay.subscribe { setDefaultCardId(it) }.addTo(disposables)
        deleteAccountRelay.subscribe { deleteCard(it) }.addTo(disposables)
        addBankAccountRelay.subscribe { onPaymentMethodSelected(PaymentMethod2.BANK) }.addTo(disposables)
        addDPayRelay.subscribe { onPaymentMethodSelected(PaymentMethod2.DPAY) }.addTo(disposables)
        addCardRelay.subscribe { onPaymentMethodSelected(PaymentMethod2.CREDITCARD) }.addTo(disposables)
    }

    /**
     * Nothing in this class assigns it; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardList: List<CreditCardDetail>

    /**
     * Fetches the access token, then the payment accounts, with the work on the io scheduler and
     * results observed on the main thread. A failure is logged and turned into an ErrorEvent whose
     * retry re-runs this method with loading shown. onErrorComplete then ends the chain normally,
     * and doFinally hides loading whether or not it was shown.
     */
    fun fetchPaymentCards(shouldShowLoading: Boolean) {
        if (shouldShowLoading) {
            showLoading()
        }
        manager.getAccessTokenObservable().flatMapCompletable {
            manager.fetchPaymentAccounts()
        }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.i("CardList fetchCards error = $it")
                    val exception = it as Exception

                    val error = ErrorEvent(errorMessageRes(exception)) { fetchPaymentCards(true) }
                    emitError(error)
                }
                .onErrorComplete()
                .doFinally { hideLoading() }
                .subscribeBy()
                .addTo(disposables)
    }

    /**
     * Emits refresh and then the add action only while the limit allows it. A bank needs bankCount
     * 0. A credit card needs creditCardCount 0 or 1, so a count of 2 emits nothing. DPAY needs
     * hasDpayCard to be false and then fires unregisterActionRelay. Any other value does nothing.
     */
    fun onPaymentMethodSelected(item: PaymentMethod2) {
        if (markLoadingStarted()) return
        val refresh = refreshRelay
        when (item) {
            PaymentMethod2.BANK -> {
                if (bankCount.get() < 1) {
                    refresh.onNext(DefaultHolder)
                    bankActionRelay.onNext(DefaultHolder)
                }
            }
            PaymentMethod2.CREDITCARD -> {
                if (creditCardCount.get() < 2) {
                    refresh.onNext(DefaultHolder)
                    creditCardActionRelay.onNext(DefaultHolder)
                }
            }
            PaymentMethod2.DPAY -> {
                if (hasDpayCard.get().not()) {
                    refresh.onNext(DefaultHolder)
                    unregisterActionRelay.onNext(DefaultHolder)
                }
            }
            else -> {
            }
        }
    }

    /**
     * When the request is allowed, refresh fires first, then true maps to ProvisionState.ENABLE
     * and false to ProvisionState.DISABLE.
     */
    fun setPayEnabled(value: Boolean) {
        if (markLoadingStarted()) return
        manager.apply {
            // Because apply takes an inline lambda, this return leaves setPayEnabled itself, so a
            // blocked status emits no refresh and sends no request.
            if (manager.getPayStatus().isBlocked) return
        }
        refreshRelay.onNext(DefaultHolder)
        manager.moveToPayStatus(if (value) ProvisionState.ENABLE else ProvisionState.DISABLE)
                .subscribeBy(onError = { Timber.e(it) }) {
                    // Exactly one of the two relays fires, chosen by the requested value; failures
                    // of putPayStatus are only logged here.
                    if (value) enableRelay.onNext(value) else disableRelay.onNext(value)
                }
                .addTo(disposables)
    }

    /**
     * Unlike selectCard, this emits no refresh and makes no API call; the screen receives the
     * account on deleteCardRelay.
     */
    fun deleteCard(account: BasePaymentMethod) {
        if (markLoadingStarted()) return
        deleteCardRelay.onNext(account)
    }

    fun selectCard(account: BasePaymentMethod) {
        if (markLoadingStarted()) return
        refreshRelay.onNext(DefaultHolder)
        selectCardRelay.onNext(account)
    }

    /**
     * The cards saved on the member's shop account, which can be moved over to pay.
     */
    fun getMigrationCardList(): Single<List<CreditCardDetail>> =
        manager.getMigrationCards()
            .subscribeOn(Schedulers.io())

    /**
     * 選択したカードをデフォルトにするAPI Call
     */
    fun setDefaultCardId(account: BasePaymentMethod) {
        Timber.i("putDefaultCardId : ${account}")
        // A null cardId is sent as an empty string. On success the list is refetched without the
        // loading indicator, and then defaultCardChangedRelay carries the account. Errors are only
        // logged.
        manager.setDefaultCard(account.cardId.orEmpty(), true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { Timber.e("Error : put designated card id ") }
                .subscribeBy(onError = { Timber.e(it) }, onComplete = {
                    fetchPaymentCards(false)
                    defaultCardChangedRelay.onNext(account)
                }).addTo(disposables)
    }

    /**
     * 指定したIDのカードをデフォルトにするAPI Call
     */
    fun setDefaultCardById(id: String) {
        Timber.i("putDefaultCardID : $id")
        // Unlike setDefaultCardId, this sets no schedulers and does not refetch the list;
        // hideLoading runs after either success or failure.
        manager.setDefaultCard(id, true)
                .doFinally { hideLoading() }
                .subscribeBy(onError = { Timber.e(it) })
                .addTo(disposables)
    }
}
