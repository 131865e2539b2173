// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): SDK initialisation input.

package jp.cyvotec.sppay.sdk.dto.initialize;

import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.constants.CSPSdkMode;

public class CSPSdkInitializeDto implements CSPDto {
    private CSPSdkMode mode = null;
    private android.content.Context applicationContext;
    private String applicationId = null;
    public CSPSdkMode getMode() { return mode; }
    public void setMode(CSPSdkMode mode) { this.mode = mode; }
    public android.content.Context getApplicationContext() { return applicationContext; }
    public void setApplicationContext(android.content.Context applicationContext) { this.applicationContext = applicationContext; }
    public String getApplicationId() { return applicationId; }
    public void setApplicationId(String applicationId) { this.applicationId = applicationId; }
}
