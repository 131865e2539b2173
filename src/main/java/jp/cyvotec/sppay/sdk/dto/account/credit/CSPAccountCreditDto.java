package jp.cyvotec.sppay.sdk.dto.account.credit;

import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;

/**
 * The type Csp account credit dto.<br><br>
 *
 * クレジット口座Dto
 *
 */
public class CSPAccountCreditDto extends CSPAccountDto {


    // クレジット口座認証要否フラグ
    private Boolean isRequiredAuth = null;

    // 有効期限
    private String expiryDate = null;

    // CVV(セキュリティコード)
    private String cvv = null;

    // カード属性判定種別
    private String cardAttributeJudgeType = null;

    /**
     * 3Dセキュアフラグ
     */
    private Boolean isThreeDSecure = null;

    // 3Dセキュア　処理結果通知用デリゲート
    private CSPAccountCreditDelegate delegate = null;

    /**
     * Get is required auth.
     *
     * @return the is required auth
     */
    public Boolean getIsRequiredAuth() {
        // Null means the flag was never set, so callers must not unbox it without a null check.
        return isRequiredAuth;
    }

    /**
     * Sets is required auth.
     *
     * @param isRequiredAuth the is required auth
     */
    public void setIsRequiredAuth(Boolean isRequiredAuth) {
        this.isRequiredAuth = isRequiredAuth;
    }

    /**
     * Get expiry date string.
     *
     * @return the expiry date
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Sets expiry date.
     *
     * @param expiryDate the expiry date
     */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Get cvv string.
     *
     * @return the cvv
     */
    public String getCvv() {
        return cvv;
    }

    /**
     * Sets cvv.
     *
     * @param cvv the cvv
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * Get card attribute judge type string.
     *
     * @return the card attribute judge type
     */
    public String getCardAttributeJudgeType() {
        return cardAttributeJudgeType;
    }

    /**
     * Sets card attribute judge type.
     *
     * @param cardAttributeJudgeType the card attribute judge type
     */
    public void setCardAttributeJudgeType(String cardAttributeJudgeType) {
        this.cardAttributeJudgeType = cardAttributeJudgeType;
    }

    /**
     * Get is three d secure.
     *
     * @return the boolean
     */
    public Boolean getIsThreeDSecure() {
        // Null, not false, when never set, since the field is a Boolean that starts as null.
        return isThreeDSecure;
    }

    /**
     * Sets is three d secure.
     *
     * @param isThreeDSecure the is three d secure
     */
    public void setIsThreeDSecure(Boolean isThreeDSecure) {
        this.isThreeDSecure = isThreeDSecure;
    }

    /**
     * Get delegate 3DS認証結果返却 委譲先.
     *
     * @return the 3DS認証結果返却 委譲先
     */
    public CSPAccountCreditDelegate getDelegate() {
        // Returns the same delegate instance that was set; the 3DS subclass constructor passes
        // this reference on without copying it.
        return delegate;
    }

    /**
     * Sets 3DS認証結果返却 委譲先.
     *
     * @param delegate the 3DS認証結果返却 委譲先
     */
    public void setDelegate(CSPAccountCreditDelegate delegate) {
        // Stored by reference; a null here is kept as null and is not rejected by this DTO.
        this.delegate = delegate;
    }
}
