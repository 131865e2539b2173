/*
 * Ignores the holder and closes the owner's card migration web view.
 */
package app.flutter.container

import app.dormetor.DefaultHolder

class PaymentRefreshHandler(
    private val owner: FlutterContainerFragment
) : (DefaultHolder) -> Unit {

    override fun invoke(holder: DefaultHolder) {
        owner.closeCardMigrationWebView()
    }
}
