package app.payment

import android.content.Context
import io.reactivex.rxjava3.core.Single
import io.reactivex.subjects.PublishSubject
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto

class CardRegistrationRepository {

    val errorSubject = PublishSubject.create<Exception>()

    /**
     * Creates the deferred CSP API call for the given token.
     * @param token - The token handed to the call
     */
    fun registerCard(token: String): Single<Any> {
        // Wraps the call in a deferred task that receives the token and this repository, and
        // nothing runs until the returned object is used.
        val cspTask = CspCallTask(token, this, 1)
        return Single.fromCallable(cspTask)
    }

    /**
     * Asks the SDK which inputs (account number, branch, name, deposit type) the bank with this
     * code needs for instant registration; a failed query is thrown as CspRegisterBankException.
     */
    fun getBanks(bankCode: String): Single<CSPAccountInstantInputInformationQueryResultDto> =
        Single.fromCallable(CspCallTask(bankCode, this, 0)).map { it as CSPAccountInstantInputInformationQueryResultDto }

    companion object {
        /**
         * Throws a null pointer exception when resultDto is null, so pass a result that is already
         * set.
         */
        fun describeResult(api: String, resultDto: CSPResultDtoBase?): String {
            return ("API: " + api
                    + ", resultDto.statusCode: " + resultDto!!.statusCode
                    + ", resultDto.errorMessage: " + resultDto.errorMessage
                    + ", resultDto.developmentMessage: " + resultDto.developmentMessage
                    + " resultDto.moreInfo: " + resultDto.moreInfo)
        }

        /**
         * Must be assigned before first read, or reading it throws an uninitialized-property
         * exception.
         */
        lateinit var instance: CardRegistrationRepository

        /**
         * The shared repository, created on first use.
         */
        @JvmStatic
        fun getInstance(context: Context): CardRegistrationRepository {
            if (!this::instance.isInitialized) {
                instance = CardRegistrationRepository()
            }
            return instance
        }

    }
}
