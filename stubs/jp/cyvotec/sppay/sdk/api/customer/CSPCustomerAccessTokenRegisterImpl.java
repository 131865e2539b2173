// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): the call behind the API interface.
package jp.cyvotec.sppay.sdk.api.customer;

import jp.cyvotec.sppay.sdk.api.CSPApiBase;
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterDto;
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterResultDto;
import jp.cyvotec.sppay.sdk.data.CSPRepository;
import jp.cyvotec.sppay.sdk.validator.CSPCustomerAccessTokenRegisterValidator;

public class CSPCustomerAccessTokenRegisterImpl extends CSPApiBase<CSPCustomerAccessTokenRegisterDto, CSPCustomerAccessTokenRegisterResultDto> implements CSPCustomerAccessTokenRegister {
    public CSPCustomerAccessTokenRegisterImpl() {
        mCspDto = new CSPCustomerAccessTokenRegisterDto();
        mCspValidator = new CSPCustomerAccessTokenRegisterValidator();
        mApiKey = "CSPCustomerAccessTokenRegister";
    }

    @Override
    public void initResultDto() {
        mCspResultDto = new CSPCustomerAccessTokenRegisterResultDto();
    }

    @Override
    public boolean isInnerSdkCheck() {
        return super.isConnectionLessApiInnerSdkCheck();
    }

    @Override
    public boolean exchange() {
        CSPRepository.getInstance().writeAccessToken(mCspDto.getcAccessToken());
        mCspResultDto.setStatusCode(200);
        mCspResultDto.setResult(true);
        return true;
    }
}
