// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): base of the account calls.
package jp.cyvotec.sppay.sdk.api.account;

import jp.cyvotec.sppay.sdk.api.CSPApiBase;
import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public abstract class CSPAccountBase<I extends CSPDto, O extends CSPResultDtoBase> extends CSPApiBase<I, O> {
}
