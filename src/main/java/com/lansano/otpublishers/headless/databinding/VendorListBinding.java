/*
 * Holds the views of a vendor list screen: back and search icons, a header with a title, a toggle
 * and a description, the RecyclerView of vendors, a footer text and a SearchView. The constructor
 * stores each given view in a final field, and ContentCoordinatorBinding exposes an instance of
 * this binding.
 */
package com.lansano.otpublishers.headless.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/** A view binding for a vendor list layout that includes the RecyclerView list. */
public final class VendorListBinding implements binding.LayoutBinding {
    @NonNull public final ImageView backIcon;
    /**
     * searchIcon and searchView are distinct views, so showing or hiding one does not affect the
     * other unless caller code links them.
     */
    @NonNull public final ImageView searchIcon;
    /**
     * Rows such as those built by GoogleVendorListItemBinding.inflate can use this list as the
     * parent they take their layout parameters from.
     */
    @NonNull public final RecyclerView vendorList;
    @NonNull public final TextView titleText;
    @NonNull public final SwitchCompat toggle;
    @NonNull public final TextView descriptionText;
    @NonNull public final RelativeLayout headerLayout;
    @NonNull public final TextView footerText;
    @NonNull public final SearchView searchView;

    public VendorListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView backIcon,
            @NonNull ImageView searchIcon,
            @NonNull RecyclerView vendorList,
            @NonNull TextView titleText,
            @NonNull SwitchCompat toggle,
            @NonNull TextView descriptionText,
            @NonNull RelativeLayout headerLayout,
            @NonNull TextView footerText,
            @NonNull SearchView searchView) {
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.vendorList = vendorList;
        this.titleText = titleText;
        this.toggle = toggle;
        this.descriptionText = descriptionText;
        this.headerLayout = headerLayout;
        this.footerText = footerText;
        this.searchView = searchView;
    }
}
