// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): 3-D Secure request result (handed on to the 3-D Secure page).

package jp.cyvotec.sppay.sdk.dto.certification;

import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;
import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate;

public class CSPThreeDSecureResultDto extends CSPResultDtoBase implements CSPDto {
    private String bgConnectUrl = null;
    private org.json.JSONObject mpiHostingInfo;
    private CSPAccountCreditDelegate delegate = null;
    public String getBgConnectUrl() { return bgConnectUrl; }
    public void setBgConnectUrl(String bgConnectUrl) { this.bgConnectUrl = bgConnectUrl; }
    public org.json.JSONObject getMpiHostingInfo() { return mpiHostingInfo; }
    public void setMpiHostingInfo(org.json.JSONObject mpiHostingInfo) { this.mpiHostingInfo = mpiHostingInfo; }
    public CSPAccountCreditDelegate getDelegate() { return delegate; }
    public void setDelegate(CSPAccountCreditDelegate delegate) { this.delegate = delegate; }
}
