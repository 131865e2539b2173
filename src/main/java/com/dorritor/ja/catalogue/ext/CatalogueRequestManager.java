/*
 * Glide request manager subclass that hands out CatalogueRequestBuilder instances and keeps its
 * options as CatalogueRequestOptions. m is where builders are created; the other builder-returning
 * overrides cast the inherited result, which works only when that result is a
 * CatalogueRequestBuilder.
 */
package com.dorritor.ja.catalogue.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class CatalogueRequestManager extends com.bumptech.glide.RequestManager {
    public CatalogueRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull i5.g lifecycle, @NonNull i5.l_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public final com.bumptech.glide.RequestManager l(imageload.ImageRequestListener listener) {
        o.add(listener);
        // Returns this manager so listener registration can be chained.
        return this;
    }

    @Override
    @NonNull
    public final com.bumptech.glide.RequestBuilder m(@NonNull Class cls) {
        return new CatalogueRequestBuilder(a, this, cls, b);
    }

    @Override
    @NonNull
    public final com.bumptech.glide.RequestBuilder o() {
        return (CatalogueRequestBuilder) super.o();
    }

    @Override
    @NonNull
    public final com.bumptech.glide.RequestBuilder q(Integer resourceId) {
        return (CatalogueRequestBuilder) super.q(resourceId);
    }

    @Override
    @NonNull
    public final com.bumptech.glide.RequestBuilder s(z4.g source) {
        return (CatalogueRequestBuilder) super.s(source);
    }

    @Override
    public final void v(@NonNull l5.e_2 options) {
        // Options of any other type are copied into a new CatalogueRequestOptions through its a
        // method, so the inherited v always receives a CatalogueRequestOptions.
        if (options instanceof CatalogueRequestOptions) {
            super.v(options);
        } else {
            super.v(new CatalogueRequestOptions().a(options));
        }
    }

    @Override
    @NonNull
    public final CatalogueRequestBuilder<Bitmap> n() {
        return (CatalogueRequestBuilder) super.n();
    }

    @Override
    @NonNull
    public final CatalogueRequestBuilder<Drawable> r(String source) {
        return (CatalogueRequestBuilder) super.r(source);
    }
}
