// Stand-in for com.google.android.gms.internal.measurement.zzh (Play services measurement, not served):
// the argument-count check of an operation.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh {
    private zzh() {}

    public static void zzh(String operation, int expectedSize, List<?> args) {
        if (args.size() != expectedSize) {
            throw new IllegalArgumentException(operation + " operation requires " + expectedSize + " parameters found " + args.size());
        }
    }
}
