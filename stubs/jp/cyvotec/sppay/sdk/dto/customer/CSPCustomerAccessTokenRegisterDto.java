// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): customer access token input.

package jp.cyvotec.sppay.sdk.dto.customer;

import jp.cyvotec.sppay.sdk.dto.CSPDto;

public class CSPCustomerAccessTokenRegisterDto implements CSPDto {
    private String cAccessToken = null;
    public String getcAccessToken() { return cAccessToken; }
    public void setcAccessToken(String cAccessToken) { this.cAccessToken = cAccessToken; }
}
