// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.PopinfoUiUtils (vendor SDK, not served): notification and screen
// helpers of the SDK's message screens.
package jp.quavalor.popinfo.sdk;

import android.os.Build;

import android.provider.Settings;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.common.PLog;

public class PopinfoUiUtils {
    public static void clearNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    public static void goToMainActivity(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /** Opens the settings screen named by the string resource popinfo_class_settings. */
    public static void showPopinfoSettings(Context context) {
        Intent intent;
        try {
            intent = new Intent(context, Class.forName(ConfigReader.getConfigValue(context, "popinfo_class_settings")));
        } catch (ClassNotFoundException e) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Removes the notification of that message (FcmMessageReceiver notifies under the message id). */
    public static void clearNotification(Context context, long messageId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel((int) messageId);
        }
    }

    /** Opens the configured message view (string resource popinfo_class_messageview) on that message. */
    public static void showMessageView(Context context, long messageId) {
        Intent intent;
        try {
            intent = new Intent(context, Class.forName(ConfigReader.getConfigValue(context, "popinfo_class_messageview")));
        } catch (ClassNotFoundException e) {
            return;
        }
        intent.putExtra("id", String.valueOf(messageId));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The segment form is a page of the popinfo server, which can't be had: nothing opens. */
    public static void showSegmentSettings(Context context) {
        PLog.d("<PopinfoUiUtils> segment settings need the popinfo server");
    }

    /** Opens the system settings of the SDK's notification channel. */
    public static void showChannelNotificationSettings(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, jp.quavalor.popinfo.sdk.manager.ChannelHelper.getChannelId(context));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
