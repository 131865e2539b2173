// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): what the SDK keeps between calls (application id, mode, customer access token).
package jp.cyvotec.sppay.sdk.data;

import jp.cyvotec.sppay.sdk.constants.CSPSdkMode;

public class CSPRepository {
    private static final CSPRepository INSTANCE = new CSPRepository();
    private volatile String applicationId = null;
    private volatile CSPSdkMode mode = CSPSdkMode.NONE;
    private volatile String accessToken = null;

    public static CSPRepository getInstance() { return INSTANCE; }
    public String readApplicationId() { return applicationId; }
    public void writeApplicationId(String applicationId) { this.applicationId = applicationId; }
    public CSPSdkMode getMode() { return mode; }
    public void setMode(CSPSdkMode mode) { this.mode = mode; }
    public String readAccessToken() { return accessToken; }
    public void writeAccessToken(String accessToken) { this.accessToken = accessToken; }
    // Return pages of the provider's web flow (regular expressions a page URL is matched against).
    private final String urlOnNormal0 = "https://pay\\.example/NORMAL0";
    public String getUrlOnNormal0() { return urlOnNormal0; }
    private final String urlOnNormal1 = "https://pay\\.example/NORMAL1";
    public String getUrlOnNormal1() { return urlOnNormal1; }
    private final String urlOnNormal2 = "https://pay\\.example/NORMAL2";
    public String getUrlOnNormal2() { return urlOnNormal2; }
    private final String urlOnNormal3 = "https://pay\\.example/NORMAL3";
    public String getUrlOnNormal3() { return urlOnNormal3; }
    private final String urlOnError0 = "https://pay\\.example/ERROR0";
    public String getUrlOnError0() { return urlOnError0; }
    private final String urlOnError1 = "https://pay\\.example/ERROR1";
    public String getUrlOnError1() { return urlOnError1; }
    private final String urlOnError2 = "https://pay\\.example/ERROR2";
    public String getUrlOnError2() { return urlOnError2; }
    private final String urlOnError3 = "https://pay\\.example/ERROR3";
    public String getUrlOnError3() { return urlOnError3; }
    private final String urlOnCancel0 = "https://pay\\.example/CANCEL0";
    public String getUrlOnCancel0() { return urlOnCancel0; }
    private final String urlOnCancel1 = "https://pay\\.example/CANCEL1";
    public String getUrlOnCancel1() { return urlOnCancel1; }
    private final String urlOnCancel2 = "https://pay\\.example/CANCEL2";
    public String getUrlOnCancel2() { return urlOnCancel2; }
    private final String urlOnCancel3 = "https://pay\\.example/CANCEL3";
    public String getUrlOnCancel3() { return urlOnCancel3; }
}
