/*
 * Checked exception with a fixed message: request already in progress.
 */
package com.wellaren.androidsdk;

public class CaldaTraException extends Exception {
    public CaldaTraException() {
        super("Request is already in progress");
    }
}
