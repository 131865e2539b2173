package app.account4

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Reactive access to the stored account state ([AccountPreferences]): login, member, basket,
 * linkage, consent and cart count.
 */
interface AccountPreferencesDataManager {
    fun logOut(clearBasketId: Boolean, clearSessionId: Boolean): Completable
    fun getMemberId(): Single<String>
    fun saveMemberId(memberId: String): Completable
    fun observeLoggedIn(): Observable<Boolean>
    fun saveBasketId(basketId: String): Completable
    fun getBasketId(): Single<String>
    fun clearBasketId(): Completable
    fun saveEmail(email: String): Completable
    fun clearEmail(): Completable
    fun hasLinkage(): Single<Boolean>
    fun isStartupConsentCompleted(): Single<Boolean>
    fun completeStartupConsent(): Completable
    fun isWithdrawn(): Single<Boolean>
    fun saveWithdrawal(isWithdrawn: Boolean): Completable
    fun getCartProductsCountSubject(): PublishSubject<Int>
    fun notifyCartProductsCount(count: Int): Completable
    fun resetCartProductsCount(): Completable
    fun notifyLoggedIn(): Completable
    fun refreshCartProductsCount(): Completable
    fun saveHasLinkage(hasLinkage: Boolean): Completable
    fun saveSub(sub: String): Completable
    fun saveBasketETag(eTag: String): Completable
    fun retrieveMemberId(): Completable
    fun clearSub(): Completable
    /** Forgets the signed-in member's stored data before another member's is saved. */
    fun clearAccountData(): Completable
    /** Clears the stored account values before a linkage writes its own. */
    fun clearPreferences(): Completable
    /** The pay registration status stored for analytics ("" when none). */
    fun getAccountStatus(): Single<String>
}
