// Stand-in for io.flutter.plugin.platform.PlatformPlugin (Flutter embedding, not served): the
// activity's platform plugin, holding the platform channel its system UI listener reports to
// (app.platform.DispatchTask). Only that member is here.
package io.flutter.plugin.platform;

import android.app.Activity;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class PlatformPlugin {
    public final Activity activity;
    public final PlatformChannel platformChannel;

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
        this.activity = activity;
        this.platformChannel = platformChannel;
    }
}
