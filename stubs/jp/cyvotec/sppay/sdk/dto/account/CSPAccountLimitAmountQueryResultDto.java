// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): limit amount query result.

package jp.cyvotec.sppay.sdk.dto.account;

import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public class CSPAccountLimitAmountQueryResultDto extends CSPResultDtoBase {
}
