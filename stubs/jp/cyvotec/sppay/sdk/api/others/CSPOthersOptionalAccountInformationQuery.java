// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): API interface.

package jp.cyvotec.sppay.sdk.api.others;

import jp.cyvotec.sppay.sdk.api.CSPApi;
import jp.cyvotec.sppay.sdk.dto.others.CSPOthersOptionalAccountInformationQueryDto;
import jp.cyvotec.sppay.sdk.dto.others.CSPOthersOptionalAccountInformationQueryResultDto;

public interface CSPOthersOptionalAccountInformationQuery extends CSPApi<CSPOthersOptionalAccountInformationQueryDto, CSPOthersOptionalAccountInformationQueryResultDto> {
}
