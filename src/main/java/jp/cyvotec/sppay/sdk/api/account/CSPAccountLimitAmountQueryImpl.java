/*
 * Sets up the account limit amount query. The constructor binds its own query input DTO and
 * validator and the account_limit_amount_query key. initResultDto gives every execute a fresh
 * query result DTO, which the connector fills.
 */
package jp.cyvotec.sppay.sdk.api.account;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountLimitAmountQueryDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountLimitAmountQueryResultDto;
import jp.cyvotec.sppay.sdk.validator.CSPAccountLimitAmountQueryValidator;

/**
 * アカウント利用可能チェック実装.
 */
public class CSPAccountLimitAmountQueryImpl extends CSPAccountBase<CSPAccountLimitAmountQueryDto, CSPAccountLimitAmountQueryResultDto> implements CSPAccountLimitAmountQuery {

    /** アカウント限度額照会APIのAPIキー */
    private static final String API_KEY = "account_limit_amount_query";

    /**
     * コンストラクタ.
     */
    public CSPAccountLimitAmountQueryImpl() {
        mCspDto = new CSPAccountLimitAmountQueryDto();
        mCspValidator = new CSPAccountLimitAmountQueryValidator();
        mApiKey = API_KEY;
    }

    /**
     * 結果統一フォーマットDTOの初期化.
     */
    @Override
    public void initResultDto() {

        mCspResultDto = new CSPAccountLimitAmountQueryResultDto();
    }

    /**
     * SDK内部で使用する共通のチェック処理.
     * @return true:チェック成功, false:チェック失敗.
     */
    @Override
    public boolean isInnerSdkCheck() {

        // Uses the connection check set. An uninitialized SDK, no network outside test mode, or no
        // access token stops the call before validation.
        return super.isConnectionApiInnerSdkCheck();
    }
}
