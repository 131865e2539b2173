package com.norvovel.models;

/**
 * Trend words answer of Is445; kept by the search pager, no field is read.
 */
public class Is445Rcv_trend_00_ok {
}
