// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.manager.MessageLimitConfig (vendor SDK, not served): how many
// messages per category the SDK keeps.
package jp.quavalor.popinfo.sdk.manager;

import android.content.Context;

public class MessageLimitConfig {
    public static int getLimit(Context context) {
        return 100;
    }
}
