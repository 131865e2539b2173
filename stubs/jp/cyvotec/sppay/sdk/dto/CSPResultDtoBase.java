// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): the common
// result fields every SDK call fills in.
package jp.cyvotec.sppay.sdk.dto;

public class CSPResultDtoBase {
    private boolean result = false;
    private Integer statusCode = null;
    private String developmentMessage = null;
    private String errorMessage = null;
    private String moreInfo = null;
    private String merchantId = null;
    private String merchantUserId = null;
    private String processingDate = null;
    private String transactionId = null;

    public boolean getResult() { return result; }
    public void setResult(boolean result) { this.result = result; }
    public Integer getStatusCode() { return statusCode; }
    public void setStatusCode(Integer statusCode) { this.statusCode = statusCode; }
    public String getDevelopmentMessage() { return developmentMessage; }
    public void setDevelopmentMessage(String developmentMessage) { this.developmentMessage = developmentMessage; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public String getMoreInfo() { return moreInfo; }
    public void setMoreInfo(String moreInfo) { this.moreInfo = moreInfo; }
    public String getMerchantId() { return merchantId; }
    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
    public String getMerchantUserId() { return merchantUserId; }
    public void setMerchantUserId(String merchantUserId) { this.merchantUserId = merchantUserId; }
    public String getProcessingDate() { return processingDate; }
    public void setProcessingDate(String processingDate) { this.processingDate = processingDate; }
    public String getTransactionId() { return transactionId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
}
