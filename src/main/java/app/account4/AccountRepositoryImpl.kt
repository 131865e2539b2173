package app.account4

import java.util.concurrent.Callable

class AccountRepositoryImpl(
        private val accountPreferences: AccountPreferences
) : AccountRepository {
    override fun logOut(clearBasketId: Boolean,
                        clearSessionId: Boolean): to.c_2 =
            to.c_2({
                // Prefs are written before the subject emits, so an observer that reads
                // preferences on false already sees the cleared state.
                accountPreferences.clearLoginState(clearBasketId, clearSessionId)
                isLoggedInSubject.onNext(false)
            }, 2)

    override fun getMemberId(): yo.h_2<String> =
            yo.h_2(Callable { accountPreferences.getMemberId() }, 1)

    override fun saveMemberId(memberId: String): to.c_2 =
            to.c_2({ accountPreferences.putMemberId(memberId) }, 2)

    /**
     * Each call starts from the value persisted at call time, so a fresh subscriber sees the
     * current login state even before any notify.
     */
    override fun observeLoggedIn(): xo.e_2<Boolean> = isLoggedInSubject.l(accountPreferences.isLoggedIn())

    override fun saveBasketId(basketId: String): to.c_2 =
            to.c_2({ accountPreferences.putBasketId(basketId) }, 2)

    override fun getBasketId(): yo.h_2<String> =
            yo.h_2(Callable { accountPreferences.getBasketId() ?: "" }, 1)

    override fun clearBasketId(): to.c_2 =
            to.c_2({ accountPreferences.putBasketId("") }, 2)

    override fun saveEmail(email: String): to.c_2 =
            to.c_2({ accountPreferences.putEmail(email) }, 2)

    override fun clearEmail(): to.c_2 =
            to.c_2({ accountPreferences.putEmail("") }, 2)

    override fun hasLinkage(): yo.h_2<Boolean> =
            yo.h_2(Callable { accountPreferences.getHasLinkage() }, 1)


    override fun isStartupConsentCompleted(): yo.h_2<Boolean> =
            yo.h_2(Callable { accountPreferences.isStartupConsentCompleted() }, 1)

    override fun completeStartupConsent(): to.c_2 =
            to.c_2(Callable { accountPreferences.putStartupConsentCompleted() }, 3)

    override fun isWithdrawn(): yo.h_2<Boolean> =
            yo.h_2(Callable { accountPreferences.isWithdrawn() }, 1)

    override fun saveWithdrawal(isWithdrawn: Boolean): to.c_2 =
            to.c_2(Callable { accountPreferences.putWithdrawal(isWithdrawn) }, 3)

    override fun getCartProductsCountSubject(): jp.b_2<Int> = notifyCartProductsCountSubject

    override fun notifyCartProductsCount(count: Int): to.c_2 =
            to.c_2({
                accountPreferences.saveCartProductsCount(count)
                // The count is persisted first so a later refreshCartProductsCount re-emits the
                // same value.
                notifyCartProductsCountSubject.onNext(count)
            }, 2)

    override fun resetCartProductsCount(): to.c_2 =
            to.c_2({
                accountPreferences.clearCartProductsCount()
                // Removing the key makes getCartProductsCount fall back to 0, matching the emitted
                // value.
                notifyCartProductsCountSubject.onNext(0)
            }, 2)

    override fun notifyLoggedIn(): to.c_2 {
        return to.c_2({
            accountPreferences.setLoggedIn(true)
            isLoggedInSubject.onNext(true)
        }, 2)
    }

    // Re-emits the stored cart products count to the subscribers
    override fun refreshCartProductsCount(): to.c_2 =
            to.c_2(Callable {
                // Re-emits the stored count without changing it; with no stored count this emits
                // 0.
                accountPreferences.getCartProductsCount().let {
                    notifyCartProductsCountSubject.onNext(it)
                }
            }, 3)


    override fun saveHasLinkage(hasLinkage: Boolean): to.c_2 =
            to.c_2({ accountPreferences.putHasLinkage(hasLinkage) }, 2)

    override fun saveSub(sub: String): to.c_2 =
            to.c_2({ accountPreferences.putSub(sub) }, 2)

    override fun saveBasketETag(eTag: String): to.c_2 =
            to.c_2({ accountPreferences.putBasketETag(eTag) }, 2)

    override fun retrieveMemberId(): to.c_2 =
            to.c_2({ accountPreferences.setNecessaryRetrieveMemberId(true) }, 2)

    override fun clearSub(): to.c_2 =
            to.c_2({ accountPreferences.putSub("") }, 2)


    /**
     * Shared by logOut and notifyLoggedIn, so both flows reach every observeLoggedIn subscriber.
     */
    private val isLoggedInSubject: jp.a_2<Boolean> = jp.a_2.q()

    private val notifyCartProductsCountSubject = jp.b_2<Int>()

}
