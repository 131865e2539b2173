/*
 * Sets up the account list query. The constructor binds the shared account input DTO, the list
 * validator and the account_query_list key, and each execute gets a new list result DTO for the
 * response.
 */
package jp.cyvotec.sppay.sdk.api.account;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountQueryListResultDto;
import jp.cyvotec.sppay.sdk.validator.CSPAccountQueryListValidator;

/**
 * アカウント一覧取得実装.
 */
public class CSPAccountQueryListImpl extends CSPAccountBase<CSPAccountDto, CSPAccountQueryListResultDto> implements CSPAccountQueryList {

    /** アカウント一覧取得APIのAPIキー */
    private static final String API_KEY = "account_query_list";

    /**
     * コンストラクタ.
     */
    public CSPAccountQueryListImpl() {
        mCspDto = new CSPAccountDto();
        mCspValidator = new CSPAccountQueryListValidator();
        mApiKey = API_KEY;
    }

    /**
     * 結果統一フォーマットDTOの初期化.
     */
    @Override
    public void initResultDto() {

        mCspResultDto = new CSPAccountQueryListResultDto();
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
