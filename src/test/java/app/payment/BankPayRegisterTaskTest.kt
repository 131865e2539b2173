package app.payment

import android.content.Intent
import com.quamenix.uqpay.exceptions.CspRegisterBankException
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayDelegate
import jp.cyvotec.sppay.sdk.api.customer.CSPCustomerAccessTokenRegister
import jp.cyvotec.sppay.sdk.api.initialize.CSPSdkInitialize
import jp.cyvotec.sppay.sdk.constants.CSPSdkMode
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterDto
import jp.cyvotec.sppay.sdk.factory.CSPApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 26: a bank account, from the bank's input-information query to its registration. */
@RunWith(RobolectricTestRunner::class)
class BankPayRegisterTaskTest {

    private val delegate = object : CSPAccountBankPayDelegate() {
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

    @Test
    fun bankAccountIsRegisteredWithTheFieldsTheBankAsksFor() {
        val repository = CardRegistrationRepository()
        val info = CspCallTask("0005", repository, 0).call() as CSPAccountInstantInputInformationQueryResultDto
        assertEquals("0005", info.bankCode)

        val result = BankPayRegisterTask(repository, "1234567", "001", "1", "0005", "ヤマダ タロウ", info, delegate)
            .call() as CSPAccountRegisterResultDto
        assertTrue(result.result)
        assertEquals("***4567", result.accountNum)

        try {
            BankPayRegisterTask(repository, "", "001", "1", "0005", "ヤマダ タロウ", info, delegate).call()
            fail("registered without an account number")
        } catch (e: CspRegisterBankException) {
            assertTrue(e.detail!!.contains("accountNum"))
        }
    }
}
