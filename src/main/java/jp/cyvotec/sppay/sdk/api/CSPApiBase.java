/*
 * Runs one SDK API call as a fixed pipeline. execute first has the subclass create a fresh result
 * DTO, then runs the subclass's common checks, validates the input DTO, and finally hands the API
 * key and both DTOs to the connector. Subclasses fill the protected fields in their constructors
 * and pick either the connection or the connectionless check set. Every failure path writes its
 * error into the result DTO that getResultDto returns.
 */
package jp.cyvotec.sppay.sdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import jp.cyvotec.sppay.sdk.common.CSPContextManager;
import jp.cyvotec.sppay.sdk.connector.CSPConnector;
import jp.cyvotec.sppay.sdk.constants.CSPSdkMode;
import jp.cyvotec.sppay.sdk.data.CSPRepository;
import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.dto.CSPDtoUtilities;
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;
import jp.cyvotec.sppay.sdk.validator.CSPValidator;

/**
 * API基底クラス.
 */
abstract public class CSPApiBase<I extends CSPDto, O extends CSPResultDtoBase> implements CSPApi<I, O> {

    /** 通信処理別のDTO */
    protected I mCspDto = null;

    /** 通信処理別の出力DTO */
    protected O mCspResultDto = null;

    /** コネクタ */
    protected CSPConnector mConnector = null;

    /** バリデータ */
    protected CSPValidator<I, O> mCspValidator = null;

    /** APIキー  */
    protected String mApiKey = null;

    /**
     * SDK 初期化チェック.
     * @return true:SDK初期化済み, false:SDK未初期化
     */
    private boolean isSdkInitialized() {
        // 初期化フラグ確認
        if (CSPRepository.getInstance().readApplicationId() == null || CSPRepository.getInstance().getMode() == CSPSdkMode.NONE) {
            // Initialization counts as incomplete if either the stored application ID is missing
            // or the mode is still NONE. Both must be set for this check to pass.
            return false;
        }
        return true;
    }

    /**
     * ネットワーク通信状態の確認
     * @return ネットワーク状態 true: 通信可能, false:通信不可
     */
    private boolean isNetworkReachability() {
        // コンテキストの有効性を確認
        Context context = CSPContextManager.getInstance().getContext();
        // Without a context the system service cannot be looked up, so the device is reported as
        // offline.
        if (context == null) return false;

        // ネットワーク通信状態チェック
        ConnectivityManager cm = (ConnectivityManager) CSPContextManager.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the currently active network is examined. A null result means there is no default
        // network and falls through to false.
        Network nw = cm.getActiveNetwork();

        // タイプ別ネットワーク通信対応状況の確認
        if (nw != null) {
            // The capabilities lookup can also return null, for example for a network that has
            // just disconnected. That case is treated as unreachable as well.
            NetworkCapabilities nc = cm.getNetworkCapabilities(nw);

            if (nc != null) {
                // Only Wi-Fi and cellular transports count as reachable. An active network that
                // carries only another transport, such as Ethernet, returns false.
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    // Wifi通信可
                    return true;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // モバイルネットワーク通信可
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 低バージョンのAndroid向けタイプ別ネットワーク通信対応状況の確認
     * @param cm Androidのネットワーク通信管理クラス
     * @return ネットワーク状態 true: 通信可能, false:通信不可
     */
    private boolean checkNetWorkCapabilitiesLow(ConnectivityManager cm) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                // Wifi通信可
                return true;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // モバイルネットワーク通信可
                return true;
            }
        }

        return false;
    }

    /**
     * 顧客アクセストークンの保有確認
     * @return true:アクセストークン保有, false:未保有
     */
    private boolean hasCustomerAccessToken() {
        return (CSPRepository.getInstance().readAccessToken() != null);
    }

    /**
     * SDK内部で使用する共通のチェック処理.
     * @return true:チェック成功, false:チェック失敗.
     * <pre>実装する際のルール
     * ・各API毎に必要なチェックがあれば実装する。
     * ・失敗する場合は共通のエラーメッセージDtoにエラーコードを設定後、処理を終了する
     *
     * チェック項目
     * 共通_SDK初期化済み確認
     * 共通_通信可能確認
     * 共通_アクセストークン保有確認
     * </pre>
     */
    public abstract boolean isInnerSdkCheck();

    /**
     * 結果統一フォーマットDTEの初期化.
     */
    public abstract void initResultDto();

    /**
     * コネクタの実行.
     * @return true:成功, false:失敗.
     */
    public boolean exchange() {
        // The connector receives the per-API key and both DTOs and writes the response or the
        // error into mCspResultDto. Its boolean becomes the result of execute.
        return mConnector.exchange(mApiKey, mCspDto, mCspResultDto);
    }

    /**
     * DTO のバリデーションチェック
     * @return バリデーション正常:true, バリデーションエラー：false
     */
    public boolean validateDto() {
        // The result DTO is passed along so the validator has a place to record a failure.
        return mCspValidator.validate(mCspDto, mCspResultDto);
    }

    /**
     * API実行処理
     * @return API実行正常:true, 処理失敗：false
     */
    @Override
    public final boolean execute() {

        // 結果統一フォーマットDTEの初期化.
        initResultDto();

        // 共通チェック実行
        if (!isInnerSdkCheck()) {
            // initResultDto ran first, so these checks always have a fresh, non-null result DTO to
            // write their error into. Returning here skips both validation and the connector.
            return false;
        }

        // バリデーションチェック
        if (!validateDto()) {
            // Validation runs only after the common checks pass. A request with bad input and no
            // access token therefore reports the token error.
            return false;
        }

        // 通信処理
        return exchange();
    }

    /**
     * DTO の取得
     * @return DTO
     */
    @Override
    public final I getDto() {
        // The input DTO is created once in the subclass constructor. Callers fill it through this
        // getter before execute, and its values stay in place for later calls.
        return mCspDto;
    }

    /**
     * 出力用DTOの取得.
     * @return 出力用DTO
     */
    @Override
    public final O getResultDto()  {
        // With the shown subclasses, each execute replaces this object with a new one. A reference
        // taken before a later call keeps the earlier result.
        return mCspResultDto;
    }

    /**
     * コネクタの設定.
     * @param connector コネクタ
     */
    public final void setConnector(CSPConnector connector) {

        // mConnector starts null, so this must be called before execute reaches the exchange step.
        mConnector = connector;
    }

    /**
     * 通信処理用　共通チェック（接続系）.
     * @return true 正常 , false エラー
     */
    public final boolean isConnectionApiInnerSdkCheck() {

        // SDK 初期化チェック NG の場合
        if (!isSdkInitialized()) {
            // The first failing check records its error and stops, so only one error is reported
            // per call.
            CSPDtoUtilities.setErrorSdkUnInitialized(mCspResultDto);
            return false;
        }

        // SDKのモード取得（テストモードの場合ネットワーク接続チェックは行わない）
        if (!CSPSdkMode.TEST_SDK.equals(CSPRepository.getInstance().getMode()) && !isNetworkReachability()) {
            // In TEST_SDK mode the reachability test is skipped. A test-mode call on a device with
            // no network therefore still goes on to the token check.
            CSPDtoUtilities.setErrorNetworkUnConnected(mCspResultDto);
            return false;
        }

        // アクセストークン保有チェックNG の場合
        if (!hasCustomerAccessToken()) {
            // The token is checked only for presence; any non-null stored value passes.
            CSPDtoUtilities.setErrorAccessTokenUnSet(mCspResultDto);
            return false;
        }

        return true;
    }

    /**
     * 通信処理用　共通チェック（非接続系）.
     * @return true 正常 , false エラー
     */
    public final boolean isConnectionLessApiInnerSdkCheck() {

        // SDK 初期化チェック NG の場合
        if (!isSdkInitialized()) {
            // The connectionless variant stops after the initialization check, so it needs neither
            // a network nor an access token.
            CSPDtoUtilities.setErrorSdkUnInitialized(mCspResultDto);
            return false;
        }

        return true;
    }
}
