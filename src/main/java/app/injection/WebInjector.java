/*
 * Fills a PermissionFragment shown under the web view activity. Its navigator comes from the
 * WebViewActivitySubcomponent's createPresenterArgs and its view model factory from the app
 * component. A fresh double-click guard is created per fragment. WebInjectorFactory creates this
 * injector.
 */
package app.injection;

import app.uri.AppComponent;

import analytics.AnalyticsTracker2;
import app.common.DebouncedStateHolder;
import dagger.android.AndroidInjector;
import permission.PermissionFragment;

public final class WebInjector implements AndroidInjector<PermissionFragment> {
    public final AppComponent appComponent;

    public final WebViewActivitySubcomponent sessionProvider;

    public WebInjector(AppComponent appComponent, WebViewActivitySubcomponent sessionProvider) {
        this.appComponent = appComponent;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void inject(PermissionFragment instance) {
        // The subcomponent is asked for a navigator on every inject call; this injector caches
        // none.
        instance.navigator = sessionProvider.createPresenterArgs();
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        // A new DebouncedStateHolder per inject call keeps each fragment's state separate.
        instance.doubleClickPreventer = new DebouncedStateHolder();
        // obtained from its provider but not injected
        AnalyticsTracker2 analyticsTracker = appComponent.firebaseAnalyticsManagerProvider.get();
    }
}
