// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): checks the call input.
package jp.cyvotec.sppay.sdk.validator;

import java.util.ArrayList;
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterDto;
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterResultDto;

public class CSPCustomerAccessTokenRegisterValidator extends CSPValidatorBase<CSPCustomerAccessTokenRegisterDto, CSPCustomerAccessTokenRegisterResultDto> {
    @Override
    public boolean validate(CSPCustomerAccessTokenRegisterDto commandDto, CSPCustomerAccessTokenRegisterResultDto resultDto) {
        ArrayList<String> argsConditionList = new ArrayList<>();
        if (!checkStringParam(commandDto.getcAccessToken())) argsConditionList.add("cAccessToken");
        return isError(resultDto, argsConditionList);
    }
}
