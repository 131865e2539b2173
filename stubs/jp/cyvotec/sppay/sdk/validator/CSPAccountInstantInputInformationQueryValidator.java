// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): checks the call input.
package jp.cyvotec.sppay.sdk.validator;

import java.util.ArrayList;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryDto;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto;

public class CSPAccountInstantInputInformationQueryValidator extends CSPValidatorBase<CSPAccountInstantInputInformationQueryDto, CSPAccountInstantInputInformationQueryResultDto> {
    @Override
    public boolean validate(CSPAccountInstantInputInformationQueryDto commandDto, CSPAccountInstantInputInformationQueryResultDto resultDto) {
        ArrayList<String> argsConditionList = new ArrayList<>();
        if (!checkStringParam(commandDto.getBankCode())) argsConditionList.add("bankCode");
        return isError(resultDto, argsConditionList);
    }
}
