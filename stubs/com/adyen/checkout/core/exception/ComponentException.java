// Stand-in for com.adyen.checkout.core.exception.ComponentException (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.core.exception;

public class ComponentException extends CheckoutException {
    public ComponentException(String errorMessage) { super(errorMessage); }
    public ComponentException(String errorMessage, Throwable cause) { super(errorMessage, cause); }
}
