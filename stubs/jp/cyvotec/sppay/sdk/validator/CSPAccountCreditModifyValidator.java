// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): checks the call input.
package jp.cyvotec.sppay.sdk.validator;

import java.util.ArrayList;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditDto;

public class CSPAccountCreditModifyValidator extends CSPValidatorBase<CSPAccountCreditDto, CSPAccountRegisterResultDto> {
    @Override
    public boolean validate(CSPAccountCreditDto commandDto, CSPAccountRegisterResultDto resultDto) {
        ArrayList<String> argsConditionList = new ArrayList<>();
        if (!checkStringParam(commandDto.getAccountId())) argsConditionList.add("accountId");
        if (!checkStringParam(commandDto.getAccountType())) argsConditionList.add("accountType");
        if (!checkDigits(commandDto.getAccountNum(), 14, 16)) argsConditionList.add("accountNum");
        if (!checkDigits(commandDto.getExpiryDate(), 4, 4)) argsConditionList.add("expiryDate");
        if (commandDto.getCvv() != null && !checkDigits(commandDto.getCvv(), 3, 4)) argsConditionList.add("cvv");
        if (Boolean.TRUE.equals(commandDto.getIsThreeDSecure()) && commandDto.getDelegate() == null) argsConditionList.add("delegate");
        return isError(resultDto, argsConditionList);
    }
}
