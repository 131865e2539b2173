/*
 * Volley retry policy for the request senders in this package: any 5xx or 401 reply ends retrying
 * at once, and other errors wait a set interval and then go to DefaultRetryPolicy, which counts
 * the attempt and grows the timeout.
 */
package com.norvovel.communications;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.Logger;

import java.net.HttpURLConnection;

public class ExRetryPolicy extends DefaultRetryPolicy {
// タイムアウト（ミリ秒）
    private static final int CONNECTION_TIMEOUT = Memory.getVolleyTimeOut();
// リトライ回数
    private static final int CONNECTION_RETRY_COUNT = Memory.getVolleyRetry();

    // リトライ判断時のインターバル（ミリ秒）
    protected long mInterval = Memory.getVolleyRetryInterval();

    public ExRetryPolicy() {
        super(CONNECTION_TIMEOUT, CONNECTION_RETRY_COUNT, DEFAULT_BACKOFF_MULT);
    }

    public ExRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
    public ExRetryPolicy(long interval) {
        super(CONNECTION_TIMEOUT, CONNECTION_RETRY_COUNT, DEFAULT_BACKOFF_MULT);
        mInterval = interval;
    }

    @Override
    public void retry(VolleyError volleyError) throws VolleyError {
        Logger.d( "*** VolleyError ***");

        NetworkResponse response = volleyError.networkResponse;
        // Example: a 503 or 401 reply rethrows here and the request fails; a 404, or a timeout
        // with no response, waits and then retries.
        if ( response != null
                && (response.statusCode >= 500 && response.statusCode < 600
                || response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED )) {
            // 5xx系エラーまたはステータスコード401の場合はリトライせずにエラーを返す
            Logger.d( "ServerError:" + String.valueOf(response.statusCode));
            throw volleyError;
        }
        if (mInterval > 0) {
            // リトライ間隔をあけるための中断
            try {
                Logger.d( "" + mInterval + "msec後リトライします");
                // Sleeps on the network thread doing the retry, so that thread is held for the
                // whole interval.
                Thread.sleep(mInterval);
            } catch (InterruptedException e) {
            }
        }
        Logger.d( "Network Retry count : " + getCurrentRetryCount());
        // Throws the error itself once the retry limit is passed.
        super.retry(volleyError);
    }
}
