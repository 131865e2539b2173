/*
 * Fallback for when pay data from Flutter cannot be read: resets the use case with an empty map
 * and records an exception.
 */
package app.flutter.container

import crash.AppLogger

class EmptyPayDataFallback(
    private val owner: FlutterContainerFragment
) : () -> Unit {

    override fun invoke() {
        owner.singleContainerViewModel.useCase.update(emptyMap<Any, Any>())
        AppLogger.getInstance().recordException(Exception("Exception happens when get pay data from Flutter"))
    }
}
