package app.injection;

import app.uri.AppComponent;

import com.quamenix.uqpay.service.NotificationRegistrationService;
import dagger.android.AndroidInjector;
import payment.PaymentHelper;

/**
 * Injects NotificationRegistrationService with a payment helper over the app component's payment
 * data manager and analytics tracker, as PaymentCardFragmentInjector does for the pay card.
 */
public final class NotificationRegistrationServiceInjector implements AndroidInjector<NotificationRegistrationService> {
    public final AppComponent appComponent;

    public NotificationRegistrationServiceInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(NotificationRegistrationService instance) {
        instance.paymentHelper = new PaymentHelper(appComponent.paymentDataManagerProvider.get(),
                appComponent.firebaseAnalyticsManagerProvider.get());
    }
}
