package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.home.OneTrustFlutterActivity;
import dagger.android.AndroidInjector;

/**
 * Injects OneTrustFlutterActivity's fields from the app component.
 */
public final class OneTrustFlutterActivityInjector implements AndroidInjector<OneTrustFlutterActivity> {
    public final AppComponent appComponent;

    public OneTrustFlutterActivityInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(OneTrustFlutterActivity instance) {
        instance.configData = AppComponent.createPiHelper(appComponent);
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        instance.oneTrustHelper = appComponent.oneTrustBannerManagerProvider.get();
    }
}
