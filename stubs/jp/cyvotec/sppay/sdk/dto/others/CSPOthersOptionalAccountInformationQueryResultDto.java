// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): optional account information result.

package jp.cyvotec.sppay.sdk.dto.others;

import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public class CSPOthersOptionalAccountInformationQueryResultDto extends CSPResultDtoBase {
    private String optionalData1 = null;
    private String optionalData2 = null;
    private String optionalData3 = null;
    private String optionalData4 = null;
    private String optionalData5 = null;
    public String getOptionalData1() { return optionalData1; }
    public void setOptionalData1(String optionalData1) { this.optionalData1 = optionalData1; }
    public String getOptionalData2() { return optionalData2; }
    public void setOptionalData2(String optionalData2) { this.optionalData2 = optionalData2; }
    public String getOptionalData3() { return optionalData3; }
    public void setOptionalData3(String optionalData3) { this.optionalData3 = optionalData3; }
    public String getOptionalData4() { return optionalData4; }
    public void setOptionalData4(String optionalData4) { this.optionalData4 = optionalData4; }
    public String getOptionalData5() { return optionalData5; }
    public void setOptionalData5(String optionalData5) { this.optionalData5 = optionalData5; }
}
