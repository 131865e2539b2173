/*
 * Exposes account preferences as RxJava Completable and Single values, so each read or write runs
 * on subscription rather than when the method is called. Two subjects carry live state. Login
 * changes from notifyLoggedIn and logOut go through a replaying BehaviorSubject, and cart counts
 * go through a non-replaying PublishSubject. Every method that emits on a subject first writes the
 * new value to the preferences and then emits it. A subscriber that reads the preferences on an
 * emission therefore sees the same value.
 */
package app.account4

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class AccountRepositoryImpl(
        private val accountPreferences: AccountPreferences
) : AccountPreferencesDataManager {
    /**
     * The flags are passed straight to clearLoginState, which resets the stored login flag before
     * false is pushed to observers.
     */
    override fun logOut(clearBasketId: Boolean,
                        clearSessionId: Boolean): Completable =
            Completable.fromAction {
                accountPreferences.clearLoginState(clearBasketId, clearSessionId)
                isLoggedInSubject.onNext(false)
            }

    override fun getMemberId(): Single<String> =
            Single.fromCallable { accountPreferences.getMemberId() }

    override fun saveMemberId(memberId: String): Completable =
            Completable.fromAction { accountPreferences.putMemberId(memberId) }

    /**
     * The stored flag is read when this method is called, not on subscription. A subscriber gets
     * that value first, then the subject's latest value if one was ever emitted, then later
     * changes.
     */
    override fun observeLoggedIn(): Observable<Boolean> = isLoggedInSubject.startWithItem(accountPreferences.isLoggedIn())

    override fun saveBasketId(basketId: String): Completable =
            Completable.fromAction { accountPreferences.putBasketId(basketId) }

    override fun getBasketId(): Single<String> =
            Single.fromCallable { accountPreferences.getBasketId() ?: "" }

    override fun clearBasketId(): Completable =
            Completable.fromAction { accountPreferences.putBasketId("") }

    override fun saveEmail(email: String): Completable =
            Completable.fromAction { accountPreferences.putEmail(email) }

    override fun clearEmail(): Completable =
            Completable.fromAction { accountPreferences.putEmail("") }

    override fun hasLinkage(): Single<Boolean> =
            Single.fromCallable { accountPreferences.getHasLinkage() }

    override fun getAccountStatus(): Single<String> =
            Single.fromCallable { accountPreferences.getRegistrationStatus() }


    override fun isStartupConsentCompleted(): Single<Boolean> =
            Single.fromCallable { accountPreferences.isStartupConsentCompleted() }

    override fun completeStartupConsent(): Completable =
            Completable.fromCallable { accountPreferences.putStartupConsentCompleted() }

    override fun isWithdrawn(): Single<Boolean> =
            Single.fromCallable { accountPreferences.isWithdrawn() }

    override fun saveWithdrawal(isWithdrawn: Boolean): Completable =
            Completable.fromCallable { accountPreferences.putWithdrawal(isWithdrawn) }

    override fun getCartProductsCountSubject(): PublishSubject<Int> = notifyCartProductsCountSubject

    override fun notifyCartProductsCount(count: Int): Completable =
            Completable.fromAction {
                accountPreferences.saveCartProductsCount(count)
                // Subscribers only see counts emitted after they subscribe, because the subject
                // does not replay.
                notifyCartProductsCountSubject.onNext(count)
            }

    override fun resetCartProductsCount(): Completable =
            Completable.fromAction {
                accountPreferences.clearCartProductsCount()
                // The key is removed rather than set, and getCartProductsCount defaults to 0, so
                // the emitted 0 matches a later stored read.
                notifyCartProductsCountSubject.onNext(0)
            }

    override fun notifyLoggedIn(): Completable {
        return Completable.fromAction {
            accountPreferences.setLoggedIn(true)
            isLoggedInSubject.onNext(true)
        }
    }

    // Re-emits the stored cart products count to the subscribers
    override fun refreshCartProductsCount(): Completable =
            Completable.fromCallable {
                // The stored count is 0 when nothing was saved. Late subscribers call this to get
                // the current count, since the publish subject has no replay.
                accountPreferences.getCartProductsCount().let {
                    notifyCartProductsCountSubject.onNext(it)
                }
            }


    override fun saveHasLinkage(hasLinkage: Boolean): Completable =
            Completable.fromAction { accountPreferences.putHasLinkage(hasLinkage) }

    override fun saveSub(sub: String): Completable =
            Completable.fromAction { accountPreferences.putSub(sub) }

    override fun saveBasketETag(eTag: String): Completable =
            Completable.fromAction { accountPreferences.putBasketETag(eTag) }

    override fun retrieveMemberId(): Completable =
            Completable.fromAction { accountPreferences.setNecessaryRetrieveMemberId(true) }

    override fun clearSub(): Completable =
            Completable.fromAction { accountPreferences.putSub("") }

    // The basket and the session stay: a guest basket is carried into the member's account.
    override fun clearAccountData(): Completable =
            Completable.fromAction { accountPreferences.clearLoginState(false, false) }

    /**
     * Resets only the linkage flag and the linkage sub; the login state, email and basket are left
     * as stored.
     */
    override fun clearPreferences(): Completable =
            Completable.fromAction {
                accountPreferences.putHasLinkage(false)
                accountPreferences.putSub("")
            }


    /**
     * Holds the last login value and replays it to each new subscriber; it is empty until the
     * first notifyLoggedIn or logOut.
     */
    private val isLoggedInSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Carries cart product counts to current subscribers only; see refreshCartProductsCount for
     * catching up.
     */
    private val notifyCartProductsCountSubject = PublishSubject.create<Int>()

}
