// Stand-in for com.adyen.checkout.core.api.ThreadManager (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.core.api;

import android.os.Handler;
import android.os.Looper;

public final class ThreadManager {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadManager() {}
}
