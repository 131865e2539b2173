// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): checks the call input.
package jp.cyvotec.sppay.sdk.validator;

import java.util.ArrayList;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountQueryListResultDto;

public class CSPAccountQueryListValidator extends CSPValidatorBase<CSPAccountDto, CSPAccountQueryListResultDto> {
    @Override
    public boolean validate(CSPAccountDto commandDto, CSPAccountQueryListResultDto resultDto) {
        ArrayList<String> argsConditionList = new ArrayList<>();

        return isError(resultDto, argsConditionList);
    }
}
