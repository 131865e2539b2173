// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): API interface.

package jp.cyvotec.sppay.sdk.api.customer;

import jp.cyvotec.sppay.sdk.api.CSPApi;
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterDto;
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterResultDto;

public interface CSPCustomerAccessTokenRegister extends CSPApi<CSPCustomerAccessTokenRegisterDto, CSPCustomerAccessTokenRegisterResultDto> {
}
