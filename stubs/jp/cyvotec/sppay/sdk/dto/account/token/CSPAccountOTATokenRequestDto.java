// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): one-time account token request input.

package jp.cyvotec.sppay.sdk.dto.account.token;

import jp.cyvotec.sppay.sdk.dto.CSPDto;

public class CSPAccountOTATokenRequestDto implements CSPDto {
    private String accountMethod = null;
    public String getAccountMethod() { return accountMethod; }
    public void setAccountMethod(String accountMethod) { this.accountMethod = accountMethod; }
}
