/*
 * Turns a CountrySwitcherFlutterActivity into a CountrySwitcherInjector bound to that activity and
 * the app component. Unlike the fragment factories here, it passes the instance itself on to the
 * injector.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.CountrySwitcherFlutterActivity;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class CountrySwitcherSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public CountrySwitcherSubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast throws ClassCastException if the object is not a
        // CountrySwitcherFlutterActivity.
        return create2((CountrySwitcherFlutterActivity) instance);
    }

    private AndroidInjector<CountrySwitcherFlutterActivity> create2(CountrySwitcherFlutterActivity instance) {
        // Null is rejected here, so the injector never holds a null activity for its navigator.
        Preconditions.checkNotNull(instance);
        return new CountrySwitcherInjector(appComponent, instance);
    }
}
