package app.common2

import cq.Lambda

class ExecuteCallInvoker(private val presenter: BasePresenter, private val call: () -> mo.Completable) : Lambda(0), () -> Unit {
    /**
     * Running this starts the same call again through subscribeCall.
     */
    override fun invoke() = presenter.subscribeCall(call)
}
