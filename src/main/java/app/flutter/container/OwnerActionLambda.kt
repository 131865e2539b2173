/*
 * Calls FlutterContainerFragment.requestInAppReview on the owning fragment.
 */
package app.flutter.container

class OwnerActionLambda(private val owner: FlutterContainerFragment) : () -> Unit {
    override fun invoke() {
        FlutterContainerFragment.requestInAppReview(owner)
    }
}
