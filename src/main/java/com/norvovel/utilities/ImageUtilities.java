package com.norvovel.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/**
 * Screen sizes and scaled images. A bitmap scaled from a resource is kept in a small cache, keyed by
 * the resource and its size, unless the caller asks not to.
 */
public class ImageUtilities {
    private static final LruCache<String, Bitmap> sCache = new LruCache<>(32);

    public static int getWidthPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getHeightPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The bitmap of Base64 (e.g. the member barcode), or null for an empty or unreadable text. */
    public static Bitmap loadBitmapFromBase64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Logger.e("loadBitmapFromBase64", e);
            return null;
        }
    }

    private static Bitmap decode(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            // a drawable that is not a bitmap (shape, color): draw it at its own or a 1px size
            Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new android.graphics.Canvas(bitmap));
        }
        return bitmap;
    }

    private static Bitmap scale(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), true);
    }

    /** The bitmap scaled by ratio, width and height alike. */
    public static Bitmap resizeDrawableFromHeight(Bitmap source, Context context, float ratio) {
        if (source == null) {
            return null;
        }
        int height = Math.round(source.getHeight() * ratio);
        int width = Math.round(source.getWidth() * (float) height / source.getHeight());
        return scale(source, width, height);
    }

    public static Bitmap resizeDrawableFromHeight_withoutPutCache(int resId, Context context, float ratio) {
        return resizeDrawableFromHeight(decode(context, resId), context, ratio);
    }

    public static Bitmap resizeDrawableFromHeight(int resId, Context context, float ratio) {
        String key = resId + "/h" + ratio;
        Bitmap bitmap = sCache.get(key);
        if (bitmap == null) {
            bitmap = resizeDrawableFromHeight_withoutPutCache(resId, context, ratio);
            sCache.put(key, bitmap);
        }
        return bitmap;
    }

    public static void resizeDrawableFromHeight(int resId, Context context, float ratio, ImageView target) {
        target.setImageBitmap(resizeDrawableFromHeight(resId, context, ratio));
    }

    /** The resource scaled to the width, keeping its aspect. */
    public static Drawable resizeDrawableFromWidth(int resId, Context context, int width) {
        String key = resId + "/w" + width;
        Bitmap bitmap = sCache.get(key);
        if (bitmap == null) {
            Bitmap source = decode(context, resId);
            bitmap = scale(source, width, Math.round(source.getHeight() * (float) width / source.getWidth()));
            sCache.put(key, bitmap);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static void resizeDrawableFromWidth(int resId, Context context, int width, ImageView target) {
        target.setImageDrawable(resizeDrawableFromWidth(resId, context, width));
    }

    /** The resource scaled to fit inside width x height, keeping its aspect. */
    public static Bitmap resizeDrawableFromSize(int resId, Context context, int width, int height) {
        Bitmap source = decode(context, resId);
        float ratio = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        return scale(source, Math.round(source.getWidth() * ratio), Math.round(source.getHeight() * ratio));
    }
}
