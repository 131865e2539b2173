package jp.cyvotec.sppay.sdk.api.account.credit

import org.robolectric.RuntimeEnvironment
import jp.cyvotec.sppay.sdk.api.customer.CSPCustomerAccessTokenRegister
import jp.cyvotec.sppay.sdk.api.initialize.CSPSdkInitialize
import jp.cyvotec.sppay.sdk.constants.CSPSdkMode
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterDto
import jp.cyvotec.sppay.sdk.factory.CSPApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CSPAccountCreditRegisterTest {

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

    private fun register(number: String?): CSPAccountCreditRegister {
        val api = CSPApiFactory.getApi(CSPAccountCreditRegister::class.java)
        api.dto.accountType = "CREDIT"
        api.dto.accountNum = number
        api.dto.expiryDate = "1230"
        api.dto.cvv = "123"
        api.execute()
        return api
    }

    @Test
    fun emptyOrMalformedCardNumberIsRefused() {
        for (number in listOf("", null, "4111-1111-1111", "41111111111111119")) {
            val api = register(number)
            assertFalse(api.resultDto.result)
            assertEquals("accountNum", api.resultDto.moreInfo)
        }
    }

    @Test
    fun validTestCardIsRegistered() {
        val api = register("4111111111111111")
        assertTrue(api.resultDto.result)
        assertNotNull(api.resultDto.accountId)
    }
}
