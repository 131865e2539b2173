// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): customer access token result.

package jp.cyvotec.sppay.sdk.dto.customer;

import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public class CSPCustomerAccessTokenRegisterResultDto extends CSPResultDtoBase {
}
