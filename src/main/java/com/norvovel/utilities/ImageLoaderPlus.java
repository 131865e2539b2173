/*
 * Builds Volley image listeners that put a loaded bitmap into an ImageView, scaled to a width and
 * either a given height or a height that keeps the image's aspect. Most factories call the private
 * listener() and differ only in the height, error image and loading color they pass.
 * getImageListenerWithNoImage wraps such a listener and replaces its error handling, and
 * getNoImageListener changes no view at all.
 */
package com.norvovel.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's image loader with the listeners the screens use: each scales the loaded image to the
 * given width (height -1: keeping its aspect) before showing it.
 */
public class ImageLoaderPlus extends ImageLoader {

    public ImageLoaderPlus(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    /**
     * Returns the bitmap unchanged when it is null or the width is not positive. A height of 0 or
     * less is taken from the aspect: a 400x300 bitmap fitted to width 200 gets height round(300 *
     * 200 / 400) = 150. Math.max keeps a very wide image at least 1px tall, because
     * createScaledBitmap rejects a zero size.
     */
    private static Bitmap fit(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0) {
            return bitmap;
        }
        int h = height > 0 ? height : Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, h, true);
    }

    private static ImageListener listener(final ImageView view, final int width, final int height,
                                          final int errorResId, final int loadingColor) {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                // Volley's ImageLoader calls onResponse at once with a null bitmap when the image
                // is not cached yet, so this else branch paints the loading color until the real
                // bitmap arrives.
                if (bitmap != null) {
                    // Clears any loading color so it does not show around the scaled image.
                    view.setBackgroundColor(Color.TRANSPARENT);
                    view.setImageBitmap(fit(bitmap, width, height));
                } else if (loadingColor != Color.TRANSPARENT) {
                    view.setBackgroundColor(loadingColor);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.volleyError(error);
                // The factories pass -1 for "no error image", and then the view keeps what it
                // already showed.
                if (errorResId > 0) {
                    view.setImageResource(errorResId);
                }
            }
        };
    }

    public static ImageListener getImageListener(Context context, ImageView view, int width, int errorResId) {
        // Height -1 lets fit derive the height from the image's aspect.
        return listener(view, width, -1, errorResId, Color.TRANSPARENT);
    }

    public static ImageListener getImageListener(Context context, ImageView view, int width, int height, int errorResId) {
        return listener(view, width, height, errorResId, Color.TRANSPARENT);
    }

    /** White background while the image loads. */
    public static ImageListener getImageListenerWhiteBack(Context context, ImageView view, int width, int height) {
        // With errorResId -1 a failed load leaves the view as it was, white background included.
        return listener(view, width, height, -1, Color.WHITE);
    }

    /** On a failed load the view is left without an image. */
    public static ImageListener getImageListenerWithNoImage(final Context context, final ImageView view, int width, int height) {
        // Successful and pending loads are handled by the ordinary listener; only the error path
        // below differs.
        final ImageListener inner = listener(view, width, height, -1, Color.TRANSPARENT);
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                inner.onResponse(response, isImmediate);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.volleyError(error);
                // Removes any image already in the view, so a failure shows nothing.
                view.setImageDrawable(null);
            }
        };
    }

    /** The member card image, as wide as given. */
    public static ImageListener getImageListenerMember(Context context, ImageView view, int width) {
        return listener(view, width, -1, -1, Color.TRANSPARENT);
    }

    /** Loads into the cache only (e.g. the no-image picture ahead of use). */
    public static ImageListener getNoImageListener() {
        // Neither callback touches a view; a failure is only logged.
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.volleyError(error);
            }
        };
    }
}
