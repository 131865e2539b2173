// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): API interface.

package jp.cyvotec.sppay.sdk.api.account.instant;

import jp.cyvotec.sppay.sdk.api.CSPApi;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryDto;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto;

public interface CSPAccountInstantInputInformationQuery extends CSPApi<CSPAccountInstantInputInformationQueryDto, CSPAccountInstantInputInformationQueryResultDto> {
}
