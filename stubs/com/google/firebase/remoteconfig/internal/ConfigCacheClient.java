// Stand-in for com.google.firebase.remoteconfig.internal.ConfigCacheClient (firebase-config, not
// served): the cache whose containers are written through its storage client.
package com.google.firebase.remoteconfig.internal;

public class ConfigCacheClient {
    public final ConfigStorageClient storageClient;

    public ConfigCacheClient(ConfigStorageClient storageClient) {
        this.storageClient = storageClient;
    }
}
