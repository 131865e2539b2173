// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): API interface.

package jp.cyvotec.sppay.sdk.api.account.bankpay;

import jp.cyvotec.sppay.sdk.api.CSPApi;
import jp.cyvotec.sppay.sdk.dto.account.bankpay.CSPAccountBankPayDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;

public interface CSPAccountBankPayRegister extends CSPApi<CSPAccountBankPayDto, CSPAccountRegisterResultDto> {
}
