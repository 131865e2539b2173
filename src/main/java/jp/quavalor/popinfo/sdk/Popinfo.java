package jp.quavalor.popinfo.sdk;

import android.app.Application;
import android.content.Context;
import android.support.annotation.UiThread;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import jp.quavalor.popinfo.sdk.broadcast.PLocalBroadcastReceiver;
import jp.quavalor.popinfo.sdk.broadcast.ReceiverRegistry;
import jp.quavalor.popinfo.sdk.common.PopinfoSettings;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.event.EventTracker;
import jp.quavalor.popinfo.sdk.fcm.FcmMessageReceiver;
import jp.quavalor.popinfo.sdk.manager.StartupManager;
import jp.quavalor.popinfo.sdk.manager.SdkManager;

/**
 * Popinfo SDKのエントリポイントです。
 */
public final class Popinfo {

    private Popinfo() {
    }

    /**
     * SDKの初期化を行います。
     *
     * @param application Application
     */
    public static void init(Application application) {
        // SdkManager is initialized before StartupManager; keep this order when adding steps,
        // since the startup step runs against the state the first call sets up.
        SdkManager.init(application);
        StartupManager.init(application);
    }

    /**
     * SDKの機能を有効化します。
     * <ul>
     * <li>メインスレッドから呼び出す必要があります。
     * </ul>
     *
     * @param context Context
     */
    @UiThread
    public static void start(Context context) {
        // Must run on the main thread, as the @UiThread annotation declares; init is expected to
        // have run first.
        SdkManager.start(context);
    }

    /**
     * FCMから受け取ったリモート通知を処理します。
     *
     * @param context Context
     * @param message RemoteMessage
     */
    public static void fcmMessageHandler(Context context, RemoteMessage message) {
        FcmMessageReceiver.handleMessage(context, message);
    }

    /**
     * Popinfo SDKのバージョンコードを取得します。
     *
     * @return バージョンコード
     */
    public static int getVersionCode() {
        // Keep in step with getVersionName: 610 matches "6.1.0", and both must change together on
        // release.
        return 610;
    }

    /**
     * Popinfo SDKのバージョン名を取得します。
     *
     * @return バージョン名
     */
    public static String getVersionName() {
        // Formats to "6.1.0"; the digits here and the code above describe the same release.
        return String.format("%d.%d.%d", 6, 1, 0);
    }

    /**
     * Popinfoに登録されているアプリユーザーIDを取得します。
     *
     * @param context Context
     * @return ユーザーID
     */
    public static String getUserId(Context context) {
        return SdkManager.getUserId(context);
    }

    /**
     * Popinfoが登録しているトークンを取得します。
     *
     * @param context Context
     * @return トークン
     */
    public static String getToken(Context context) {
        return PopinfoSettings.getToken(context);
    }

    /**
     * Popinfoで使用しているIDを取得します。
     *
     * @param context Context
     * @return Popinfo で使用しているID
     */
    public static String getPopinfoId(Context context) {
        return PopinfoSettings.getPopinfoId(context);
    }

    /**
     * PopinfoにFCMのトークンをセットします。
     *
     * @param context Context
     * @param token   FCMから取得したトークン
     */
    public static void setToken(Context context, String token) {
        SdkManager.setToken(context, token);
    }

    /**
     * ローカルブロードキャストの受信設定をします。popinfo-sdkはPopinfoLocalBroadcastReceiverを通じて情報の受け渡しを行います。
     *
     * @param context Context Broadcast受信用に使用されます。
     * @param receiver Broadcast受信用Receiverです。
     */
    public static void registerReceiver(Context context, PLocalBroadcastReceiver receiver) {
        // Registration goes through a single shared ReceiverRegistry instance, so a later call
        // replaces or adds to what that registry already holds.
        ReceiverRegistry.getInstance().register(context, receiver);
    }

    /**
     * ローカルブロードキャストの受信登録解除をします。
     *
     * @param context Context Broadcast用に使用されます。
     */
    public static void unregisterReceiver(Context context) {
        ReceiverRegistry.getInstance().unregister(context);
    }

    /**
     * イベントを送信します。
     *
     * @param context Context コンテキスト
     * @param eventName イベント名
     * @param itemList イベント項目の一覧
     * @return 結果
     */
    public static boolean trackEvent(Context context, String eventName, List<PopinfoEventItem> itemList) {
        // Returns whatever EventTracker reports; a false result is passed straight to the caller.
        return EventTracker.trackEvent(context, eventName, itemList);
    }
}
