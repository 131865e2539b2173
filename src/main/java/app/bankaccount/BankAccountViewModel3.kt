/*
 * Holds the bank-selection screen state: a bindable search query, loading and empty flags, and the
 * full unfiltered bank list in banks. fetchBanks2 takes an access token from the manager and
 * flat-maps it into a completable bank-list request. The request runs on the io scheduler and
 * reports on the main thread. filterBanks rebuilds the visible list from banks and the current
 * query, then pushes it through bankListSubject, so banks must be filled before it is called. The
 * subjects are PublishSubjects, so a subscriber sees only what is emitted after it subscribes.
 */
package app.bankaccount

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dormetor.DefaultHolder
import app.cookie.DeferredCookieAction
import app.payment.BaseViewModel
import app.payment2.Bank
import app.util.KanaUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import payment.PaymentDataManager

class BankAccountViewModel3 (val manager: PaymentDataManager) : BaseViewModel() {

    val searchQuery = ObservableField("")
    val isLoading = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(false)

    val bankListSubject = PublishSubject.create<List<Bank>>()
    val accountInfoSubject = PublishSubject.create<DefaultHolder>()
    val selectedBankSubject = PublishSubject.create<Bank>()

    /**
     * Source list for filterBanks; BankResultHandler clears and refills it.
     */
    val banks = arrayListOf<Bank>()

    /**
     * onErrorComplete turns any error left after the resume handler into completion, so the
     * DeferredCookieAction runs whether the request failed or not, and the single-lambda subscribe
     * never gets an error it cannot handle.
     */
    fun fetchBanks2() {
        manager.getAccessTokenObservable()
            .flatMapCompletable(BankListRequest(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(BankListConsumer(this))
            .onErrorResumeNext(BankErrorConsumer(this))
            .onErrorComplete()
            .subscribe { DeferredCookieAction(this, 8).run() }
            .addTo(disposables)
    }

    companion object {

        /**
         * Each bank is tested in order against displayName, variantCode (matched against the
         * alternate kana form of the query) and variantName, and is added at most once because of
         * the else-if chain. A null query counts as empty, so for example three banks and an empty
         * query emit all three in their original order, while an empty banks list emits an empty
         * list.
         */
        fun filterBanks(viewModel: BankAccountViewModel3) {
            val filteredOut = arrayListOf<Bank>()
            viewModel.banks.forEach { bank ->
                val query = viewModel.searchQuery.get() ?: ""
                if (query.isNotEmpty()) {
                    val normalizedQuery = KanaUtils.normalize(query)
                    if (bank.displayName.contains(normalizedQuery, ignoreCase = true)) {
                        filteredOut.add(bank)
                    } else if (bank.variantCode.contains(KanaUtils.alternateKana(normalizedQuery), ignoreCase = true)) {
                        filteredOut.add(bank)
                    } else if (bank.variantName.contains(normalizedQuery, ignoreCase = true)) {
                        filteredOut.add(bank)
                    }
                } else {
                    // An empty query keeps every bank.
                    filteredOut.add(bank)
                }
            }
            viewModel.bankListSubject.onNext(filteredOut)
        }
    }
}
