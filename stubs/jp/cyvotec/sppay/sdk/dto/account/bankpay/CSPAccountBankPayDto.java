// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): bank-pay account input.

package jp.cyvotec.sppay.sdk.dto.account.bankpay;

import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto;
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayDelegate;

public class CSPAccountBankPayDto extends CSPAccountDto {
    private String bankCode = null;
    private String branchCode = null;
    private String accountName = null;
    private String depositType = null;
    private CSPAccountInstantInputInformationQueryResultDto inputInformationQueryResultDto = null;
    private CSPAccountBankPayDelegate delegate = null;
    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
    public String getBranchCode() { return branchCode; }
    public void setBranchCode(String branchCode) { this.branchCode = branchCode; }
    public String getAccountName() { return accountName; }
    public void setAccountName(String accountName) { this.accountName = accountName; }
    public String getDepositType() { return depositType; }
    public void setDepositType(String depositType) { this.depositType = depositType; }
    public CSPAccountInstantInputInformationQueryResultDto getInputInformationQueryResultDto() { return inputInformationQueryResultDto; }
    public void setInputInformationQueryResultDto(CSPAccountInstantInputInformationQueryResultDto inputInformationQueryResultDto) { this.inputInformationQueryResultDto = inputInformationQueryResultDto; }
    public CSPAccountBankPayDelegate getDelegate() { return delegate; }
    public void setDelegate(CSPAccountBankPayDelegate delegate) { this.delegate = delegate; }
}
