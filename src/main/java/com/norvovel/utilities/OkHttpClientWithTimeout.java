package com.norvovel.utilities;

import com.norvovel.caches.Memory;

import java.util.concurrent.TimeUnit;

import localserver.AppServer;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpClientWithTimeout {
    /**
     * Read once when the class loads, so later changes to the stored timeout do not affect new
     * clients.
     */
    private static final int TIMEOUT = Memory.getVolleyTimeOut();
    /**
     * The timeout bounds the whole call, in milliseconds, including retries after connection
     * failures.
     */
    public static OkHttpClient newInstance() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .callTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        // the setting app.server points the APIs' hosts at the local stand-in server
        if (AppServer.server() != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                    Request request = chain.request();
                    HttpUrl url = HttpUrl.get(AppServer.url(request.url().toString()));
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        return builder.build();
    }

}
