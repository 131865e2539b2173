// Stand-in for com.google.firebase.perf.metrics.NetworkRequestMetricBuilder (Firebase Performance, not served):
// the app hands it the response time; no trace is sent from here.
package com.google.firebase.perf.metrics;

public class NetworkRequestMetricBuilder {

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        return this;
    }
}
