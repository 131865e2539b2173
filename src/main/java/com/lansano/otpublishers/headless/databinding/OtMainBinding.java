/*
 * Holds typed references to the views of a screen that has a header with a title, a toggle, a logo
 * and a close icon, a searchable RecyclerView inside a card, three action buttons, a footer text
 * and a save button. Its constructor only copies each argument into a final field, so the caller
 * must find every view before building it.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** A view binding for a layout with a searchable list and action buttons. */
public final class OtMainBinding implements binding.LayoutBinding {
    @NonNull public final TextView titleText;
    @NonNull public final SwitchCompat toggle;
    @NonNull public final ImageView logoIcon;
    /**
     * The three action buttons are AppCompatButton instances, while saveButton below is a plain
     * Button.
     */
    @NonNull public final AppCompatButton primaryButton;
    @NonNull public final AppCompatButton secondaryButton;
    @NonNull public final AppCompatButton tertiaryButton;
    @NonNull public final ImageView closeIcon;
    @NonNull public final RelativeLayout headerLayout;
    @NonNull public final RecyclerView purposeList;
    @NonNull public final SearchView searchView;
    @NonNull public final CardView cardView;
    @NonNull public final TextView footerText;
    /**
     * Typed as a plain Button rather than an AppCompatButton, so AppCompat-only methods are not
     * available on it without a cast.
     */
    @NonNull public final Button saveButton;
    @NonNull public final RelativeLayout purposeBottomLayout;
    @NonNull public final View divider;

    public OtMainBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView titleText,
            @NonNull SwitchCompat toggle,
            @NonNull ImageView logoIcon,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatButton secondaryButton,
            @NonNull AppCompatButton tertiaryButton,
            @NonNull ImageView closeIcon,
            @NonNull RelativeLayout headerLayout,
            @NonNull RecyclerView purposeList,
            @NonNull SearchView searchView,
            @NonNull CardView cardView,
            @NonNull TextView footerText,
            @NonNull Button saveButton,
            @NonNull RelativeLayout purposeBottomLayout,
            @NonNull View divider) {
        // Every field is final and set once here, so a binding stays tied to the one view tree it
        // was built from.
        this.titleText = titleText;
        this.toggle = toggle;
        this.logoIcon = logoIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.closeIcon = closeIcon;
        this.headerLayout = headerLayout;
        this.purposeList = purposeList;
        this.searchView = searchView;
        this.cardView = cardView;
        this.footerText = footerText;
        this.saveButton = saveButton;
        this.purposeBottomLayout = purposeBottomLayout;
        this.divider = divider;
    }
}
