package jp.cyvotec.sppay.sdk.dto.certification;

import jp.cyvotec.sppay.sdk.dto.CSPDto;

/**
 * 3Dセキュア ParameterDto
 */
public class CSPThreeDSecureDto implements CSPDto {

    /**
     * カード番号
     */
    private String accountNum = null;


    /**
     * 有効期限<br>
     * 「OO/OO」の形で入力(例:01/18)
     */
    private String expiryDate = null;


    /**
     * Get account num.
     *
     * @return the account num
     */
    public String getAccountNum() {
        return accountNum;
    }

    /**
     * Set account num.
     *
     * @param accountNum the account num
     */
    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }


    /**
     * Get expiryDate
     *
     * @return the expiryDate
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Set expiryDate
     *
     * @param expiryDate the expiryDate
     */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

}
