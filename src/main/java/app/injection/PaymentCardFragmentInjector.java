package app.injection;

import app.uri.AppComponent;

import com.quamenix.uqpay.screens.paycard.PaymentCardFragment;
import dagger.android.AndroidInjector;
import payment.PaymentHelper;

/**
 * Injects PaymentCardFragment with the view model factory and a payment helper over the app
 * component's payment data manager and analytics tracker.
 */
public final class PaymentCardFragmentInjector implements AndroidInjector<PaymentCardFragment> {
    public final AppComponent appComponent;

    public PaymentCardFragmentInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(PaymentCardFragment instance) {
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        instance.paymentHelper = new PaymentHelper(appComponent.paymentDataManagerProvider.get(),
                appComponent.firebaseAnalyticsManagerProvider.get());
    }
}
