/*
 * Creates OkHttp clients whose whole-call timeout, in milliseconds, comes from the shared timeout
 * setting, with retry on connection failure enabled.
 */
package com.norvovel.utilities;

import com.norvovel.caches.Memory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientWithTimeout {
    /**
     * Read once when the class loads, so later changes to the setting do not reach new clients.
     */
    private static final int TIMEOUT = Memory.getVolleyTimeOut();
    public static OkHttpClient newInstance() {
        return new OkHttpClient.Builder()
                .callTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

}
