// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): limit amount query input.

package jp.cyvotec.sppay.sdk.dto.account;

import jp.cyvotec.sppay.sdk.dto.CSPDto;

public class CSPAccountLimitAmountQueryDto implements CSPDto {
    private String accountId = null;
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
}
