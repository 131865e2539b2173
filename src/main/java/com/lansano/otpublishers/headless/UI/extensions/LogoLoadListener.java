/*
 * Reacts to the outcome of a logo image request. A successful load only logs the name and URL. A
 * failure posts a task to the main looper that carries the name, URL, target view and list
 * position.
 */
package com.lansano.otpublishers.headless.UI.extensions;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogoLoadListener implements request.ImageRequestListener<Drawable> {
    public final String name;
    public final String url;
    public final ImageView imageView;
    /**
     * The list position handed to the failure task along with the view, so that task knows which
     * row the logo belonged to.
     */
    public final int position;

    public LogoLoadListener(String name, String url, ImageView imageView, int position) {
        this.name = name;
        this.url = url;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public final boolean onResourceReady(@NotNull Drawable resource) {

        // Logs the successfully shown logo.
        OTLogger.a(Log.DEBUG, "OneTrust", "Logo shown for " + name + " for url " + url);
        return false;
    }

    /**
     * The exception itself is dropped. Only name, URL, view and position reach the posted task, so
     * failure details are not logged here.
     */
    @Override
    public final void onLoadFailed(@Nullable GlideException e) {
        // Handles the failed load on the main thread.
        new Handler(Looper.getMainLooper()).post(new logo.LogoLoadFailedTask(name, url, imageView, position));
    }
}
