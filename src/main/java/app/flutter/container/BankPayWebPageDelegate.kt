/*
 * Lets the bank-pay SDK open web pages through the container fragment. showWebPage passes a
 * non-null intent to FlutterContainerFragment.launchWebPage and ignores a null one. dismissWebPage
 * does nothing.
 */
package app.flutter.container

import android.content.Intent
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayDelegate

class BankPayWebPageDelegate(private val owner: FlutterContainerFragment) : CSPAccountBankPayDelegate() {
    override fun dismissWebPage(intent: Intent?) {
    }

    override fun showWebPage(intent: Intent?) {
        if (intent == null) {
            return
        }
        this.owner.launchWebPage(intent)
    }
}
