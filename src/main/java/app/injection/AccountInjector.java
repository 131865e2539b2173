/*
 * Fills a PayCardFragment's view model factory and payment data manager from the app-wide
 * component. CardInjectorFactory creates this injector with only the app component, so nothing
 * here depends on the home activity.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment.ErrorReporter;
import app.paycard.PayCardFragment;
import dagger.android.AndroidInjector;

public final class AccountInjector implements AndroidInjector<PayCardFragment> {
    public final AppComponent appComponent;

    public AccountInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(PayCardFragment instance) {
        // obtained from its provider but not injected
        ErrorReporter paymentCallback = appComponent.paymentCallbackProvider.get();
        // The view model factory is requested from AppComponent on every inject call rather than
        // cached in this injector.
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        instance.paymentDataManager = appComponent.paymentDataManagerProvider.get();
    }
}
