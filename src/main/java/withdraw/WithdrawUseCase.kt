package withdraw

import app.common2.ViewStateSource
import io.reactivex.rxjava3.core.Completable

/**
 * The use case of the withdrawal (account deletion) flow: its loading and failure streams, and the
 * withdrawal itself (the withdraw button of MembershipBinding2).
 */
interface WithdrawUseCase : ViewStateSource {
    /** Deletes the account, then keeps the withdrawn flag that the startup gate reads. */
    fun withdraw(): Completable
}
