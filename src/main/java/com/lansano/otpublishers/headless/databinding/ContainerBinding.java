package com.lansano.otpublishers.headless.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A view binding for a coordinator layout that includes the main layout. */
public final class ContainerBinding implements binding.LayoutBinding {
    @NonNull public final OtMainBinding contentBinding;

    /**
     * The root view parameter is ignored, so this binding exposes only the included main layout.
     */
    public ContainerBinding(@NonNull CoordinatorLayout rootView, @NonNull OtMainBinding contentBinding) {
        this.contentBinding = contentBinding;
    }
}
