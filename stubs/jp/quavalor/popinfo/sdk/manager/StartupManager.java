// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.manager.StartupManager (vendor SDK, not served): nothing to set up
// without the popinfo server.
package jp.quavalor.popinfo.sdk.manager;

import android.app.Application;

public class StartupManager {
    public static void init(Application application) {
    }
}
