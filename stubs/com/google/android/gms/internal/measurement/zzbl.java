// Stand-in for com.google.android.gms.internal.measurement.zzbl (Play services measurement, not served):
// the enum of operation names whose arguments zzh.zzh counts.
package com.google.android.gms.internal.measurement;

public enum zzbl {
    ADD, APPLY, ASSIGN, BREAK, CONST, CONTINUE, DEFINE_FUNCTION, EQUALS, GET, GET_PROPERTY, IDENTITY, NEGATE, RETURN,
    SET_PROPERTY, TYPEOF, UNDEFINED, VAR
}
