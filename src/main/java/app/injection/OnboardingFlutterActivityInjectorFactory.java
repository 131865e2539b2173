/*
 * Hands out injectors for the onboarding Flutter activity. Each create call checks the instance,
 * then returns a new injector built from the app component alone.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingFlutterActivity;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Builds the member injector for OnboardingFlutterActivity.
 */
public final class OnboardingFlutterActivityInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public OnboardingFlutterActivityInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast throws ClassCastException on a wrong type and checkNotNull throws on null, both
        // before any injector exists.
        Preconditions.checkNotNull((OnboardingFlutterActivity) instance);
        return new OnboardingFlutterActivityInjector(appComponent);
    }
}
