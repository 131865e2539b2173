// Stand-in for com.google.firebase.remoteconfig.internal.ConfigStorageClient (firebase-config, not
// served): the app-private file a config container is written to.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
