package app.payment

import android.content.Intent
import com.quamenix.uqpay.exceptions.CspRegisterCardException
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate
import jp.cyvotec.sppay.sdk.api.customer.CSPCustomerAccessTokenRegister
import jp.cyvotec.sppay.sdk.api.initialize.CSPSdkInitialize
import jp.cyvotec.sppay.sdk.constants.CSPSdkMode
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterDto
import jp.cyvotec.sppay.sdk.factory.CSPApiFactory
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The card registration task refuses an empty or malformed card number (a valid card: app.cardpayment.CardPaymentJobTest). */
@RunWith(RobolectricTestRunner::class)
class CardRegistrationTaskTest {

    private val delegate = object : CSPAccountCreditDelegate() {
        override fun showWebPage(intent: Intent?) = Unit
        override fun dismissWebPage(intent: Intent?) = Unit
    }

    @Before
    fun initSdk() {
        val init = CSPApiFactory.getApi(CSPSdkInitialize::class.java)
        init.dto.mode = CSPSdkMode.TEST_SDK
        init.dto.applicationContext = RuntimeEnvironment.getApplication()
        assertTrue(init.execute())
        val token = CSPApiFactory.getApi(CSPCustomerAccessTokenRegister::class.java)
        (token.dto as CSPCustomerAccessTokenRegisterDto).setcAccessToken("customer-token")
        assertTrue(token.execute())
    }

    private fun register(number: String) =
        CardRegistrationTask(CardRegistrationRepository(), number, "1230", "123", "TARO YAMADA", delegate).call()

    @Test
    fun emptyOrMalformedCardNumberIsRefused() {
        for (number in listOf("", "4111-1111-1111", "41111111111111119")) {
            try {
                register(number)
                fail("accepted $number")
            } catch (e: CspRegisterCardException) {
                assertTrue(e.detail!!.contains("accountNum"))
            }
        }
    }
}
