// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): shared checks of the validators.
package jp.cyvotec.sppay.sdk.validator;

import java.util.List;

import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.dto.CSPDtoUtilities;
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;

public abstract class CSPValidatorBase<I extends CSPDto, O extends CSPResultDtoBase> implements CSPValidator<I, O> {

    public boolean checkStringParam(String value) {
        return value != null && !value.isEmpty();
    }

    public boolean checkDigits(String value, int min, int max) {
        return value != null && value.length() >= min && value.length() <= max && value.matches("[0-9]+");
    }

    /** @return true when nothing is wrong; otherwise the result DTO names the wrong arguments. */
    public boolean isError(O resultDto, List<String> argsConditionList) {
        if (argsConditionList.isEmpty()) {
            return true;
        }
        CSPDtoUtilities.setErrorInvalidParameter(resultDto, argsConditionList);
        return false;
    }
}
