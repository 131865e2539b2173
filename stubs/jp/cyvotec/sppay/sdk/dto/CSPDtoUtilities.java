// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): writes the SDK error codes into a result DTO.
package jp.cyvotec.sppay.sdk.dto;

public final class CSPDtoUtilities {
    private CSPDtoUtilities() {}

    private static void setError(CSPResultDtoBase dto, int statusCode, String developmentMessage, String errorMessage, String moreInfo) {
        if (dto == null) return;
        dto.setResult(false);
        dto.setStatusCode(statusCode);
        dto.setDevelopmentMessage(developmentMessage);
        dto.setErrorMessage(errorMessage);
        dto.setMoreInfo(moreInfo);
    }

    public static void setErrorSdkUnInitialized(CSPResultDtoBase dto) { setError(dto, 9001, "SDK is not initialized", "SDKが初期化されていません。", null); }
    public static void setErrorNetworkUnConnected(CSPResultDtoBase dto) { setError(dto, 9002, "Network is not connected", "ネットワークに接続されていません。", null); }
    public static void setErrorAccessTokenUnSet(CSPResultDtoBase dto) { setError(dto, 9003, "Customer access token is not set", "アクセストークンが設定されていません。", null); }
    public static void setErrorInvalidParameter(CSPResultDtoBase dto, java.util.List<String> names) { setError(dto, 400, "Invalid parameter", "入力内容に誤りがあります。", String.join(",", names)); }
    public static void setErrorResponseInvalidParameter(CSPResultDtoBase dto, String name) { setError(dto, 9004, "Invalid response parameter", "応答が不正です。", name); }
    public static void setErrorInternalError(CSPResultDtoBase dto, String os, String where, String message) { setError(dto, 9005, os + ":" + where, message, null); }
    public static void setErrorWebViewCanceled(CSPResultDtoBase dto) { setError(dto, 9006, "WebView canceled", "キャンセルされました。", null); }
    public static void setErrorWebViewError(CSPResultDtoBase dto, String os, String code, String description) { setError(dto, 9007, os + ":" + code, description, null); }
}
