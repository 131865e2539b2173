package app.injection;

import app.uri.AppComponent;

import com.quamenix.uqpay.screens.paycard.PaymentCardFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Factory for PaymentCardFragment injectors. The payment card subcomponent is accepted but not
 * kept, since the injector needs only the app component.
 */
public final class PaymentCardFragmentInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public PaymentCardFragmentInjectorFactory(AppComponent appComponent, PaymentCardSubcomponent paymentCardSubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        Preconditions.checkNotNull(instance);
        return new PaymentCardFragmentInjector(appComponent);
    }
}
