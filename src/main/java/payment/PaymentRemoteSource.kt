package payment

import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.api.handleApiErrorCompletable
import app.api.handleApiErrorMaybe
import com.quamenix.data.common.entity.SPAResponseT
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.log.Logger
import app.payment.model.AccessTokenResult
import model.AccountCreationRequest
import app.payment.model.AccountResult2
import app.payment.model.ActivationData
import app.payment.model.Banks
import app.payment.model.CreditCardResult
import app.payment.model.EmailVerificationResult
import app.payment.model.LinkedPaymentType
import app.payment.model.MessageToken
import app.payment.model.MigrationEligibleResult
import app.payment.model.PromotionResult
import app.payment.model.Registration
import retrofit2.adapter.rxjava3.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * リモートデータ接続.
 */
class PaymentRemoteSource(
    val spaApi: PaymentApi,
    val apiParameter: RegionConfig,
    val apiErrorHandler: ApiErrorHandler
) {
    /**
     * アカウント情報を削除.
     * @return アカウント削除処理
     */
    fun deleteAccount(): Completable {
        Logger.logInfo("deleteDevice")
        // The server is told not to send an email for this deletion, and httpFailure=true is sent
        // as a query flag; any error is mapped through apiErrorHandler before the Completable
        // reaches the caller.
        return spaApi.deleteUqPay(
            apiParameter.getRegionCode(), apiParameter.getLocale(), sendEmail = false, httpFailure = true
        ).handleApiErrorCompletable(apiErrorHandler)
    }

    /**
     * 決済登録処理.
     * @param type 決済種別
     * @return 決済登録処理
     */
    fun registerPayment(type: LinkedPaymentType) = run {
        Logger.logInfo("registerPayment : $type")
        // run returns this expression, so the caller gets the Maybe from handleApiErrorMaybe. The
        // payment type is sent as the JSON body, not as a path or query value.
        spaApi.registerPaymentOption(
            apiParameter.getRegionCode(), apiParameter.getLocale(), type, true
        ).handleApiErrorMaybe(apiErrorHandler)
    }

    /**
     * @suppress
     * api.
     */
    interface PaymentApi {
        /**
         * 決済アカウント作成.
         * @param type アカウント作成リクエスト
         * @return アカウント作成結果
         */
        @POST("{region}/api/native-app/v5/{locale}/uqpay/accounts")
        fun createAccount(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Body type: AccountCreationRequest
        ): Completable

        /**
         * 決済アカウント活性化.
         * @param region リージョン
         * @param locale ロケール
         * @param data アクティベーションData
         * @param httpFailure デフォルトhttp
         * @return アカウント活性化結果
         */
        @POST("{region}/api/native-app/v5/{locale}/uqpay/payment-options/activation")
        fun activateUqPay(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Body data: ActivationData,
            @Query("httpFailure") httpFailure: Boolean
        ): Completable

        /**
         * 決済アカウント削除.
         * @param region リージョン
         * @param locale ロケール
         * @param sendEmail メール送信
         * @return アカウント削除結果
         */
        @DELETE("{region}/api/native-app/v5/{locale}/uqpay")
        fun deleteUqPay(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Query("sendEmail") sendEmail: Boolean,
            @Query("httpFailure") httpFailure: Boolean
        ): Completable

        /**
         * 決済登録.
         * @param region リージョン
         * @param locale ロケール
         * @param type 決済種別
         * @param httpFailure デフォルトhttp
         * @return 決済登録結果
         */
        @POST("{region}/api/native-app/v5/{locale}/uqpay/payment-options/registration")
        fun registerPaymentOption(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Body type: LinkedPaymentType,
            @Query("httpFailure") httpFailure: Boolean
        ): Single<Result<Registration>>

        /**
         * 決済削除.
         * @param region リージョン
         * @param locale ロケール
         * @param type 決済種別
         * @param code 決済コード
         * @param httpFailure デフォルトhttp
         * @return 決済削除結果
         */
        @DELETE("{region}/api/native-app/v5/{locale}/uqpay/payment-options")
        fun deletePaymentOption(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Query("type") type: String,
            @Query("code") code: String,
            @Query("httpFailure") httpFailure: Boolean
        ): Completable

        /**
         * 決済オプションを取得.
         * @param region リージョン
         * @param locale ロケール
         * @return 決済オプション取得結果
         */
        @GET("{region}/api/native-app/v5/{locale}/uqpay/payment-options")
        fun getPaymentOptions(
            @Path("region") region: String,
            @Path("locale") locale: String
        ): Single<Result<SPAResponseT<AccountResult2>>>

        /**
         * カード情報を取得.
         * @param region リージョン
         * @param locale ロケール
         * @param cardType カード種別
         * @return カード情報
         */
        @GET("{region}/api/native-app/v5/{locale}/cards")
        fun getCards(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Query("cardType") cardType: String
        ): Single<Result<SPAResponseT<CreditCardResult>>>

        /**
         * アクセストークン取得.
         * @param region リージョン
         * @param locale ロケール
         * @param deviceId デバイスID
         * @return アクセストークン取得結果
         */
        @GET("{region}/api/native-app/v5/{locale}/uqpay/access-token")
        fun getAccessToken(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Query("deviceId") deviceId: String
        ): Single<Result<SPAResponseT<AccessTokenResult>>>

        /**
         * メッセージトークン.
         * @param region リージョン
         * @param locale ロケール
         * @param token メッセージトークン
         * @param appName アプリ名
         * @return 通知トークン登録結果
         */
        @POST("{region}/api/native-app/v5/{locale}/notifications/devices/token")
        fun registerNotificationToken(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Body token: MessageToken,
            @Header("fr-app-name") appName: String
        ): Completable

        /**
         * プロモーションコード取得.
         * @param region リージョン
         * @param locale ロケール
         * @param token プロモーションコード
         * @return プロモーションコード存在チェック結果
         */
        @POST("{region}/api/native-app/v5/{locale}/coupons/promotion/{promotionCode}")
        fun getPromotion(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Path("promotionCode") token: String
        ): Single<Result<SPAResponseT<PromotionResult>>>

        /**
         * メール認証完了状態の取得.
         * @param region リージョン
         * @param locale ロケール
         */
        @GET("{region}/api/native-app/v5/{locale}/email/verification")
        fun getEmailVerification(
            @Path("region") region: String,
            @Path("locale") locale: String
        ): Single<Result<SPAResponseT<EmailVerificationResult>>>

        /**
         * UQPay移行対象判定.
         * @param region リージョン
         * @param locale ロケール
         */
        @GET("{region}/api/native-app/v5/{locale}/uqpay/migration/eligible")
        fun getMigrationEligibility(
            @Path("region") region: String,
            @Path("locale") locale: String
        ): Single<Result<SPAResponseT<MigrationEligibleResult>>>

        /**
         * 銀行一覧の取得
         * @param region リージョン
         * @param locale ロケール
         * @param httpFailure error処理
         */
        @GET("{region}/api/native-app/v5/{locale}/uqpay/banks")
        fun getBanks(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Query("httpFailure") httpFailure: Boolean
        ): Single<Result<Banks>>
    }
}
