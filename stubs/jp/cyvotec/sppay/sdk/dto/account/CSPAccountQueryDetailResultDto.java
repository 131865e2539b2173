// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): account detail result.

package jp.cyvotec.sppay.sdk.dto.account;

public class CSPAccountQueryDetailResultDto extends CSPAccountResultDto {
    private String accountType = null;
    private String accountNum = null;
    private String expiryDate = null;
    private String accountLabel = null;
    private String activation = null;
    private CSPAccountDto accountMethodInfo = new CSPAccountDto();
    public String getAccountType() { return accountType; }
    public void setAccountType(String accountType) { this.accountType = accountType; }
    public String getAccountNum() { return accountNum; }
    public void setAccountNum(String accountNum) { this.accountNum = accountNum; }
    public String getExpiryDate() { return expiryDate; }
    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }
    public String getAccountLabel() { return accountLabel; }
    public void setAccountLabel(String accountLabel) { this.accountLabel = accountLabel; }
    public String getActivation() { return activation; }
    public void setActivation(String activation) { this.activation = activation; }
    /** The queried account method's details (method, type, number, label). */
    public CSPAccountDto getAccountMethodInfo() { return accountMethodInfo; }
    public void setAccountMethodInfo(CSPAccountDto accountMethodInfo) { this.accountMethodInfo = accountMethodInfo; }
}
