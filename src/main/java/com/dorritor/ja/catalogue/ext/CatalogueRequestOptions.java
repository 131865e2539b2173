/*
 * Glide request options subclass whose overrides return CatalogueRequestOptions, so chained option
 * calls keep this type. Most overrides call the inherited method and cast its result; the cast
 * throws ClassCastException if that result is not a CatalogueRequestOptions. m sets y and returns
 * this without calling the inherited m. CatalogueRequestManager.v creates a new instance and calls
 * a on it to carry other options over into this type.
 */
package com.dorritor.ja.catalogue.ext;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class CatalogueRequestOptions extends l5.e_2 {
    @Override
    @NonNull
    public final l5.a_2 E() {
        return (CatalogueRequestOptions) super.E();
    }

    @Override
    @NonNull
    public final CatalogueRequestOptions a(@NonNull l5.a_2<?> options) {
        // Delegates to the inherited a. CatalogueRequestManager.v calls this on a new instance to
        // turn options of another type into this one.
        return (CatalogueRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public final l5.a_2 b() {
        return (CatalogueRequestOptions) super.b();
    }

    @Override
    public final l5.a_2 c_5() {
        return (CatalogueRequestOptions) super.c_5();
    }

    @Override
    public final Object clone() {
        // Delegates to the inherited c_5, the same path as the c_5 override above, so clone and
        // c_5 give the same result.
        return (CatalogueRequestOptions) super.c_5();
    }

    @Override
    @NonNull
    public final l5.a_2 d(@NonNull Class resourceClass) {
        return (CatalogueRequestOptions) super.d(resourceClass);
    }

    @Override
    @NonNull
    public final l5.a_2 e(@NonNull v4.l_2 diskCacheStrategy) {
        return (CatalogueRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    @NonNull
    public final l5.a_2 f(@NonNull c5.j_2 downsampleStrategy) {
        return (CatalogueRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    @NonNull
    public final l5.a_2 g(Drawable drawable) {
        return (CatalogueRequestOptions) super.g(drawable);
    }

    @Override
    @NonNull
    public final l5.a_2 m() {
        // Only y is set and this instance is returned; the inherited m is not called.
        y = true;
        return this;
    }

    @Override
    @NonNull
    public final l5.a_2 n() {
        return (CatalogueRequestOptions) super.n();
    }

    @Override
    @NonNull
    public final l5.a_2 o() {
        return (CatalogueRequestOptions) super.o();
    }

    @Override
    @NonNull
    public final l5.a_2 p() {
        return (CatalogueRequestOptions) super.p();
    }

    @Override
    @NonNull
    public final l5.a_2 r(int width, int height) {
        return (CatalogueRequestOptions) super.r(width, height);
    }

    @Override
    @NonNull
    public final l5.a_2 s(int resourceId) {
        return (CatalogueRequestOptions) super.s(resourceId);
    }

    @Override
    @NonNull
    public final l5.a_2 t(@NonNull com.bumptech.glide.Priority priority) {
        return (CatalogueRequestOptions) super.t(priority);
    }

    @Override
    @NonNull
    public final l5.a_2 w(@NonNull s4.f_2 option, @NonNull Object value) {
        return (CatalogueRequestOptions) super.w(option, value);
    }

    @Override
    @NonNull
    public final l5.a_2 x(@NonNull s4.e_2 signature) {
        return (CatalogueRequestOptions) super.x(signature);
    }

    @Override
    @NonNull
    public final l5.a_2 y(boolean skip) {
        return (CatalogueRequestOptions) super.y(true);
    }

    @Override
    @NonNull
    public final l5.a_2 z(@NonNull c5.e_2 transformation) {
        return (CatalogueRequestOptions) C(transformation, true);
    }
}
