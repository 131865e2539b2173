/*
 * Downloads one image from a URL passed in args, decodes it into a Bitmap and hands it to a
 * Listener. The URL is split into a base ending in a slash and its last path segment, so Retrofit
 * can issue a GET for the segment against that base. All calls share one lazily built OkHttpClient
 * with an on-disk HTTP cache. Callbacks arrive on the main thread.
 */
package com.norvovel.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvovel.utilities.Logger;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

/**
 * 各カテゴリサムネイルをAPI経由で取得する
 */
public class HttpApiThumbnail {
    interface Api {
        /**
         * A max-age of 600 on the request limits any cached response OkHttp may serve for it to at
         * most 600 seconds old.
         */
        @Headers({
                "Cache-Control: public, max-age=600",
        })
        @GET
        Call<ResponseBody> fetch(@Url String url);
    }

    /**
     * 利用者へコールバックを提供する
     */
    public interface Listener {
        void onSuccess(Bitmap bitmapImage);

        void onFailure();
    }

    private static final String KEY_THUMBNAIL_URL = "thumbnail_url";

    private static OkHttpClient sClient;

    public static Bundle newArgs(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_THUMBNAIL_URL, url);
        return args;
    }

    /**
     * Missing args, a missing or empty URL, or a scheme other than http or https all return early
     * without calling the listener. In those cases the caller receives neither callback.
     */
    public void loadImage(Context context, Bundle args, final Listener listener) {
        if (args == null || !args.containsKey(KEY_THUMBNAIL_URL)) return;

        final String imageUrl = args.getString(KEY_THUMBNAIL_URL);
        Logger.d(imageUrl);
        if (imageUrl == null || TextUtils.isEmpty(imageUrl)) return;

        final Uri uri = Uri.parse(imageUrl);
        final String scheme = uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) return;

        // Retrofit needs a base URL ending in a slash, hence the +1 that keeps it. For a URL
        // ending in /a/b/c.jpg, the base ends in /a/b/ and endPath is c.jpg.
        final String baseUrl = imageUrl.substring(0, imageUrl.lastIndexOf("/") + 1);
        final String endPath = uri.getLastPathSegment();

        OkHttpClient client;
        // Locking on the class makes concurrent first calls build a single client. Only the call
        // that builds it uses its context, to locate the cache directory.
        synchronized (HttpApiThumbnail.class) {
            if (sClient == null) {
                File httpCacheDirectory = new File(context.getCacheDir(), "responses");
                //10kb * 10
                int cacheSize = 10 * 1024 * 10;
                // One Cache and client are built once and shared by all calls, using the "responses" directory.
                Cache cache = new Cache(httpCacheDirectory, cacheSize);
                sClient = new OkHttpClient.Builder()
                        .cache(cache)
                        .build();
            }
            client = sClient;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create())
                .client(client)
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .build();
        final Api api = retrofit.create(Api.class);
        final Call<ResponseBody> call = api.fetch(endPath);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx responses report failure without reading the body.
                if (!response.isSuccessful()) {
                    listener.onFailure();
                    return;
                }
                if (response.body() == null) {
                    listener.onFailure();
                    return;
                }
                final Bitmap image;
                try (ResponseBody body = response.body()) {
                    // decodeStream returns null for data it cannot decode, so onSuccess may
                    // receive a null Bitmap. Try-with-resources closes the body once decoding
                    // ends.
                    image = BitmapFactory.decodeStream(body.byteStream());
                }
                listener.onSuccess(image);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
