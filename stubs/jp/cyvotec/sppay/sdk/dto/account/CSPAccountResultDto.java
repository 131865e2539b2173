// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): account call result.

package jp.cyvotec.sppay.sdk.dto.account;

import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public class CSPAccountResultDto extends CSPResultDtoBase {
    private String accountId = null;
    private String accountMethod = null;
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getAccountMethod() { return accountMethod; }
    public void setAccountMethod(String accountMethod) { this.accountMethod = accountMethod; }
}
