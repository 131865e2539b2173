/*
 * Inflates the Google vendor list row and holds typed references to its views. inflate looks up
 * each required view by ID in a fixed order and builds the binding only when all six are found.
 * Otherwise it throws an exception that names the first missing ID.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;

/** A view binding for the {@code ot_google_vendor_list_item} layout. */
public final class GoogleVendorListItemBinding implements binding.LayoutBinding {
    @NonNull public final RelativeLayout rootView;

    @NonNull public final ImageView showMoreIcon;
    @NonNull public final SwitchCompat switchButton;
    @NonNull public final TextView vendorName;
    @NonNull public final View divider;
    @NonNull public final TextView poweredByLogo;
    @NonNull public final RelativeLayout itemLayout;

    public GoogleVendorListItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView showMoreIcon,
            @NonNull SwitchCompat switchButton,
            @NonNull TextView vendorName,
            @NonNull View divider,
            @NonNull TextView poweredByLogo,
            @NonNull RelativeLayout itemLayout) {
        this.rootView = rootView;
        this.showMoreIcon = showMoreIcon;
        this.switchButton = switchButton;
        this.vendorName = vendorName;
        this.divider = divider;
        this.poweredByLogo = poweredByLogo;
        this.itemLayout = itemLayout;
    }

    @NonNull
    public static GoogleVendorListItemBinding inflate(@NonNull LayoutInflater inflater, RecyclerView recyclerView) {
        // Passing the list as parent with attach set to false gives the row the list's layout
        // parameters, while leaving the actual attaching to the caller.
        View root = inflater.inflate(R.layout.ot_google_vendor_list_item, recyclerView, false);

        // id always holds the ID being looked up right now, so when a lookup fails the thrown
        // message names exactly that view.
        int id = R.id.gv_show_more;
        ImageView showMoreIcon = root.findViewById(id);

        // Each check wraps the next lookup, so the first null ends the chain. For example, if
        // vendor_name is missing, id holds R.id.vendor_name and the divider and later views are
        // never searched.
        if (showMoreIcon != null) {
            id = R.id.switchButton;
            SwitchCompat switchButton = root.findViewById(id);

            if (switchButton != null) {
                id = R.id.vendor_name;
                TextView vendorName = root.findViewById(id);

                if (vendorName != null) {
                    id = R.id.view3;
                    View divider = root.findViewById(id);

                    if (divider != null) {
                        id = R.id.view_powered_by_logo;
                        TextView poweredByLogo = root.findViewById(id);

                        if (poweredByLogo != null) {
                            id = R.id.vl_items;
                            RelativeLayout itemLayout = root.findViewById(id);

                            if (itemLayout != null) {
                                // The cast requires the layout's root element to be a
                                // RelativeLayout, matching the rootView field type.
                                return new GoogleVendorListItemBinding(
                                        (RelativeLayout) root,
                                        showMoreIcon,
                                        switchButton,
                                        vendorName,
                                        divider,
                                        poweredByLogo,
                                        itemLayout);
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null. getResourceName turns the saved numeric id
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
