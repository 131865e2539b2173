// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): checks the call input.
package jp.cyvotec.sppay.sdk.validator;

import java.util.ArrayList;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountLimitAmountQueryDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountLimitAmountQueryResultDto;

public class CSPAccountLimitAmountQueryValidator extends CSPValidatorBase<CSPAccountLimitAmountQueryDto, CSPAccountLimitAmountQueryResultDto> {
    @Override
    public boolean validate(CSPAccountLimitAmountQueryDto commandDto, CSPAccountLimitAmountQueryResultDto resultDto) {
        ArrayList<String> argsConditionList = new ArrayList<>();
        if (!checkStringParam(commandDto.getAccountId())) argsConditionList.add("accountId");
        return isError(resultDto, argsConditionList);
    }
}
