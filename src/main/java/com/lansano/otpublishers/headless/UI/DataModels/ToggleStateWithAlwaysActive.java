/*
 * Adds AlwaysActive as a fourth state next to Grant, Deny and NoToggle, with an empty companion
 * holder.
 */
package com.lansano.otpublishers.headless.UI.DataModels;

import org.jetbrains.annotations.NotNull;

public enum ToggleStateWithAlwaysActive {
    Grant, Deny, NoToggle, AlwaysActive;

    public static final class Companion {

    }

    @NotNull
    public static final Companion companion = new Companion();
}
