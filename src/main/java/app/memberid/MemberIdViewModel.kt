/*
 * Holds state shared by the member id handlers: the use case, payment data manager, schedulers, a
 * bindable member id starting empty, and a pending method-channel result.
 */
package app.memberid

import androidx.databinding.ObservableField
import payment.PaymentDataManager
import app.viewmodel.BaseViewModel
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.core.Scheduler

class MemberIdViewModel(
    internal val useCase: MemberIdUseCase,
    internal val paymentDataManager: PaymentDataManager,
    internal val observeOnScheduler: Scheduler,
    internal val subscribeOnScheduler: Scheduler
) : BaseViewModel(useCase) {

    val memberId = ObservableField("")
    /**
     * MemberIdSuccessHandler answers and nulls this; RetryMemberIdHandler refetches only while it
     * is non-null.
     */
    var pendingCallback: MethodChannel.Result? = null

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
