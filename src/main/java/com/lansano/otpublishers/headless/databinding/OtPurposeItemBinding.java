/*
 * Holds the views of one list row with a main toggle, a second toggle, an arrow icon, a title, a
 * description and a divider. The constructor copies each argument into a final field and does no
 * lookup or checks.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

/** A view binding for a list item layout with two toggles. */
public final class OtPurposeItemBinding implements binding.LayoutBinding {
    @NonNull public final RelativeLayout rootView;

    @NonNull public final SwitchCompat toggle;
    @NonNull public final ImageView arrowIcon;
    /**
     * A second SwitchCompat separate from toggle. Both share a type, so code using this binding
     * must pick the right one by field name.
     */
    @NonNull public final SwitchCompat secondaryToggle;
    @NonNull public final TextView titleText;
    @NonNull public final View divider;
    @NonNull public final TextView descriptionText;
    /**
     * A RelativeLayout inside the row, separate from rootView even though both have the same type.
     */
    @NonNull public final RelativeLayout containerLayout;

    public OtPurposeItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull SwitchCompat toggle,
            @NonNull ImageView arrowIcon,
            @NonNull SwitchCompat secondaryToggle,
            @NonNull TextView titleText,
            @NonNull View divider,
            @NonNull TextView descriptionText,
            @NonNull RelativeLayout containerLayout) {
        this.rootView = rootView;
        this.toggle = toggle;
        this.arrowIcon = arrowIcon;
        this.secondaryToggle = secondaryToggle;
        this.titleText = titleText;
        this.divider = divider;
        this.descriptionText = descriptionText;
        this.containerLayout = containerLayout;
    }
}
