package start;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The start's hand-in of the Play Store (stubs/playcore): under the setting app.update, the update manager Play Core's
 * factory makes for the app is the store's offer.
 */
@Implements(value = AppUpdateManagerFactory.class, isInAndroidSdk = false)
public class StorePlayCore {
    @Implementation
    public static AppUpdateManager create(Context context) {
        return playcore.PlayStore.appUpdateManager(context);
    }
}
