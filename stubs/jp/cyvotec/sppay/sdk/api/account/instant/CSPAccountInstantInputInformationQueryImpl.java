// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): the call behind the API interface.
package jp.cyvotec.sppay.sdk.api.account.instant;

import jp.cyvotec.sppay.sdk.api.CSPApiBase;
import jp.cyvotec.sppay.sdk.validator.CSPAccountInstantInputInformationQueryValidator;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryDto;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto;

public class CSPAccountInstantInputInformationQueryImpl extends CSPApiBase<CSPAccountInstantInputInformationQueryDto, CSPAccountInstantInputInformationQueryResultDto> implements CSPAccountInstantInputInformationQuery {
    public CSPAccountInstantInputInformationQueryImpl() {
        mCspDto = new CSPAccountInstantInputInformationQueryDto();
        mCspValidator = new CSPAccountInstantInputInformationQueryValidator();
        mApiKey = "CSPAccountInstantInputInformationQuery";
    }

    @Override
    public void initResultDto() {
        mCspResultDto = new CSPAccountInstantInputInformationQueryResultDto();
    }

    @Override
    public boolean isInnerSdkCheck() {
        return super.isConnectionApiInnerSdkCheck();
    }
}
