package app.common2

class VoidSuccessCallback(
    private val callback: um.j_2.d_2,
) : () -> Unit {
    /**
     * Completion is signalled with a null success value.
     */
    override fun invoke() {
        callback.success(null)
    }
}
