// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.manager.MessageFetcher (vendor SDK, not served): there is no
// popinfo server to fetch from; the fetch answers with the messages already delivered and stored.
package jp.quavalor.popinfo.sdk.manager;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.quavalor.popinfo.sdk.PopinfoUtils;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

public class MessageFetcher {
    public static List<PopinfoMessage> fetch(Context context, String source) {
        List<PopinfoMessage> messages = new ArrayList<>();
        Cursor c = PopinfoUtils.getPopinfoMessageCursor(context);
        if (c == null) {
            return messages;
        }
        try {
            while (c.moveToNext()) {
                messages.add(PopinfoUtils.toMessage(c));
            }
        } finally {
            c.close();
        }
        return messages;
    }
}
