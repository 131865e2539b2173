// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.baseui.PopinfoActivity (vendor SDK, not served):
// the Activity base of the SDK's screens and of the app's popinfo screens; a plain support-library activity.
package jp.quavalor.popinfo.sdk.baseui;

import android.support.v7.app.AppCompatActivity;

public class PopinfoActivity extends AppCompatActivity {
}
