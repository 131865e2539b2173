/*
 * Sends credit card account requests either directly under mApiKey or through a 3-D Secure flow,
 * depending on the input DTO's flag. In the 3-D Secure flow, exchange sends the card number and
 * expiry to threeds_request, checks the response, adds card data and the access token to its MPI
 * hosting info, and transfers it through the connector. The verification result is combined with
 * the input into a new DTO, which is sent under mApiCreditThreedSecureKey with its reply going
 * into mCspResultDto. Subclasses must therefore set both keys.
 */
package jp.cyvotec.sppay.sdk.api.account.credit;

import jp.cyvotec.sppay.sdk.api.account.CSPAccountBase;
import jp.cyvotec.sppay.sdk.data.CSPRepository;
import jp.cyvotec.sppay.sdk.dto.CSPDtoUtilities;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditDto;
import jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditThreeDSecureDto;
import jp.cyvotec.sppay.sdk.dto.certification.CSPThreeDSecureDto;
import jp.cyvotec.sppay.sdk.dto.certification.CSPThreeDSecureResultDto;
import jp.cyvotec.sppay.sdk.dto.certification.CSPThreeDSecureVerifyResultDto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * クレジットアカウント関連API基底クラス.
 */
abstract public class CSPAccountCreditBase extends CSPAccountBase<CSPAccountCreditDto, CSPAccountRegisterResultDto> {
    /** 顧客アクセストークン項目名 */
    private static final String CUSTOMER_ACCESS_TOKEN_FILED_NAME = "cAccessToken";
    /** PAN項目名 */
    private static final String PAN_FILED_NAME = "PAN";
    /** 有効期限項目名 */
    private static final String EXPIRY_DATE_FILED_NAME = "ExpiryDate";
    /** 任意領域名項目名 */
    private static final String OPTIONAL_AREA_NAME_FILED_NAME = "OptionalAreaName";
    /** 任意領域値項目名 */
    private static final String OPTIONAL_AREA_VALUE_FILED_NAME = "OptionalAreaValue";
    /** TermURL項目名 */
    private static final String TERM_URL_FILED_NAME = "TermURL";

    /** クレジットアカウント3Dセキュア受信APIのAPIキー */
    protected String mApiCreditThreedSecureKey = null;

    /** 3Dセキュア要求APIのAPIキー */
    private static final String API_THREED_SECURE_KEY = "threeds_request";

    /**
     *  3Dセキュア用のアクセストークン、PAN、有効期限を追加する.
     *
     *  @param threeDSecureResultDto 3Dセキュア用レスポンス
     */
    private void appendMpiHostingInfoItems(CSPThreeDSecureResultDto threeDSecureResultDto){

        // 3Dセキュアレスポンスに含まれる「クエリパラメータ」へ必要な項目を追加
        JSONObject mpiHostingInfoJsonObject = threeDSecureResultDto.getMpiHostingInfo();
        try{
            // The card number, expiry date and stored access token go into the hosting info. The
            // token travels as the optional-area name/value pair, under the name cAccessToken.
            mpiHostingInfoJsonObject.put("PAN", mCspDto.getAccountNum());
            mpiHostingInfoJsonObject.put("ExpiryDate", mCspDto.getExpiryDate());
            mpiHostingInfoJsonObject.put("OptionalAreaName", "cAccessToken");
            mpiHostingInfoJsonObject.put("OptionalAreaValue", CSPRepository.getInstance().readAccessToken());

        }catch(JSONException jsonException){
            return;
        }
    }

    /**
     * 3Dセキュア用レスポンスチェック
     * @param threeDSecureResultDto 3Dセキュアレスポンス
     * @return true:正常 , false:異常
     */
    private boolean validateThreeDSecureResultDto(CSPThreeDSecureResultDto threeDSecureResultDto) {

        // BG接続先URLの存在チェック
        if (threeDSecureResultDto.getBgConnectUrl() == null) {
            // Checking stops at the first missing item and reports it by field name. For example,
            // a response with a URL but no hosting info reports mpiHostingInfo.
            CSPDtoUtilities.setErrorResponseInvalidParameter(mCspResultDto, "bgConnectUrl");
            return false;
        }
        // MPIホスティング情報の存在チェック
        if (threeDSecureResultDto.getMpiHostingInfo() == null) {
            CSPDtoUtilities.setErrorResponseInvalidParameter(mCspResultDto, "mpiHostingInfo");
            return false;
        }
        // 3Dセキュア認証通信の為、TermURLが必要
        if (!threeDSecureResultDto.getMpiHostingInfo().has(TERM_URL_FILED_NAME)) {
            // TermURL is tested only as a key; its value is not examined.
            CSPDtoUtilities.setErrorResponseInvalidParameter(mCspResultDto, TERM_URL_FILED_NAME);
            return false;
        }
        return true;
    }

    /**
     * コネクタの実行.
     * @return true:成功, false:失敗.
     */
    @Override
    public boolean exchange() {

        // 3Dセキュアチェック
        if (mCspDto.getIsThreeDSecure() != null && mCspDto.getIsThreeDSecure()) {
            // 3Dセキュア
            CSPThreeDSecureDto threeDSecureDto = new CSPThreeDSecureDto();
            // Reached only when the flag is non-null and true; a null flag takes the direct path.
            // These intermediate DTOs are separate from mCspDto and mCspResultDto and live only
            // for this call.
            CSPThreeDSecureResultDto threeDSecureResultDto = new CSPThreeDSecureResultDto();

            // 1-a.3Dセキュア認証前の準備
            threeDSecureDto.setAccountNum(mCspDto.getAccountNum());
            // Only the card number and expiry date are copied into the 3-D Secure request.
            threeDSecureDto.setExpiryDate(mCspDto.getExpiryDate());

            // 1-b 3Dセキュア送信
            if (!mConnector.exchange(API_THREED_SECURE_KEY, threeDSecureDto, threeDSecureResultDto)) {
                // 3Dセキュア要求の送信ができなかった場合、エラー内容を設定してリターン
                mCspResultDto.setMerchantId(threeDSecureResultDto.getMerchantId());
                // The request's error fields are copied one by one into the caller's result DTO,
                // because getResultDto exposes only mCspResultDto and not this intermediate
                // response.
                mCspResultDto.setMerchantUserId(threeDSecureResultDto.getMerchantUserId());
                mCspResultDto.setDevelopmentMessage(threeDSecureResultDto.getDevelopmentMessage());
                mCspResultDto.setErrorMessage(threeDSecureResultDto.getErrorMessage());
                mCspResultDto.setProcessingDate(threeDSecureResultDto.getProcessingDate());
                mCspResultDto.setTransactionId(threeDSecureResultDto.getTransactionId());
                mCspResultDto.setStatusCode(threeDSecureResultDto.getStatusCode());
                mCspResultDto.setMoreInfo(threeDSecureResultDto.getMoreInfo());
                // The result is forced to false, so the method returns false.
                mCspResultDto.setResult(false);
                return mCspResultDto.getResult();
            }

            // 1-c.3Dセキュアレスポンスにおける項目チェック
            if (!validateThreeDSecureResultDto(threeDSecureResultDto)) {
                // チェック失敗の場合、3Dセキュア処理を終了する（エラーはチェック処理内で設定済み）
                return mCspResultDto.getResult();
            }

            // 2-a.3Dセキュア認証における事前項目のセット
            appendMpiHostingInfoItems(threeDSecureResultDto);
            // Passes the caller's delegate from the input DTO into the response object that is
            // handed to transfer.
            threeDSecureResultDto.setDelegate(mCspDto.getDelegate());

            // 2-b 3Dセキュア認証の転送
            CSPThreeDSecureVerifyResultDto threeDSecureVerifyResultDto = new CSPThreeDSecureVerifyResultDto();
            // transfer takes the 3-D Secure response as its input, under the same threeds_request
            // key, and fills the verification result DTO.
            if (!mConnector.transfer(API_THREED_SECURE_KEY, threeDSecureResultDto, threeDSecureVerifyResultDto)) {
                // 3Dセキュア認証の転送ができなかった場合、エラー内容を設定してリターン
                mCspResultDto.setMerchantId(threeDSecureVerifyResultDto.getMerchantId());
                // The same field-by-field copy as for a failed request, this time from the
                // verification result.
                mCspResultDto.setMerchantUserId(threeDSecureVerifyResultDto.getMerchantUserId());
                mCspResultDto.setDevelopmentMessage(threeDSecureVerifyResultDto.getDevelopmentMessage());
                mCspResultDto.setErrorMessage(threeDSecureVerifyResultDto.getErrorMessage());
                mCspResultDto.setProcessingDate(threeDSecureVerifyResultDto.getProcessingDate());
                mCspResultDto.setTransactionId(threeDSecureVerifyResultDto.getTransactionId());
                mCspResultDto.setStatusCode(threeDSecureVerifyResultDto.getStatusCode());
                mCspResultDto.setMoreInfo(threeDSecureVerifyResultDto.getMoreInfo());
                mCspResultDto.setResult(false);
                return mCspResultDto.getResult();
            }

            // 3.アカウント登録
            CSPAccountCreditThreeDSecureDto accountThreeDSSecureDto = new CSPAccountCreditThreeDSecureDto(mCspDto, threeDSecureVerifyResultDto);

            // The final request uses mApiCreditThreedSecureKey instead of mApiKey. Its reply lands
            // in mCspResultDto, and the connector's boolean becomes the method's result.
            return mConnector.exchange(mApiCreditThreedSecureKey, accountThreeDSSecureDto, mCspResultDto);

        } else {
            // 3Dセキュア方式でない場合は、そのままの通信先へ送信
            return mConnector.exchange(mApiKey, mCspDto, mCspResultDto);
        }
    }
}
