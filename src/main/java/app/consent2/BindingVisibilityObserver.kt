/*
 * Pushes each Boolean it receives into the view model's footer visibility field.
 */
package app.consent2

import kotlin.jvm.internal.Lambda

internal class BindingVisibilityObserver(val binding: GlobalNavViewModel) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        binding.isFooterVisible.set(p1)
    }
}
