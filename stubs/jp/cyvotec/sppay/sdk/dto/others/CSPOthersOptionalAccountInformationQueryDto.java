// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): optional account information query input.

package jp.cyvotec.sppay.sdk.dto.others;

import jp.cyvotec.sppay.sdk.dto.CSPDto;

public class CSPOthersOptionalAccountInformationQueryDto implements CSPDto {
    private String accountId = null;
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
}
