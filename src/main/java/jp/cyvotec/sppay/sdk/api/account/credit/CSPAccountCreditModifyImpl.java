/*
 * Sets up the credit card account modify request. The constructor binds the credit input DTO, the
 * modify validator and two keys: account_credit_modify for a direct send, and
 * account_credit_modify_threed_secure for the final step when the 3-D Secure flag is on.
 */
package jp.cyvotec.sppay.sdk.api.account.credit;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditDto;
import jp.cyvotec.sppay.sdk.validator.CSPAccountCreditModifyValidator;

/**
 * クレジットカードアカウント修正実装.
 */
public class CSPAccountCreditModifyImpl extends CSPAccountCreditBase implements CSPAccountCreditModify {

    /** クレジットカードアカウント修正APIのAPIキー */
    private static final String API_KEY = "account_credit_modify";

    /** クレジットカードアカウント修正APIのAPI 3Dセキュアキー */
    private static final String ACCOUNT_CREDIT_THREED_SECURE_KEY = "account_credit_modify_threed_secure";

    /**
     * コンストラクタ.
     */
    public CSPAccountCreditModifyImpl() {
        mCspDto = new CSPAccountCreditDto();
        mCspValidator = new CSPAccountCreditModifyValidator();
        mApiKey = API_KEY;
        mApiCreditThreedSecureKey = ACCOUNT_CREDIT_THREED_SECURE_KEY;
    }

    /**
     * 結果統一フォーマットDTOの初期化.
     */
    @Override
    public void initResultDto() {

        // Each execute gets a new registration result DTO, which is shared by both send paths.
        mCspResultDto = new CSPAccountRegisterResultDto();
    }

    /**
     * SDK内部で使用する共通のチェック処理.
     * @return true:チェック成功, false:チェック失敗.
     */
    @Override
    public boolean isInnerSdkCheck() {

        // Uses the connection check set, so initialization, reachability outside test mode, and an
        // access token are required.
        return super.isConnectionApiInnerSdkCheck();
    }
}
