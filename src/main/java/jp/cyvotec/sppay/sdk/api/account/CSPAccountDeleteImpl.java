/*
 * Sets up the account deletion request. The constructor fixes the input DTO, the deletion
 * validator and the account_delete key, and each execute starts from a new account result DTO.
 */
package jp.cyvotec.sppay.sdk.api.account;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountResultDto;
import jp.cyvotec.sppay.sdk.validator.CSPAccountDeleteValidator;

/**
 * アカウント削除リクエスト実装クラス.
 */
public class CSPAccountDeleteImpl extends CSPAccountBase<CSPAccountDto, CSPAccountResultDto> implements CSPAccountDelete {

    /** アカウント削除APIのAPIキー */
    private static final String API_KEY = "account_delete";

    /**
     * コンストラクタ.
     */
    public CSPAccountDeleteImpl() {
        mCspDto = new CSPAccountDto();
        mCspValidator = new CSPAccountDeleteValidator();
        mApiKey = API_KEY;
    }

    /**
     * 結果統一フォーマットDtoの初期化.
     */
    @Override
    public void initResultDto() {

        mCspResultDto = new CSPAccountResultDto();
    }

    /**
     * SDK内部で使用する共通のチェック処理.
     * @return true:チェック成功, false:チェック失敗.
     */
    @Override
    public boolean isInnerSdkCheck() {

        // Uses the connection check set. The SDK must be initialized, reachable unless in test
        // mode, and hold an access token before validation runs.
        return super.isConnectionApiInnerSdkCheck();
    }
}
