// Stand-in for com.adyen.checkout.googlepay.GooglePayComponent (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.adyen.checkout.components.base.BasePaymentComponent;

import com.adyen.checkout.components.base.GenericPaymentMethodDelegate;
import com.adyen.checkout.core.exception.CheckoutException;

/**
 * Turns the Google Pay sheet's PaymentData into a component state: input data in, output data
 * kept, state posted to observers; failures go to the error observers.
 */
public class GooglePayComponent extends BasePaymentComponent {
    public static final String TAG = "GooglePayComponent";
    public static final GooglePayProvider PROVIDER = new GooglePayProvider();

    public final GenericPaymentMethodDelegate paymentMethodDelegate;
    private final GooglePayConfiguration configuration;
    private final MutableLiveData<GooglePayComponentState> state = new MutableLiveData<>();
    private final MutableLiveData<CheckoutException> error = new MutableLiveData<>();
    private GooglePayOutputData outputData;

    public GooglePayComponent(GenericPaymentMethodDelegate paymentMethodDelegate, GooglePayConfiguration configuration) {
        this.paymentMethodDelegate = paymentMethodDelegate;
        this.configuration = configuration;
    }

    public GooglePayConfiguration getConfiguration() { return configuration; }

    public GooglePayOutputData getOutputData() { return outputData; }
    public void setOutputData(GooglePayOutputData outputData) { this.outputData = outputData; }

    public void observe(LifecycleOwner owner, Observer<GooglePayComponentState> observer) { state.observe(owner, observer); }

    public void observeErrors(LifecycleOwner owner, Observer<CheckoutException> observer) { error.observe(owner, observer); }

    public GooglePayOutputData onInputDataChanged(GooglePayInputData inputData) {
        return new GooglePayOutputData(inputData.getPaymentData());
    }

    /**
     * The state is set synchronously with setValue, so this must run on the main thread; the
     * library builds the state on a background executor and posts it.
     */
    public void notifyStateChanged() {
        GooglePayOutputData data = outputData;
        state.setValue(new GooglePayComponentState(data != null && data.isValid(), data == null ? null : data.getPaymentData()));
    }

    public void notifyException(CheckoutException e) { error.postValue(e); }
}
