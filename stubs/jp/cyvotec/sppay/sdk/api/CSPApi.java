// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): an SDK call: fill getDto(), execute(), read getResultDto().

package jp.cyvotec.sppay.sdk.api;

import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public interface CSPApi<I extends CSPDto, O extends CSPResultDtoBase> {
    boolean execute();
    I getDto();
    O getResultDto();
}
