/*
 * Pushes each received hash, paired with the value fixed at construction, onto
 * shouldUpdateDeviceHashSubject, with the hash first.
 */
package app.gate

import kotlin.jvm.internal.Lambda

class EmitPairAction(private val viewModel: StartupPresenter, private val value: String) :
    Lambda<Unit>(1), (String) -> Unit {

    override operator fun invoke(hash: String) {
        viewModel.shouldUpdateDeviceHashSubject.onNext(hash to value)
    }
}
