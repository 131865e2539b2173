// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.PopinfoApplication (vendor SDK, not served):
// the Application base that the SDK's host app extends; only the members this code calls.
package jp.quavalor.popinfo.sdk;

import android.app.Application;

public class PopinfoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // the SDK starts itself with the application
        Popinfo.init(this);
    }
}
