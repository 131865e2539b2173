/*
 * Groups a coordinator layout with the vendor list binding placed inside it. Callers reach the
 * list views through contentBinding.
 */
package com.lansano.otpublishers.headless.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A view binding for a coordinator layout that includes a vendor list layout. */
public final class ContentCoordinatorBinding implements binding.LayoutBinding {
    @NonNull public final VendorListBinding contentBinding;
    @NonNull public final CoordinatorLayout coordinatorLayout;

    public ContentCoordinatorBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull VendorListBinding contentBinding,
            @NonNull CoordinatorLayout coordinatorLayout) {
        this.contentBinding = contentBinding;
        this.coordinatorLayout = coordinatorLayout;
    }
}
