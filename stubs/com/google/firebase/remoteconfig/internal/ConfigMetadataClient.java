// Stand-in for com.google.firebase.remoteconfig.internal.ConfigMetadataClient (firebase-config, not
// served): the preferences holding the fetch settings and the lock their writes share.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }
}
