// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): account registration result.

package jp.cyvotec.sppay.sdk.dto.account;

public class CSPAccountRegisterResultDto extends CSPAccountResultDto {
    private String financeURL = null;
    private String method = null;
    private String passingData = null;
    private String sessionInfo = null;
    private String accountNum = null;
    private String limitType = null;
    private String branchCode = null;
    private String bankCode = null;
    private String depositType = null;
    private String optionalData1 = null;
    private String optionalData2 = null;
    public String getFinanceURL() { return financeURL; }
    public void setFinanceURL(String financeURL) { this.financeURL = financeURL; }
    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public String getPassingData() { return passingData; }
    public void setPassingData(String passingData) { this.passingData = passingData; }
    public String getSessionInfo() { return sessionInfo; }
    public void setSessionInfo(String sessionInfo) { this.sessionInfo = sessionInfo; }
    public String getAccountNum() { return accountNum; }
    public void setAccountNum(String accountNum) { this.accountNum = accountNum; }
    public String getLimitType() { return limitType; }
    public void setLimitType(String limitType) { this.limitType = limitType; }
    public String getBranchCode() { return branchCode; }
    public void setBranchCode(String branchCode) { this.branchCode = branchCode; }
    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
    public String getDepositType() { return depositType; }
    public void setDepositType(String depositType) { this.depositType = depositType; }
    public String getOptionalData1() { return optionalData1; }
    public void setOptionalData1(String optionalData1) { this.optionalData1 = optionalData1; }
    public String getOptionalData2() { return optionalData2; }
    public void setOptionalData2(String optionalData2) { this.optionalData2 = optionalData2; }
}
