// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): the call behind the API interface.
package jp.cyvotec.sppay.sdk.api.initialize;

import jp.cyvotec.sppay.sdk.api.CSPApiBase;
import jp.cyvotec.sppay.sdk.dto.initialize.CSPSdkInitializeDto;
import jp.cyvotec.sppay.sdk.dto.initialize.CSPSdkInitializeResultDto;
import jp.cyvotec.sppay.sdk.data.CSPRepository;
import jp.cyvotec.sppay.sdk.common.CSPContextManager;
import jp.cyvotec.sppay.sdk.validator.CSPSdkInitializeValidator;

public class CSPSdkInitializeImpl extends CSPApiBase<CSPSdkInitializeDto, CSPSdkInitializeResultDto> implements CSPSdkInitialize {
    public CSPSdkInitializeImpl() {
        mCspDto = new CSPSdkInitializeDto();
        mCspValidator = new CSPSdkInitializeValidator();
        mApiKey = "CSPSdkInitialize";
    }

    @Override
    public void initResultDto() {
        mCspResultDto = new CSPSdkInitializeResultDto();
    }

    @Override
    public boolean isInnerSdkCheck() {
        return true;
    }

    @Override
    public boolean exchange() {
        CSPRepository.getInstance().setMode(mCspDto.getMode());
        CSPRepository.getInstance().writeApplicationId(mCspDto.getApplicationId() != null ? mCspDto.getApplicationId() : "app");
        if (mCspDto.getApplicationContext() != null) {
            CSPContextManager.getInstance().setContext(mCspDto.getApplicationContext().getApplicationContext());
        }
        mCspResultDto.setStatusCode(200);
        mCspResultDto.setResult(true);
        return true;
    }
}
