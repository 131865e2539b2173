// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): the mode the SDK was initialised in.
package jp.cyvotec.sppay.sdk.constants;

public enum CSPSdkMode {
    NONE, TEST, TEST_R1, TEST_SDK, RELEASE
}
