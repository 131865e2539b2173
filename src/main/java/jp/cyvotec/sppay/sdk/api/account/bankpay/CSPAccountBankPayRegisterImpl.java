/*
 * Sets up the bank-pay account registration request. The constructor binds the bank-pay input DTO,
 * the register validator and the account_bankpay_register key, and each execute creates a new
 * registration result DTO.
 */
package jp.cyvotec.sppay.sdk.api.account.bankpay;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.bankpay.CSPAccountBankPayDto;
import jp.cyvotec.sppay.sdk.validator.CSPAccountBankPayRegisterValidator;

/**
 * 口座(銀行払い)登録実装.
 */
public class CSPAccountBankPayRegisterImpl extends CSPAccountBankPayBase implements CSPAccountBankPayRegister {

    /** 口座登録APIのAPIキー */
    private static final String API_KEY = "account_bankpay_register";

    /**
     * コンストラクタ.
     */
    public CSPAccountBankPayRegisterImpl() {
        mCspDto = new CSPAccountBankPayDto();
        mCspValidator = new CSPAccountBankPayRegisterValidator();
        mApiKey = API_KEY;
    }

    /**
     * 結果統一フォーマットDTOの初期化.
     */
    @Override
    public void initResultDto() {

        mCspResultDto = new CSPAccountRegisterResultDto();
    }

    /**
     * SDK内部で使用する共通のチェック処理.
     * @return true:チェック成功, false:チェック失敗.
     */
    @Override
    public boolean isInnerSdkCheck() {

        // Uses the connection check set, so initialization, reachability outside test mode, and an
        // access token must all hold before validation.
        return super.isConnectionApiInnerSdkCheck();
    }
}
