// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): checks the call input.
package jp.cyvotec.sppay.sdk.validator;

import java.util.ArrayList;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.bankpay.CSPAccountBankPayDto;

public class CSPAccountBankPayRegisterValidator extends CSPAccountBankPayValidatorBase {
    @Override
    public boolean validate(CSPAccountBankPayDto commandDto, CSPAccountRegisterResultDto resultDto) {
        ArrayList<String> argsConditionList = new ArrayList<>();
        validateForTransfer(commandDto, argsConditionList);
        return isError(resultDto, argsConditionList);
    }
}
