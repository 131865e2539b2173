// Stand-in for com.adyen.checkout.core.exception.CheckoutException (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.core.exception;

public class CheckoutException extends RuntimeException {
    public CheckoutException(String errorMessage) { super(errorMessage); }
    public CheckoutException(String errorMessage, Throwable cause) { super(errorMessage, cause); }
}
