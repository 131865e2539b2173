package jp.cyvotec.sppay.sdk.dto.account.credit;

import jp.cyvotec.sppay.sdk.dto.certification.CSPThreeDSecureVerifyResultDto;

/**
 * クレジット口座 3ds Dto
 */
public class CSPAccountCreditThreeDSecureDto extends CSPAccountCreditDto {

    // 決済用ユニークID
    private String threeDOrderNum = null;

    // 3Dセキュア メッセージバージョン
    private String threeDMsgVerNum = null;

    // 3-Dセキュア EMV 3Dセキュアトランザクション ID（XID）
    private String threeDXId = null;

    // 3-Dセキュア ステータス
    private String threeDXStatus = null;

    // 3-Dセキュア ECI
    private String threeDEci = null;

    // 3-Dセキュア  カード保有者認証値（CAVV）
    private String threeDCAVV = null;

    // 3-Dセキュア  CAVV アルゴリズム
    private String threeDCavvAlgorithm = null;

    /**
     * クレジット口座のパラメータと3DSレスポンスのフィールドを取り出して設定する
     *
     * @param creditDto クレジット口座 DTO
     * @param threeDSParam 3DS認証結果 DTO
     */
    public CSPAccountCreditThreeDSecureDto(
            CSPAccountCreditDto creditDto,
            CSPThreeDSecureVerifyResultDto threeDSParam
    ) {

        // クレジット口座パラメータの引き継ぎ
        setAccountMethod(creditDto.getAccountMethod());
        // Each inherited field is copied one by one, so a field later added to the parent DTOs
        // stays null here unless a matching line is added.
        setAccountType(creditDto.getAccountType());
        setAccountNum(creditDto.getAccountNum());
        setActivation(creditDto.getActivation());
        setAccountLabel(creditDto.getAccountLabel());
        setExpiryDateFlag(creditDto.getExpiryDateFlag());
        setOptionalData1(creditDto.getOptionalData1());
        setOptionalData2(creditDto.getOptionalData2());
        setOptionalData3(creditDto.getOptionalData3());
        setOptionalData4(creditDto.getOptionalData4());
        setOptionalData5(creditDto.getOptionalData5());
        // The 3DS flag is not copied from the source, so a value set by getIsThreeDSecure on the
        // source is null on this DTO.
        setIsRequiredAuth(creditDto.getIsRequiredAuth());
        setExpiryDate(creditDto.getExpiryDate());
        setCvv(creditDto.getCvv());
        setCardAttributeJudgeType(creditDto.getCardAttributeJudgeType());
        // The delegate is shared with the source DTO rather than replaced, so 3DS results go to
        // the caller's original callback.
        setDelegate(creditDto.getDelegate());

        // 決済ユニークID
        setThreeDOrderNum(threeDSParam.getThreeDOrderNum());
        // 3Dセキュア メッセージバージョン
        setThreeDMsgVerNum(threeDSParam.getThreeDMsgVerNum());
        // 3-Dセキュア EMV 3Dセキュアトランザクション ID（XID）
        setThreeDXId(threeDSParam.getThreeDXId());
        // 3-Dセキュア ステータス
        setThreeDXStatus(threeDSParam.getThreeDXStatus());
        // 3-Dセキュア ECI
        setThreeDEci(threeDSParam.getThreeDEci());
        // 3-Dセキュア CAVV
        setThreeDCAVV(threeDSParam.getThreeDCAVV());
        // 3-Dセキュア CAVV アルゴリズム
        setThreeDCavvAlgorithm(threeDSParam.getThreeDCavvAlgorithm());


        // クレジットカード限度額
        if (threeDSParam.getLimitType() != null) {
            // 3DS認証結果に設定がある場合
            setLimitType(threeDSParam.getLimitType());
        } else {
            // 3DS認証結果に設定がない場合
            setLimitType(creditDto.getLimitType());
        }

    }

    /**
     * Gets three d order num.
     *
     * @return 決済ユニークID
     */
    public String getThreeDOrderNum() {
        // Taken unchanged from the 3DS verify result, so it is null when the verify result left it
        // unset.
        return threeDOrderNum;
    }

    /**
     * Sets three d order num.
     *
     * @param threeDOrderNum 決済ユニークID
     */
    public void setThreeDOrderNum(String threeDOrderNum) {
        this.threeDOrderNum = threeDOrderNum;
    }

    /**
     * Gets three d msg ver num.
     *
     * @return the three d msg ver num
     */
    public String getThreeDMsgVerNum() {
        return threeDMsgVerNum;
    }

    /**
     * Sets three d msg ver num.
     *
     * @param threeDMsgVerNum the three d msg ver num
     */
    public void setThreeDMsgVerNum(String threeDMsgVerNum) {
        this.threeDMsgVerNum = threeDMsgVerNum;
    }

    /**
     * Gets three dxid.
     *
     * @return the three dxid
     */
    public String getThreeDXId() {
        return threeDXId;
    }

    /**
     * Sets three dxid.
     *
     * @param threeDXId the three dxid
     */
    public void setThreeDXId(String threeDXId) {
        this.threeDXId = threeDXId;
    }

    /**
     * Gets three dx status.
     *
     * @return the three dx status
     */
    public String getThreeDXStatus() {
        return threeDXStatus;
    }

    /**
     * Sets three dx status.
     *
     * @param threeDXStatus the three dx status
     */
    public void setThreeDXStatus(String threeDXStatus) {
        this.threeDXStatus = threeDXStatus;
    }

    /**
     * Gets three d eci.
     *
     * @return the three d eci
     */
    public String getThreeDEci() {
        return threeDEci;
    }

    /**
     * Sets three d eci.
     *
     * @param threeDEci the three d eci
     */
    public void setThreeDEci(String threeDEci) {
        this.threeDEci = threeDEci;
    }

    /**
     * Gets three dcavv.
     *
     * @return the three dcavv
     */
    public String getThreeDCAVV() {
        return threeDCAVV;
    }

    /**
     * Sets three dcavv.
     *
     * @param threeDCAVV the three dcavv
     */
    public void setThreeDCAVV(String threeDCAVV) {
        this.threeDCAVV = threeDCAVV;
    }

    /**
     * Gets three d cavv algorithm.
     *
     * @return the three d cavv algorithm
     */
    public String getThreeDCavvAlgorithm() {
        return threeDCavvAlgorithm;
    }

    /**
     * Sets three d cavv algorithm.
     *
     * @param threeDCavvAlgorithm the three d cavv algorithm
     */
    public void setThreeDCavvAlgorithm(String threeDCavvAlgorithm) {
        this.threeDCavvAlgorithm = threeDCavvAlgorithm;
    }
}
