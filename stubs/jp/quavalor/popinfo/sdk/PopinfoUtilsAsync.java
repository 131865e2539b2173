// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.PopinfoUtilsAsync (vendor SDK, not served): a stored message's URL.
package jp.quavalor.popinfo.sdk;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;

import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;
import jp.quavalor.popinfo.sdk.common.MessageUris;

public class PopinfoUtilsAsync {
    public static void getUrlFromId(Context context, long messageId, PopinfoAsyncCallback<String> callback) {
        String url = null;
        Cursor c = context.getContentResolver().query(
                ContentUris.withAppendedId(MessageUris.getContentUri(context), messageId),
                new String[]{"url"}, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                url = c.getString(0);
            }
            c.close();
        }
        callback.onResponse(url);
    }
}
