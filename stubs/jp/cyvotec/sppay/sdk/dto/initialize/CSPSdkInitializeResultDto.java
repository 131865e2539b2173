// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): SDK initialisation result.

package jp.cyvotec.sppay.sdk.dto.initialize;

import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public class CSPSdkInitializeResultDto extends CSPResultDtoBase {
}
