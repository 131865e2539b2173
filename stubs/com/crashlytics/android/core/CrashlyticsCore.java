// Stand-in for Fabric Crashlytics' core kit (not served): remembers the user name and identifier.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    String userName;
    String userIdentifier;

    public void setUserName(String name) { userName = name; }

    public void setUserIdentifier(String identifier) { userIdentifier = identifier; }
}
