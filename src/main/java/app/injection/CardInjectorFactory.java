/*
 * Builds AccountInjector instances for PayCardFragment. The home activity component passed to the
 * constructor is not kept, so every injector produced here depends on the app component alone.
 */
package app.injection;

import app.uri.AppComponent;

import app.paycard.PayCardFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class CardInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public CardInjectorFactory(AppComponent appComponent, HomeActivityComponent homeActivityComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast throws ClassCastException if anything other than a PayCardFragment is handed
        // over.
        return create2((PayCardFragment) instance);
    }

    private AndroidInjector<PayCardFragment> create2(PayCardFragment instance) {
        // A null fragment is rejected here, before any injector is made.
        Preconditions.checkNotNull(instance);
        return new AccountInjector(appComponent);
    }
}
