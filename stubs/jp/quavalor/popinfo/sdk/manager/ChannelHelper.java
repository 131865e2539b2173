// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.manager.ChannelHelper (vendor SDK, not served): the
// notification channel the SDK's messages are posted on (fcm.FcmMessageReceiver's).
package jp.quavalor.popinfo.sdk.manager;

import android.content.Context;

import jp.quavalor.popinfo.sdk.fcm.FcmMessageReceiver;

public class ChannelHelper {
    public static String getChannelId(Context context) {
        return FcmMessageReceiver.CHANNEL_ID;
    }
}
