package app.uri;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

import app.account4.RegionPreferences;
import app.account4.SharedRegionPreferences;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import preferences.SessionCache;

/**
 * The application component, written in the form Dagger generates: one Provider field per
 * app-wide binding, each a scoped singleton built on first get, and static helpers that the
 * injectors in app.injection call with this component. Members whose classes are not in the build
 * yet are added as those classes arrive.
 */
public final class AppComponent {
    /** Exposes this instance to the factory providers, as the generated subcomponents read it. */
    public final AppComponent self = this;

    public final Application application;

    public Provider<SharedPreferences> defaultPreferencesProvider;

    public Provider<RegionPreferences> regionPreferencesProvider;

    public Provider<SessionCache> sessionCacheProvider;

    public AppComponent(Application application) {
        this.application = application;
        initialize();
    }

    private void initialize() {
        defaultPreferencesProvider = DoubleCheck.provider(
                () -> PreferenceManager.getDefaultSharedPreferences((Context) application));
        regionPreferencesProvider = DoubleCheck.provider(
                () -> new SharedRegionPreferences(defaultPreferencesProvider.get()));
        sessionCacheProvider = DoubleCheck.provider(SessionCache::new);
    }
}
