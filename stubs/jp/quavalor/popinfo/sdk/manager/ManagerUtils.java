// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.manager.ManagerUtils (vendor SDK, not served): whether the
// device's notification policy keeps heads-up notifications from staying on screen.
package jp.quavalor.popinfo.sdk.manager;

import android.app.NotificationManager;
import android.content.Context;

public class ManagerUtils {
    public static boolean isHeadsUpRestricted(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm == null || !nm.areNotificationsEnabled();
    }
}
