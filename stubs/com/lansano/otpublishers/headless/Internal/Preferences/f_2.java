// Stand-in for the consent SDK's (renamed OneTrust headless SDK, not served) per-profile preferences under its
// obfuscated name: the SharedPreferences of one consent profile, kept in a file of its own.
package com.lansano.otpublishers.headless.Internal.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class f_2 implements SharedPreferences {
    private final SharedPreferences profile;

    public f_2(Context context, SharedPreferences defaults, String profileId) {
        profile = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_USER_" + profileId, 0);
    }

    @Override public Map<String, ?> getAll() { return profile.getAll(); }
    @Override public String getString(String key, String defValue) { return profile.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return profile.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return profile.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return profile.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return profile.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return profile.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return profile.contains(key); }
    @Override public Editor edit() { return profile.edit(); }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { profile.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { profile.unregisterOnSharedPreferenceChangeListener(l); }
}
