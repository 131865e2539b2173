// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): the call behind the API interface.
package jp.cyvotec.sppay.sdk.api.account.token;

import jp.cyvotec.sppay.sdk.api.CSPApiBase;
import jp.cyvotec.sppay.sdk.validator.CSPAccountOTATokenRequestValidator;
import jp.cyvotec.sppay.sdk.dto.account.token.CSPAccountOTATokenRequestDto;
import jp.cyvotec.sppay.sdk.dto.account.token.CSPAccountOTATokenRequestResultDto;

public class CSPAccountOTATokenRequestImpl extends CSPApiBase<CSPAccountOTATokenRequestDto, CSPAccountOTATokenRequestResultDto> implements CSPAccountOTATokenRequest {
    public CSPAccountOTATokenRequestImpl() {
        mCspDto = new CSPAccountOTATokenRequestDto();
        mCspValidator = new CSPAccountOTATokenRequestValidator();
        mApiKey = "CSPAccountOTATokenRequest";
    }

    @Override
    public void initResultDto() {
        mCspResultDto = new CSPAccountOTATokenRequestResultDto();
    }

    @Override
    public boolean isInnerSdkCheck() {
        return super.isConnectionApiInnerSdkCheck();
    }
}
