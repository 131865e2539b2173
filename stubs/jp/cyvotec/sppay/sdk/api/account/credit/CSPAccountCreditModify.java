// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): API interface.

package jp.cyvotec.sppay.sdk.api.account.credit;

import jp.cyvotec.sppay.sdk.api.CSPApi;
import jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;

public interface CSPAccountCreditModify extends CSPApi<CSPAccountCreditDto, CSPAccountRegisterResultDto> {
}
