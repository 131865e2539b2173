// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): checks the call input.
package jp.cyvotec.sppay.sdk.validator;

import java.util.ArrayList;
import jp.cyvotec.sppay.sdk.dto.account.token.CSPAccountOTATokenRequestDto;
import jp.cyvotec.sppay.sdk.dto.account.token.CSPAccountOTATokenRequestResultDto;

public class CSPAccountOTATokenRequestValidator extends CSPValidatorBase<CSPAccountOTATokenRequestDto, CSPAccountOTATokenRequestResultDto> {
    @Override
    public boolean validate(CSPAccountOTATokenRequestDto commandDto, CSPAccountOTATokenRequestResultDto resultDto) {
        ArrayList<String> argsConditionList = new ArrayList<>();
        if (!checkStringParam(commandDto.getAccountMethod())) argsConditionList.add("accountMethod");
        return isError(resultDto, argsConditionList);
    }
}
