// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): checks the call input.
package jp.cyvotec.sppay.sdk.validator;

import java.util.ArrayList;
import jp.cyvotec.sppay.sdk.dto.others.CSPOthersOptionalAccountInformationQueryDto;
import jp.cyvotec.sppay.sdk.dto.others.CSPOthersOptionalAccountInformationQueryResultDto;

public class CSPOthersOptionalAccountInformationQueryValidator extends CSPValidatorBase<CSPOthersOptionalAccountInformationQueryDto, CSPOthersOptionalAccountInformationQueryResultDto> {
    @Override
    public boolean validate(CSPOthersOptionalAccountInformationQueryDto commandDto, CSPOthersOptionalAccountInformationQueryResultDto resultDto) {
        ArrayList<String> argsConditionList = new ArrayList<>();
        if (!checkStringParam(commandDto.getAccountId())) argsConditionList.add("accountId");
        return isError(resultDto, argsConditionList);
    }
}
