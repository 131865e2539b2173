// Stand-in for the consent SDK's UI display reason (com.lansano.otpublishers.headless.Public.OTUIDisplayReason,
// renamed OneTrust headless SDK, not served): a response code and its message.
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
    private final int responseCode;
    private final String responseMessage;

    public OTUIDisplayReason(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() { return responseCode; }

    public String getResponseMessage() { return responseMessage; }

    public static String getResponseMessage(int responseCode) {
        return "display reason " + responseCode;
    }
}
