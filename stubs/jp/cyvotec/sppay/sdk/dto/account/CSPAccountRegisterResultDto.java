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
}
