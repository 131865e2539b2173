/*
 * Declares the abstract validator for instant account registration, with two list-building checks
 * that subclasses call from their own validate. Both append the names of failing inputs to a list
 * the caller supplies and return that same list. validateForTransfer always requires account type,
 * bank code and a delegate; the other four fields are required only when the attached query result
 * flags them as true. validateForWithoutTransfer ignores the delegate and the query result and
 * requires all six bank fields unconditionally. A subclass picks which method applies and turns
 * the resulting names into its boolean result.
 */
package jp.cyvotec.sppay.sdk.validator;

import java.util.List;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantDto;

/**
 * The type Csp account instant validator base.<br><br>
 *
 * Instant Input Data Validator<br><br>
 *
 * インスタントコマンド入力チェッククラス
 */
public abstract class CSPAccountInstantValidatorBase extends CSPValidatorBase<CSPAccountInstantDto, CSPAccountRegisterResultDto> {

    /**
     * Subclasses choose between the transfer and no-transfer checks and decide how the collected
     * names set resultDto.
     */
    @Override
    public abstract boolean validate(CSPAccountInstantDto commandDto, CSPAccountRegisterResultDto resultDto);

    /**
     * 振込ありの場合の入力チェック.
     *
     * @param commandDto the command dto 口座情報DTO
     * @param argsConditionList the check condition  返却用
     * @return the check condition
     */
    public List<String> validateForTransfer(
            CSPAccountInstantDto commandDto,
            List<String> argsConditionList
    ) {

        // 口座種別確認
        if(! checkStringParam(commandDto.getAccountType())) {
            // Names are appended in a fixed order: accountType, bankCode, delegate, then the
            // flag-driven fields.
            argsConditionList.add("accountType");
        }
        // 銀行口座コード
        if(! checkStringParam(commandDto.getBankCode())) {
            argsConditionList.add("bankCode");
        }
        // 決済用情報および処理結果受け取り用コールバック
        if(commandDto.getDelegate() == null) {
            // Only this transfer variant requires a delegate; the no-transfer check never looks at
            // it.
            argsConditionList.add("delegate");
        }


        // Flags are null-checked before unboxing, so a null or false flag leaves that field
        // unchecked. With every flag true, all four fields are checked, and the result matches the
        // no-transfer check plus delegate.
        if(commandDto.getInputInformationQueryResultDto() != null) {

            // 口座番号
            if( commandDto.getInputInformationQueryResultDto().getAccountNumFlag() != null
                    && commandDto.getInputInformationQueryResultDto().getAccountNumFlag()
                    && !checkStringParam(commandDto.getAccountNum())) {
                argsConditionList.add("accountNum");
            }
            // 支店コード
            if( commandDto.getInputInformationQueryResultDto().getBranchCodeFlag() != null
                    && commandDto.getInputInformationQueryResultDto().getBranchCodeFlag()
                    && !checkStringParam(commandDto.getBranchCode())) {
                argsConditionList.add("branchCode");
            }
            // 口座名
            if( commandDto.getInputInformationQueryResultDto().getAccountNameFlag() != null
                    && commandDto.getInputInformationQueryResultDto().getAccountNameFlag()
                    && !checkStringParam(commandDto.getAccountName())) {
                argsConditionList.add("accountName");
            }
            // 預金種目
            if( commandDto.getInputInformationQueryResultDto().getDepositTypeFlag() != null
                    && commandDto.getInputInformationQueryResultDto().getDepositTypeFlag()
                    && !checkStringParam(commandDto.getDepositType())) {
                argsConditionList.add("depositType");
            }

        } else {
            // When the query result is absent, the four conditional fields are skipped entirely,
            // and only this name is reported.
            argsConditionList.add("inputInformationQueryResultDto");
        }

        // Returns the caller's own list, now extended, rather than a copy.
        return argsConditionList;
    }

    /**
     * 振込なしの場合の入力チェック.
     *
     * @param commandDto the command dto
     * @param argsConditionList the check condition
     * @return the check condition
     */
    public List<String> validateForWithoutTransfer(
            CSPAccountInstantDto commandDto,
            List<String> argsConditionList
        ) {

        // 口座種別確認
        if(! checkStringParam(commandDto.getAccountType())) {
            // All six fields are required here regardless of any query result, so a missing query
            // result is never reported by this variant.
            argsConditionList.add("accountType");
        }
        // 銀行コード
        if(! checkStringParam(commandDto.getBankCode())) {
            argsConditionList.add("bankCode");
        }
        // 口座番号
        if(! checkStringParam(commandDto.getAccountNum())) {
            // The order of names differs from the transfer variant: depositType is added before
            // accountName here.
            argsConditionList.add("accountNum");
        }
        // 支店コード
        if(! checkStringParam(commandDto.getBranchCode())) {
            argsConditionList.add("branchCode");
        }
        // 預金種目
        if(! checkStringParam(commandDto.getDepositType())) {
            argsConditionList.add("depositType");
        }
        // 口座名
        if(! checkStringParam(commandDto.getAccountName())) {
            argsConditionList.add("accountName");
        }

        // An empty returned list means every field passed; passing a null list throws on the first
        // failing field.
        return argsConditionList;
    }
}
