/*
 * Holds the views of a toggle row rooted in a FrameLayout. The row has a title, a description, a
 * status text, a switch, a divider and a footer text, grouped by a RelativeLayout container. The
 * constructor only stores each reference.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

/** A view binding for a toggle item layout. */
public final class OtToggleItemBinding implements binding.LayoutBinding {
    /**
     * Unlike the item bindings rooted in a RelativeLayout, this root is a FrameLayout, so code
     * that casts it to RelativeLayout would fail.
     */
    @NonNull public final FrameLayout rootView;

    @NonNull public final TextView titleText;
    @NonNull public final RelativeLayout containerLayout;
    @NonNull public final TextView descriptionText;
    /**
     * A view separate from toggle, so changing the switch does not update this text by itself.
     */
    @NonNull public final TextView statusText;
    @NonNull public final SwitchCompat toggle;
    @NonNull public final View divider;
    @NonNull public final TextView footerText;

    public OtToggleItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView titleText,
            @NonNull RelativeLayout containerLayout,
            @NonNull TextView descriptionText,
            @NonNull TextView statusText,
            @NonNull SwitchCompat toggle,
            @NonNull View divider,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.toggle = toggle;
        this.divider = divider;
        this.footerText = footerText;
    }
}
