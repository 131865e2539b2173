// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): account list result.

package jp.cyvotec.sppay.sdk.dto.account;

import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public class CSPAccountQueryListResultDto extends CSPResultDtoBase {
    private java.util.List<CSPAccountQueryDetailResultDto> accountList;
    public java.util.List<CSPAccountQueryDetailResultDto> getAccountList() { return accountList; }
    public void setAccountList(java.util.List<CSPAccountQueryDetailResultDto> accountList) { this.accountList = accountList; }
}
