package app.common2

/**
 * Exposes the loading and failure streams read by the view, plus disposal of subscriptions.
 */
interface ViewStateSource {
    fun getHyphens(): xo.x_2<Boolean>
    fun dispose()
    fun getEntity(): xo.x_2<Failure>
}
