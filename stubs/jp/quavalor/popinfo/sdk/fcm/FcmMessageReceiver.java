// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.fcm.FcmMessageReceiver (vendor SDK, not served): a delivered
// popinfo message (its data payload: id, title, content, url, sent, ...) is stored in the SDK's message
// table (PopinfoMessageProvider), shown as a notification that opens the configured message view
// (string resource popinfo_class_messageview), and the list screens are told to refresh.
package jp.quavalor.popinfo.sdk.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jp.quavalor.popinfo.sdk.PopinfoMessageProvider;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseList;
import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.common.MessageUris;
import jp.quavalor.popinfo.sdk.common.PLog;

public class FcmMessageReceiver {
    public static final String CHANNEL_ID = "popinfo";
    private static final String[] COLUMNS = {"type", "shop", "icon", "title", "content_type", "content", "url", "category"};

    public static void handleMessage(Context context, RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (TextUtils.isEmpty(data.get("title"))) {
            PLog.d("<FcmMessageReceiver> not a popinfo message");
            return;
        }
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(data.get("id"))) {
            values.put("_id", Long.parseLong(data.get("id")));
        }
        for (String column : COLUMNS) {
            values.put(column, data.containsKey(column) ? data.get(column) : "");
        }
        values.put("test", 0);
        values.put("read", 0);
        String sent = data.get("sent");
        values.put("sent", !TextUtils.isEmpty(sent) ? Long.parseLong(sent) : System.currentTimeMillis());
        Uri row = context.getContentResolver().insert(MessageUris.getContentUri(context), values);
        PopinfoMessageProvider.limitMessages(context);

        notify(context, Long.parseLong(row.getLastPathSegment()), data.get("title"), data.get("content"));
        context.sendBroadcast(new Intent(PopinfoBaseList.UPDATE).setPackage(context.getPackageName()));
    }

    private static void notify(Context context, long id, String title, String content) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Intent open;
        try {
            open = new Intent(context, Class.forName(ConfigReader.getConfigValue(context, "popinfo_class_messageview")));
        } catch (ClassNotFoundException e) {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (open == null) {
            return;
        }
        open.putExtra("id", String.valueOf(id));
        PendingIntent pi = PendingIntent.getActivity(context, (int) id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "popinfo", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        nm.notify((int) id, builder.setSmallIcon(icon).setContentTitle(title).setContentText(content)
                .setContentIntent(pi).setAutoCancel(true).build());
    }
}
