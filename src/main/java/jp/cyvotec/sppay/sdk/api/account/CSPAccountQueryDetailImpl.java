/*
 * Sets up the account detail query. The constructor binds the shared account input DTO, its
 * validator and the account_query_detail key, and each execute gets a new detail result DTO for
 * the response.
 */
package jp.cyvotec.sppay.sdk.api.account;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountQueryDetailResultDto;
import jp.cyvotec.sppay.sdk.validator.CSPAccountQueryDetailValidator;

/**
 * アカウント照会実装.
 */
public class CSPAccountQueryDetailImpl extends CSPAccountBase<CSPAccountDto, CSPAccountQueryDetailResultDto> implements CSPAccountQueryDetail {

    /** アカウント照会APIのAPIキー */
    private static final String API_KEY = "account_query_detail";

    /**
     * コンストラクタ.
     */
    public CSPAccountQueryDetailImpl() {
        mCspDto = new CSPAccountDto();
        mCspValidator = new CSPAccountQueryDetailValidator();
        mApiKey = API_KEY;
    }

    /**
     * 結果統一フォーマットDTOの初期化.
     */
    @Override
    public void initResultDto() {

        mCspResultDto = new CSPAccountQueryDetailResultDto();
    }

    /**
     * SDK内部で使用する共通のチェック処理.
     * @return true:チェック成功, false:チェック失敗.
     */
    @Override
    public boolean isInnerSdkCheck() {

        // Uses the connection check set, which requires initialization, reachability outside test
        // mode, and a stored access token.
        return super.isConnectionApiInnerSdkCheck();
    }
}
