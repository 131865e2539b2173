// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.PopinfoUtils (vendor SDK, not served): reads the stored messages.
package jp.quavalor.popinfo.sdk;

import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;

import jp.quavalor.popinfo.sdk.common.MessageUris;

public class PopinfoUtils {
    /** All stored messages, newest first. */
    public static Cursor getPopinfoMessageCursor(Context context) {
        return context.getContentResolver().query(MessageUris.getContentUri(context), null, null, null, "sent DESC");
    }

    /** A message's icon comes from the popinfo server, which can't be had: the view keeps its own image. */
    public static void setIcon(Context context, ImageView iconView, String iconUrl) {
    }
}
