// Stand-in for com.adyen.checkout.components.base.lifecycle.PaymentComponentViewModelFactory (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.components.base.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.adyen.checkout.components.base.GenericPaymentMethodDelegate;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

/** Builds a payment component from its delegate and configuration (constructor (delegate, configuration)). */
public final class PaymentComponentViewModelFactory implements ViewModelProvider.Factory {
    private final PaymentMethod paymentMethod;
    private final Object configuration;

    public PaymentComponentViewModelFactory(@NonNull PaymentMethod paymentMethod, @NonNull Object configuration) {
        this.paymentMethod = paymentMethod;
        this.configuration = configuration;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            for (java.lang.reflect.Constructor<?> constructor : modelClass.getConstructors()) {
                if (constructor.getParameterTypes().length == 2) {
                    return modelClass.cast(constructor.newInstance(new GenericPaymentMethodDelegate(paymentMethod), configuration));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalArgumentException("No component constructor in " + modelClass);
    }
}
