// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer (firebase-config, not
// served): a fetched config, stored as the JSON text of its toString().
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigContainer {
    private final JSONObject containerJson;

    public ConfigContainer(JSONObject containerJson) {
        this.containerJson = containerJson;
    }

    @Override
    public String toString() { return containerJson.toString(); }
}
