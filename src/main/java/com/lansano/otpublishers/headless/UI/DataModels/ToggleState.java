/*
 * Names three toggle states, Grant, Deny and NoToggle, with an empty companion holder.
 */
package com.lansano.otpublishers.headless.UI.DataModels;

import org.jetbrains.annotations.NotNull;

public enum ToggleState {
    Grant, Deny, NoToggle;

    public static final class Companion {

    }

    @NotNull
    public static final Companion companion = new Companion();
}
