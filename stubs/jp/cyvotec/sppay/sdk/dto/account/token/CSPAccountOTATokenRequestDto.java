// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): one-time account token request input.

package jp.cyvotec.sppay.sdk.dto.account.token;

import jp.cyvotec.sppay.sdk.dto.CSPDto;

public class CSPAccountOTATokenRequestDto implements CSPDto {
    private String accountId = null;
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
}
