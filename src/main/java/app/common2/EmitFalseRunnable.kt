/*
 * Completion action that pushes false into the owner's loadingTrigger. executeCall uses it with
 * kind 0, and every kind value gives the same emission.
 */
package app.common2

import io.reactivex.rxjava3.functions.Action

class EmitFalseRunnable(private val owner: BasePresenter, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> owner.loadingTrigger.onNext(false)
            else -> owner.loadingTrigger.onNext(false)
        }
    }
}
