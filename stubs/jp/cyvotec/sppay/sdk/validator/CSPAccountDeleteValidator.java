// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): checks the call input.
package jp.cyvotec.sppay.sdk.validator;

import java.util.ArrayList;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountResultDto;

public class CSPAccountDeleteValidator extends CSPValidatorBase<CSPAccountDto, CSPAccountResultDto> {
    @Override
    public boolean validate(CSPAccountDto commandDto, CSPAccountResultDto resultDto) {
        ArrayList<String> argsConditionList = new ArrayList<>();
        if (!checkStringParam(commandDto.getAccountMethod())) argsConditionList.add("accountMethod");
        return isError(resultDto, argsConditionList);
    }
}
