// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): carries an SDK call to the payment provider.

package jp.cyvotec.sppay.sdk.connector;

import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public interface CSPConnector {
    boolean exchange(String apiKey, CSPDto inputDto, CSPResultDtoBase outputDto);
    boolean transfer(String apiKey, CSPDto inputDto, CSPResultDtoBase outputDto);
}
