// Stand-in for com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil (Firebase Performance, not served):
// a failed request's metric is not sent.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

public final class NetworkRequestMetricBuilderUtil {
    private NetworkRequestMetricBuilderUtil() {}

    public static void logError(NetworkRequestMetricBuilder builder) {
    }
}
