package jp.cyvotec.sppay.sdk.dto.charge;

/**
 * 課金 ParameterDto
 */
public class CSPChargeDto extends CSPChargeDtoBase {

    // 決済会社識別ID
    private String settlementUnitId = null;

    // アプリ識別ID
    private String appId = null;

    // 口座登録方法
    private String accountMethod = null;

    // 【トークン】
    private String token = null;

    // クレジットカード属性判定
    private Boolean isRequiredAttribute = null;

    // 口座種別
    private String accountType = null;

    // 【クレジット口座】支払い区分
    private String paymentType = null;

    // 【リボ】毎回支払い開始年月
    private String startPaymentMonthFrom = null;

    // 【リボ】毎回支払い回数
    private Integer revolvingCount = null;

    // 初回支払い額
    private Integer initialAmount = null;

    // 【ボーナス加算】加算月
    private String bonusMonth = null;

    // 【ボーナス加算】1回加算額
    private Integer amountPerBonus = null;

    // 【ボーナス加算】加算回数
    private Integer bonusFreq = null;

    /**
     * セキュリティコード
     */
    private String cvv = null;


    /**
     * Gets settlement unit id.
     *
     * @return the settlement unit id
     */
    public String getSettlementUnitId() {
        // Null until set; this DTO does no format or presence check of its own.
        return settlementUnitId;
    }

    /**
     * Sets settlement unit id.
     *
     * @param settlementUnitId the settlement unit id
     */
    public void setSettlementUnitId(String settlementUnitId) {
        this.settlementUnitId = settlementUnitId;
    }

    /**
     * Gets app id.
     *
     * @return the app id
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Sets app id.
     *
     * @param appId the app id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Gets account method.
     *
     * @return the account method
     */
    public String getAccountMethod() {
        return accountMethod;
    }

    /**
     * Sets account method.
     *
     * @param accountMethod the account method
     */
    public void setAccountMethod(String accountMethod) {
        this.accountMethod = accountMethod;
    }

    /**
     * Gets token.
     *
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * Sets token.
     *
     * @param token the token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Gets is required attribute.
     *
     * @return the is required attribute
     */
    public Boolean getIsRequiredAttribute() {
        return isRequiredAttribute;
    }

    /**
     * Sets is required attribute.
     *
     * @param isRequiredAttribute the is required attribute
     */
    public void setIsRequiredAttribute(Boolean isRequiredAttribute) {
        this.isRequiredAttribute = isRequiredAttribute;
    }

    /**
     * Gets account type.
     *
     * @return the account type
     */
    public String getAccountType() {
        return accountType;
    }

    /**
     * Sets account type.
     *
     * @param accountType the account type
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Gets payment type.
     *
     * @return the payment type
     */
    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Sets payment type.
     *
     * @param paymentType the payment type
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Gets start payment month from.
     *
     * @return the start payment month from
     */
    public String getStartPaymentMonthFrom() {
        return startPaymentMonthFrom;
    }

    /**
     * Sets start payment month from.
     *
     * @param startPaymentMonthFrom the start payment month from
     */
    public void setStartPaymentMonthFrom(String startPaymentMonthFrom) {
        this.startPaymentMonthFrom = startPaymentMonthFrom;
    }

    /**
     * Gets revolving count.
     *
     * @return the revolving count
     */
    public Integer getRevolvingCount() {
        // Integer rather than int so that "not given" stays distinct from zero; callers must check
        // for null before unboxing.
        return revolvingCount;
    }

    /**
     * Sets revolving count.
     *
     * @param revolvingCount the revolving count
     */
    public void setRevolvingCount(Integer revolvingCount) {
        this.revolvingCount = revolvingCount;
    }

    /**
     * Gets initial amount.
     *
     * @return the initial amount
     */
    public Integer getInitialAmount() {
        // Null means no initial amount was given, which is different from an amount of 0.
        return initialAmount;
    }

    /**
     * Sets initial amount.
     *
     * @param initialAmount the initial amount
     */
    public void setInitialAmount(Integer initialAmount) {
        this.initialAmount = initialAmount;
    }

    /**
     * Gets bonus month.
     *
     * @return the bonus month
     */
    public String getBonusMonth() {
        return bonusMonth;
    }

    /**
     * Sets bonus month.
     *
     * @param bonusMonth the bonus month
     */
    public void setBonusMonth(String bonusMonth) {
        this.bonusMonth = bonusMonth;
    }

    /**
     * Gets amount per bonus.
     *
     * @return the amount per bonus
     */
    public Integer getAmountPerBonus() {
        // Null when unset; only meaningful together with the bonus month and bonus count fields.
        return amountPerBonus;
    }

    /**
     * Sets amount per bonus.
     *
     * @param amountPerBonus the amount per bonus
     */
    public void setAmountPerBonus(Integer amountPerBonus) {
        this.amountPerBonus = amountPerBonus;
    }

    /**
     * Gets bonus freq.
     *
     * @return the bonus freq
     */
    public Integer getBonusFreq() {
        // Null when unset rather than 0, so absence and a zero count can be told apart.
        return bonusFreq;
    }

    /**
     * Sets bonus freq.
     *
     * @param bonusFreq the bonus freq
     */
    public void setBonusFreq(Integer bonusFreq) {
        this.bonusFreq = bonusFreq;
    }

    /**
     * Gets cvv.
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

}
