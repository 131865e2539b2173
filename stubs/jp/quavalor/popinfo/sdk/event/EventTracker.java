// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.event.EventTracker (vendor SDK, not served):
// events are not sent anywhere; each one is logged.
package jp.quavalor.popinfo.sdk.event;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.List;

import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;

public class EventTracker {
    private static final String TAG = "PopinfoEvent";

    /** properties: the JSON text built by buildProperty/buildProperties, or null. */
    public static boolean trackEvent(Context context, String eventName, Object properties) {
        Log.d(TAG, eventName + " " + properties);
        return true;
    }

    public static boolean trackEvent(Context context, String eventName, List<PopinfoEventItem> items) {
        return trackEvent(context, eventName, (Object) buildProperties(items));
    }

    public static String buildProperty(String key, String value) {
        JSONObject o = new JSONObject();
        try {
            o.put(key, value);
        } catch (Exception ignored) {
        }
        return o.toString();
    }

    public static String buildProperties(List<PopinfoEventItem> items) {
        JSONObject o = new JSONObject();
        if (items != null) {
            for (PopinfoEventItem item : items) {
                try {
                    o.put(item.getKey(), item.getValue());
                } catch (Exception ignored) {
                }
            }
        }
        return o.toString();
    }
}
