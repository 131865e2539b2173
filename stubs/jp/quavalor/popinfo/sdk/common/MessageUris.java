// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.common.MessageUris (vendor SDK, not served): the address of the
// SDK's message table, served by PopinfoMessageProvider under the authority <package>.popinfo.
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;
import android.net.Uri;

public class MessageUris {
    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".popinfo/messages");
    }
}
