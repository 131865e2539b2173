/*
 * Declares the abstract validator for bank-transfer account input. It leaves validate to
 * subclasses and supplies validateForTransfer, which appends the names of inputs that fail
 * checkStringParam or are null to a list the caller owns. The caller can then merge this list with
 * its own checks before deciding on an error. Which of account number, branch code, account name
 * and deposit type are required is read from the flags of the attached input-information query
 * result. A missing query result is reported as an error in its own right.
 */
package jp.cyvotec.sppay.sdk.validator;

import java.util.List;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.bankpay.CSPAccountBankPayDto;

/**
 * The type Csp account bank pay validator base.<br><br>
 *
 * 銀行振込 口座Dtoバリデータ
 */
public abstract class CSPAccountBankPayValidatorBase extends CSPValidatorBase<CSPAccountBankPayDto, CSPAccountRegisterResultDto> {

    /**
     * Subclasses decide how the names collected by validateForTransfer turn into the boolean
     * result and what is written to resultDto.
     */
    @Override
    public abstract boolean validate(CSPAccountBankPayDto commandDto, CSPAccountRegisterResultDto resultDto);

    /**
     * 銀行振込専用の入力チェック用メソッド<br><br>
     *
     * 入力エラーとなった項目名を引数のリストに追加して返却する。
     *
     * @param commandDto command dto
     * @param argsConditionList input check condition
     * @return list list
     */
    public List<String> validateForTransfer(
            CSPAccountBankPayDto commandDto,
            List<String> argsConditionList
    ) {

        // 口座種別確認
        if(! checkStringParam(commandDto.getAccountType())) {
            // Names are appended in a fixed order: accountType, bankCode, delegate, then the
            // flag-driven fields, so callers see them in that order.
            argsConditionList.add("accountType");
        }
        // 銀行口座コード
        if(! checkStringParam(
                commandDto.getBankCode()
        )) {
            argsConditionList.add("bankCode");
        }
        // 決済用情報および処理結果受け取り用コールバック
        if(commandDto.getDelegate() == null) {
            argsConditionList.add("delegate");
        }


        // Each flag is null-checked before it is unboxed, so a null flag means not required
        // instead of throwing. For example, flags true, null and false for account number, branch
        // code and account name mean only the account number is checked.
        if(commandDto.getInputInformationQueryResultDto() != null) {

            // 口座番号
            if( commandDto.getInputInformationQueryResultDto().getAccountNumFlag() != null
                    && commandDto.getInputInformationQueryResultDto().getAccountNumFlag()
                    && !checkStringParam(
                    commandDto.getAccountNum()
            )) {
                argsConditionList.add("accountNum");
            }
            // 支店コード
            if( commandDto.getInputInformationQueryResultDto().getBranchCodeFlag() != null
                    && commandDto.getInputInformationQueryResultDto().getBranchCodeFlag()
                    && !checkStringParam(
                    commandDto.getBranchCode()
            )) {
                argsConditionList.add("branchCode");
            }
            // 口座名
            if( commandDto.getInputInformationQueryResultDto().getAccountNameFlag() != null
                    && commandDto.getInputInformationQueryResultDto().getAccountNameFlag()
                    && !checkStringParam(
                    commandDto.getAccountName()
            )) {
                argsConditionList.add("accountName");
            }
            // 預金種目
            if( commandDto.getInputInformationQueryResultDto().getDepositTypeFlag() != null
                    && commandDto.getInputInformationQueryResultDto().getDepositTypeFlag()
                    && !checkStringParam(
                    commandDto.getDepositType()
            )) {
                argsConditionList.add("depositType");
            }

        } else {
            // Without a query result, none of the four flag-driven fields are checked, and only
            // this one name is added.
            argsConditionList.add("inputInformationQueryResultDto");
        }

        // The same list instance that was passed in is returned after being extended; a null list
        // would throw on the first add.
        return argsConditionList;
    }
}
