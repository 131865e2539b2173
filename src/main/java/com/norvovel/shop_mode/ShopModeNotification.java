/*
 * Manages the single shop-mode notification: creating its channel, posting it with a tap action
 * that opens SplashActivity through a back stack, and cancelling it. Posting and cancelling share
 * NOTIFICATION_ID, so each new post replaces the one shown and cancel removes it. On API 26 and
 * later, createShopModeChannel must run before posting, because the builder targets CHANNEL_ID and
 * the system does not show notifications for a channel that does not exist.
 */
package com.norvovel.shop_mode;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.norvovel.R;
import com.norvovel.activities.SplashActivity;
import com.norvovel.utilities.Logger;

public class ShopModeNotification {

    private static final String CHANNEL_ID = "shop_mode_notification";
    private static final String CHANNEL_NAME = "ShopMode";
    /**
     * Shared by notify and cancel; changing it in only one place would leave a notification that
     * cancel no longer removes.
     */
    private static final int NOTIFICATION_ID = 1000;
    /**
     * With FLAG_UPDATE_CURRENT, reusing this code makes each post update the extras of the
     * existing pending intent instead of creating a separate one.
     */
    private static final int PENDING_INTENT_REQUEST_CODE = 1000;

    public static void createShopModeChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the notification without sound.
            int importance = NotificationManager.IMPORTANCE_LOW;
            // Creating a channel whose id already exists leaves the existing channel in place, so
            // repeated calls are harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            // Register the channel with the system.
            NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    static void notifyShopModeNotification(Context context, String title, String text) {
        Logger.d("notifyShopModeNotificaion : " + title + ", " + text);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context.getApplicationContext(), SplashActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("gu-japan://storeMode"));
        // Tags the intent with this class's simple name under the "from" key.
        intent.putExtra("from", ShopModeNotification.class.getSimpleName());

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Places the parent activities declared for SplashActivity in the manifest ahead of the
        // intent, so back navigation from the opened screen follows that hierarchy.
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(intent);

        PendingIntent pendingIntent = stackBuilder.getPendingIntent(PENDING_INTENT_REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationBuilder
                .setSmallIcon(R.drawable.popinfo_notification_icon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setContentIntent(pendingIntent);
        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    static void cancelShopModeNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
