// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.PopinfoUtils (vendor SDK, not served): reads the stored messages.
package jp.quavalor.popinfo.sdk;

import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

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

    /** The stored message with that id, or null. */
    public static PopinfoMessage getPopinfoMessage(Context context, long id) {
        Cursor c = context.getContentResolver().query(MessageUris.getContentUri(context), null, "_id = ?",
                new String[]{String.valueOf(id)}, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? toMessage(c) : null;
        } finally {
            c.close();
        }
    }

    /** The message at the cursor's row. */
    public static PopinfoMessage toMessage(Cursor c) {
        PopinfoMessage m = new PopinfoMessage();
        m.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        m.icon = c.getString(c.getColumnIndexOrThrow("icon"));
        m.shop = c.getString(c.getColumnIndexOrThrow("shop"));
        m.title = c.getString(c.getColumnIndexOrThrow("title"));
        m.contentType = c.getString(c.getColumnIndexOrThrow("content_type"));
        m.content = c.getString(c.getColumnIndexOrThrow("content"));
        m.url = c.getString(c.getColumnIndexOrThrow("url"));
        m.sentTime = c.getLong(c.getColumnIndexOrThrow("sent"));
        m.read = c.getInt(c.getColumnIndexOrThrow("read")) != 0;
        return m;
    }
}
