// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): bank input-information query input.

package jp.cyvotec.sppay.sdk.dto.account.instant;

import jp.cyvotec.sppay.sdk.dto.CSPDto;

public class CSPAccountInstantInputInformationQueryDto implements CSPDto {
    private String bankCode = null;
    private String accountType = null;
    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
    public String getAccountType() { return accountType; }
    public void setAccountType(String accountType) { this.accountType = accountType; }
}
