// Stand-in for com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil (Firebase Performance, not served):
// a failed request's metric is kept locally instead of being sent.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import java.util.ArrayList;
import java.util.List;

public final class NetworkRequestMetricBuilderUtil {
    public static final List<NetworkRequestMetricBuilder> failed = new ArrayList<>();

    private NetworkRequestMetricBuilderUtil() {}

    public static void logError(NetworkRequestMetricBuilder builder) {
        failed.add(builder);
    }
}
