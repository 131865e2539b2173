// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): result of a
// one-time account token request.
package jp.cyvotec.sppay.sdk.dto.account.token;

import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public class CSPAccountOTATokenRequestResultDto extends CSPResultDtoBase {
    private String token = null;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
