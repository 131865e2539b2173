// Stand-in for Fabric (io.fabric.sdk.android:fabric, not served): with() just keeps the kits.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;
    final Kit[] kits;

    private Fabric(Kit[] kits) { this.kits = kits; }

    public static Fabric with(Context context, Kit... kits) {
        singleton = new Fabric(kits);
        return singleton;
    }
}
