/*
 * Checks the card form view model's own validation. Each test builds a fresh view model over a
 * payment data manager whose other collaborators are do-nothing proxies. The `fill` helper then
 * sets all four observable fields and recomputes `submitEnabled`, which the test reads. The
 * defaults are a valid card apart from the number, so each case breaks one field at a time.
 */
package app.cardpayment

import account.AccountDataManager
import account.devices.DevicesDataManager
import account.model.PaymentAccountSettingModel
import account.model.PaymentMemberModel
import app.account4.SharedRegionPreferences
import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.json.JsonParser
import app.payment.ErrorReporter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.PaymentDataManager
import payment.PaymentLocalStorage
import payment.PaymentRemoteSource
import java.lang.reflect.Proxy
import java.util.Calendar

/** The card form's own checks; submit stays off until every field is valid. */
@RunWith(RobolectricTestRunner::class)
class CardFormValidationTest {

    /**
     * Builds a dynamic proxy for interface T where every method returns null, so this works only
     * for interfaces. A call whose return type is primitive would fail when that null is unboxed.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun form(): CardRegisterViewModel {
        val app = RuntimeEnvironment.getApplication()
        // Cleared before the manager is built, so a static instance left by an earlier test is not
        // picked up.
        PaymentLocalStorage.instance = null
        val remote = PaymentRemoteSource(unused(), unused<RegionConfig>(), ApiErrorHandler(JsonParser()))
        val manager = PaymentDataManager(app, unused<DevicesDataManager>(), remote, ErrorReporter(),
            SharedRegionPreferences(app.getSharedPreferences("region", 0)), false)
        return CardRegisterViewModel(unused<AccountDataManager<PaymentMemberModel, PaymentAccountSettingModel>>(), ErrorReporter(), manager)
    }

    /**
     * Gives a two-digit year one ahead of now. In 2025 it gives 26, so the default expiry "07/26"
     * is always in the future.
     */
    private val nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100

    private fun CardRegisterViewModel.fill(number: String, expiry: String = "07/$nextYear", cvv: String = "123", name: String = "TARO UQ") {
        cardNumber.set(number); expiryDate.set(expiry); securityCode.set(cvv); cardholderName.set(name)
        // Setting the fields alone doesn't change `submitEnabled`; it is read only after this
        // recompute.
        updateSubmitEnabled()
    }

    @Test
    fun validCardEnablesSubmit() {
        val form = form()
        form.fill("4111111111111111")
        assertTrue(form.submitEnabled.get())
    }

    @Test
    fun emptyOrMalformedCardNumberIsRefused() {
        val form = form()
        assertFalse(form.isCardNumberValid(""))
        assertFalse(form.isCardNumberValid("4111 1111 1111 1111"))
        // The cases are empty, 15 digits with a 4 prefix, 17 digits, and 16 digits with a 9
        // prefix. The Amex case below shows that the allowed length depends on the prefix.
        for (number in listOf("", "411111111111111", "41111111111111112", "9111111111111111")) {
            form.fill(number)
            assertFalse(number, form.submitEnabled.get())
        }
        // an Amex number has 15 digits, not 16
        form.fill("371449635398431")
        assertTrue(form.submitEnabled.get())
    }

    @Test
    fun expiryAndSecurityCodeAreChecked() {
        val form = form()
        // The cases are month 13, month 00, a one-digit month, a missing slash, and a past year.
        for (expiry in listOf("13/$nextYear", "00/$nextYear", "7/$nextYear", "07$nextYear", "01/20")) {
            form.fill("4111111111111111", expiry = expiry)
            assertFalse(expiry, form.submitEnabled.get())
        }
        // The cases are too short, a non-digit, and five digits; only "123" is shown to pass.
        for (cvv in listOf("12", "12a", "12345")) {
            form.fill("4111111111111111", cvv = cvv)
            assertFalse(cvv, form.submitEnabled.get())
        }
        // Every other field is valid, so the empty holder name alone keeps submit off.
        form.fill("4111111111111111", name = "")
        assertFalse(form.submitEnabled.get())
    }
}
