// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): API interface.

package jp.cyvotec.sppay.sdk.api.initialize;

import jp.cyvotec.sppay.sdk.api.CSPApi;
import jp.cyvotec.sppay.sdk.dto.initialize.CSPSdkInitializeDto;
import jp.cyvotec.sppay.sdk.dto.initialize.CSPSdkInitializeResultDto;

public interface CSPSdkInitialize extends CSPApi<CSPSdkInitializeDto, CSPSdkInitializeResultDto> {
}
