package com.norvovel.caches;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The one memory cache of downloaded images, sized to an eighth of the app's memory.
 */
public class ImageLruCache implements ImageLoader.ImageCache {
    private static ImageLruCache sInstance;

    private final LruCache<String, Bitmap> mCache;

    private ImageLruCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageLruCache getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLruCache();
        }
        return sInstance;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }

    /** Drops every cached size of the image at this URL (the loader's keys end with the URL). */
    public void clearBitmap(String requestUrl) {
        if (requestUrl == null) {
            return;
        }
        for (String key : mCache.snapshot().keySet()) {
            if (key.endsWith(requestUrl)) {
                mCache.remove(key);
            }
        }
    }
}
