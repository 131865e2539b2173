/*
 * Hands out injectors for the OneTrust Flutter activity. Each create call checks the instance,
 * then returns a new injector that needs only the app component.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.home.OneTrustFlutterActivity;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Builds the member injector for OneTrustFlutterActivity.
 */
public final class OneTrustFlutterActivityInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public OneTrustFlutterActivityInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // A wrong type fails the cast and a null fails checkNotNull, so no injector is built for
        // either.
        Preconditions.checkNotNull((OneTrustFlutterActivity) instance);
        return new OneTrustFlutterActivityInjector(appComponent);
    }
}
