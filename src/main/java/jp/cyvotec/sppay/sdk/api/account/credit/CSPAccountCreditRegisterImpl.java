/*
 * Sets up the credit card account registration request. The constructor binds the credit input
 * DTO, the register validator and two keys: account_credit_register when 3-D Secure is off, and
 * account_credit_register_threed_secure for the registration sent after 3-D Secure verification.
 */
package jp.cyvotec.sppay.sdk.api.account.credit;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditDto;
import jp.cyvotec.sppay.sdk.validator.CSPAccountCreditRegisterValidator;

/**
 * アカウント登録実装.
 */
public class CSPAccountCreditRegisterImpl extends CSPAccountCreditBase implements CSPAccountCreditRegister {

    /** クレジットカードアカウント登録APIのAPIキー */
    private static final String API_KEY = "account_credit_register";

    /** クレジットカード(3Dセキュア方式)アカウント登録APIのAPI 3Dセキュアキー */
    private static final String ACCOUNT_CREDIT_THREED_SECURE_KEY = "account_credit_register_threed_secure";

    /**
     * コンストラクタ.
     */
    public CSPAccountCreditRegisterImpl() {
        mCspDto = new CSPAccountCreditDto();
        mCspValidator = new CSPAccountCreditRegisterValidator();
        mApiKey = API_KEY;
        mApiCreditThreedSecureKey = ACCOUNT_CREDIT_THREED_SECURE_KEY;
    }

    /**
     * 結果統一フォーマットDTOの初期化.
     */
    @Override
    public void initResultDto() {

        // Each execute gets a new registration result DTO, which both the direct and the 3-D
        // Secure paths fill.
        mCspResultDto = new CSPAccountRegisterResultDto();
    }

    /**
     * SDK内部で使用する共通のチェック処理.
     * @return true:チェック成功, false:チェック失敗.
     */
    @Override
    public boolean isInnerSdkCheck() {

        // Uses the connection check set, so initialization, reachability outside test mode, and a
        // stored access token are required.
        return super.isConnectionApiInnerSdkCheck();
    }
}
