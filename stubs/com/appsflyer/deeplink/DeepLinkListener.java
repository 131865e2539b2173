// Stand-in for the AppsFlyer SDK's deep link callback (com.appsflyer:af-android-sdk).
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
