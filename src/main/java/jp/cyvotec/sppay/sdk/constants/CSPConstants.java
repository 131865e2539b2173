/*
 * Holds the SDK version string, the public error codes and a lookup from each failure code to its
 * Japanese message. The messages are private and reachable only through errorMap, which the static
 * block fills once when the class is first loaded.
 */
package jp.cyvotec.sppay.sdk.constants;

import java.util.concurrent.ConcurrentHashMap;

/** SDK共通定数クラス */
public final class CSPConstants {

    /** SDKバージョン */
    public static final String SDK_VERSION = "1.4.5";

    /** エラーコード 成功 */
    public static final String E_CODE_SUCCESS = "E200001";
    /** エラーコード 金融機関Web画面キャンセル */
    public static final String E_CODE_FINANCE_WEB_CANCEL = "E200002";
    /** エラーコード SDK未初期化 */
    public static final String E_CODE_SDK_UNINITIALIZED = "E200003";
    /** エラーコード ネットワーク未接続 */
    public static final String E_CODE_NETWORK_UNCONNECTED = "E200004";
    /** エラーコード アクセストークン未設定 */
    public static final String E_CODE_ACCESS_TOKEN_UNSET = "E200005";
    /** エラーコード パラメータエラー */
    public static final String E_CODE_PARAMETER_ERROR = "E200006";
    /** エラーコード 接続エラー */
    public static final String E_CODE_CONNECTION_FAILED = "E200007";
    /** エラーコード 接続タイムアウト */
    public static final String E_CODE_NETWORK_TIMEOUT = "E200008";
    /** エラーコード レスポンスパラメータ不正 */
    public static final String E_CODE_RESPONSE_INVALID_PARAMETER = "E200009";
    /** エラーコード WebView表示エラー */
    public static final String E_CODE_WEB_VIEW_ERROR = "E200010";
    /** エラーコード WebView表示ユーザキャンセル */
    public static final String E_CODE_WEB_VIEW_CANCELED = "E200011";
    /** エラーコード 内部処理エラー */
    public static final String E_CODE_INTERNAL_ERROR = "E200099";

    /** エラーメッセージ 金融機関Web画面キャンセル */
    private static final String E_MSG_FINANCE_WEB_CANCEL = "金融機関Webページでキャンセルが選択されました";
    /** エラーメッセージ SDK未初期化 */
    private static final String E_MSG_SDK_UNINITIALIZED = "SDKが初期化されていません";
    /** エラーメッセージ ネットワーク未接続 */
    private static final String E_MSG_NETWORK_UNCONNECTED = "端末がインターネットに接続されていません";
    /** エラーメッセージ アクセストークン未設定 */
    private static final String E_MSG_ACCESS_TOKEN_UNSET = "会員用アクセストークンが設定されていません";
    /** エラーメッセージ パラメータチェックエラー */
    private static final String E_MSG_PARAMETER_ERROR = "パラメータチェックでエラーが発生しました。対象パラメータ:[%s]";
    /** エラーメッセージ 接続エラー */
    private static final String E_MSG_CONNECTION_FAILED = "センタとの接続でエラーが発生しました";
    /** エラーメッセージ 接続タイムアウト */
    private static final String E_MSG_NETWORK_TIMEOUT = "センタとの接続でタイムアウトが発生しました";
    /** エラーメッセージ レスポンスパラメータ不正 */
    private static final String E_MSG_RESPONSE_INVALID_PARAMETER = "センタからのレスポンスパラメータエラーが発生しました。対象パラメータ:[%s]";
    /** エラーメッセージ WebView表示エラー */
    private static final String E_MSG_WEB_VIEW_ERROR = "Web画面表示中にエラーが発生しました。[%s]:[%s]:[%s]";
    /** エラーメッセージ WebView表示ユーザキャンセル */
    private static final String E_MSG_WEB_VIEW_CANCELED = "Web画面表示がユーザ操作によりキャンセルされました";
    /** エラーメッセージ 内部処理エラー */
    private static final String E_MSG_INTERNAL_ERROR = "内部処理中にエラーが発生しました。[%s]:[%s]:[%s]";

    /** エラーメッセージ Map */
    public static ConcurrentHashMap<String, String> errorMap;

    static {

        /* エラーメッセージの初期設定 */
        errorMap = new ConcurrentHashMap<>();
        // The success code is not registered, so errorMap.get(E_CODE_SUCCESS) returns null, while
        // each of the other eleven codes maps to one message. ConcurrentHashMap rejects null keys
        // and values, so every constant put here must be non-null.
        errorMap.put(E_CODE_FINANCE_WEB_CANCEL, E_MSG_FINANCE_WEB_CANCEL);
        errorMap.put(E_CODE_SDK_UNINITIALIZED, E_MSG_SDK_UNINITIALIZED);
        errorMap.put(E_CODE_NETWORK_UNCONNECTED, E_MSG_NETWORK_UNCONNECTED);
        errorMap.put(E_CODE_ACCESS_TOKEN_UNSET, E_MSG_ACCESS_TOKEN_UNSET);
        // This message contains one %s for the parameter name and must go through String.format.
        // For example, formatting it with "amount" ends the text in 対象パラメータ:[amount].
        errorMap.put(E_CODE_PARAMETER_ERROR, E_MSG_PARAMETER_ERROR);
        errorMap.put(E_CODE_CONNECTION_FAILED, E_MSG_CONNECTION_FAILED);
        errorMap.put(E_CODE_NETWORK_TIMEOUT, E_MSG_NETWORK_TIMEOUT);
        // Like the parameter error, this message needs one String.format argument naming the
        // offending response parameter.
        errorMap.put(E_CODE_RESPONSE_INVALID_PARAMETER, E_MSG_RESPONSE_INVALID_PARAMETER);
        // The WebView error and internal error messages each take three %s arguments. Passing
        // fewer makes String.format throw MissingFormatArgumentException.
        errorMap.put(E_CODE_WEB_VIEW_ERROR, E_MSG_WEB_VIEW_ERROR);
        errorMap.put(E_CODE_WEB_VIEW_CANCELED, E_MSG_WEB_VIEW_CANCELED);
        errorMap.put(E_CODE_INTERNAL_ERROR, E_MSG_INTERNAL_ERROR);
    }
}
