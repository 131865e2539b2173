/*
 * Glide request builder subclass whose overrides keep chained calls typed as
 * CatalogueRequestBuilder. Nearly every override calls the inherited method and casts its result;
 * F, M and N instead return this. CatalogueRequestManager.m builds instances with itself as the
 * request manager, so builders from that manager go through these overrides. The superclass is
 * used as a raw type, and TranscodeType appears only in the signatures of g, K, s and t.
 */
package com.dorritor.ja.catalogue.ext;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class CatalogueRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder {
    /**
     * All four arguments go straight to the RequestBuilder constructor; CatalogueRequestManager.m
     * supplies this manager and the requested class.
     */
    public CatalogueRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager, @NonNull Class transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    public final l5.a_2 E() {
        // The cast works only when the inherited E returns a CatalogueRequestBuilder; any other
        // type throws ClassCastException, and the same holds for every casting override below.
        return (CatalogueRequestBuilder) super.E();
    }

    @Override
    @NonNull
    public final com.bumptech.glide.RequestBuilder F(l5.d_2 listener) {
        // The inherited result is discarded and this instance is returned, so the chain stays on
        // this builder whatever the inherited F returns.
        super.F(listener);
        return this;
    }

    @Override
    @NonNull
    public final com.bumptech.glide.RequestBuilder G_2(@NonNull l5.a_2 requestOptions) {
        return (CatalogueRequestBuilder) super.G_2(requestOptions);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder H_2() {
        return (CatalogueRequestBuilder) super.H_2();
    }

    @Override
    @NonNull
    public final com.bumptech.glide.RequestBuilder L(Integer resourceId) {
        return (CatalogueRequestBuilder) super.L(resourceId);
    }

    @Override
    @NonNull
    public final com.bumptech.glide.RequestBuilder M(Object model) {
        // Stores the model and sets M without calling the inherited M.
        this.K = model;
        this.M = true;
        return this;
    }

    @Override
    @NonNull
    public final com.bumptech.glide.RequestBuilder N(String model) {
        // Does the same two assignments as M, for a String model; the inherited N is not invoked.
        this.K = model;
        this.M = true;
        return this;
    }

    @Override
    @NonNull
    public final CatalogueRequestBuilder<TranscodeType> g(Drawable drawable) {
        return (CatalogueRequestBuilder) super.g(drawable);
    }

    @NonNull
    public final CatalogueRequestBuilder<TranscodeType> K(l5.d_2<TranscodeType> listener) {
        return (CatalogueRequestBuilder) super.K(listener);
    }

    @Override
    @NonNull
    public final CatalogueRequestBuilder<TranscodeType> s(int resourceId) {
        return (CatalogueRequestBuilder) super.s(resourceId);
    }

    @Override
    @NonNull
    public final CatalogueRequestBuilder<TranscodeType> t(@NonNull com.bumptech.glide.Priority priority) {
        return (CatalogueRequestBuilder) super.t(priority);
    }

    @Override
    @NonNull
    public final l5.a_2 a(@NonNull l5.a_2 options) {
        // Routes to the inherited G_2 rather than the inherited a, so a and G_2 behave alike on
        // this class.
        return (CatalogueRequestBuilder) super.G_2(options);
    }

    @Override
    public final l5.a_2 c_5() {
        return (CatalogueRequestBuilder) super.H_2();
    }

    @Override
    public final Object clone() {
        // Goes through the inherited H_2, the same path as H_2 and c_5, so clone, c_5 and H_2 all
        // give the same result.
        return (CatalogueRequestBuilder) super.H_2();
    }

    @Override
    @NonNull
    public final l5.a_2 d(@NonNull Class resourceClass) {
        return (CatalogueRequestBuilder) super.d(resourceClass);
    }

    @Override
    @NonNull
    public final l5.a_2 e(@NonNull v4.l_2 diskCacheStrategy) {
        return (CatalogueRequestBuilder) super.e(diskCacheStrategy);
    }

    @Override
    @NonNull
    public final l5.a_2 f(@NonNull c5.j_2 downsampleStrategy) {
        return (CatalogueRequestBuilder) super.f(downsampleStrategy);
    }

    @Override
    @NonNull
    public final l5.a_2 j() {
        return (CatalogueRequestBuilder) super.j();
    }

    @Override
    @NonNull
    public final l5.a_2 k(@NonNull s4.b_2 format) {
        return (CatalogueRequestBuilder) super.k(format);
    }

    @Override
    @NonNull
    public final l5.a_2 n() {
        return (CatalogueRequestBuilder) super.n();
    }

    @Override
    @NonNull
    public final l5.a_2 o() {
        return (CatalogueRequestBuilder) super.o();
    }

    @Override
    @NonNull
    public final l5.a_2 p() {
        return (CatalogueRequestBuilder) super.p();
    }

    @Override
    @NonNull
    public final l5.a_2 r(int width, int height) {
        return (CatalogueRequestBuilder) super.r(width, height);
    }

    @Override
    @NonNull
    public final l5.a_2 w(@NonNull s4.f_2 option, @NonNull Object value) {
        return (CatalogueRequestBuilder) super.w(option, value);
    }

    @Override
    @NonNull
    public final l5.a_2 x(@NonNull s4.e_2 signature) {
        return (CatalogueRequestBuilder) super.x(signature);
    }

    @Override
    @NonNull
    public final l5.a_2 y(boolean skip) {
        return (CatalogueRequestBuilder) super.y(true);
    }

    @Override
    @NonNull
    public final l5.a_2 z(@NonNull c5.e_2 transformation) {
        return (CatalogueRequestBuilder) C(transformation, true);
    }
}
