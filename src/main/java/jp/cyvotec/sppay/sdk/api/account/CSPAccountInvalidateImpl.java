/*
 * Sets up the account invalidation request. The constructor fixes the shared account input DTO,
 * the invalidation validator and the account_invalidate key, and each execute creates a new
 * account result DTO.
 */
package jp.cyvotec.sppay.sdk.api.account;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountResultDto;
import jp.cyvotec.sppay.sdk.validator.CSPAccountInvalidateValidator;

/**
 * アカウント無効実装.
 */
public class CSPAccountInvalidateImpl extends CSPAccountBase<CSPAccountDto, CSPAccountResultDto> implements CSPAccountInvalidate {

    /** アカウント無効APIのAPIキー */
    private static final String API_KEY = "account_invalidate";

    /**
     * コンストラクタ.
     */
    public CSPAccountInvalidateImpl() {
        mCspDto = new CSPAccountDto();
        mCspValidator = new CSPAccountInvalidateValidator();
        mApiKey = API_KEY;
    }

    /**
     * 結果統一フォーマットDTOの初期化.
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

        // Uses the connection check set, so initialization, network reachability outside test
        // mode, and a stored access token are all required.
        return super.isConnectionApiInnerSdkCheck();
    }
}
