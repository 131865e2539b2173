// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): checks a call input before it is sent.

package jp.cyvotec.sppay.sdk.validator;

import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public interface CSPValidator<I extends CSPDto, O extends CSPResultDtoBase> {
    boolean validate(I commandDto, O resultDto);
}
