package membership

import timber.log.Timber

/**
 * Error sink of the withdraw button's account deletion (MembershipBinding2). The failure reaches
 * the screen through the view model's use case (observeError); here it is only logged.
 */
object WithdrawalErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
