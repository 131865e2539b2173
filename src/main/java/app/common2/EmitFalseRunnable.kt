package app.common2

/**
 * Both branches clear the loading flag, so the kind code has no effect on behaviour.
 */
class EmitFalseRunnable(private val owner: BasePresenter, private val kind: Int) : oo.a_2 {
    override fun run() {
        when (kind) {
            0 -> owner.loadingTrigger.c(false)
            else -> owner.loadingTrigger.c(false)
        }
    }
}
