package com.norvovel.models;

/**
 * Recommended items, filled by hand from the JSONP answer.
 */
public class Ap811Rcv_00_ok {
	public Ap811Rcv_01_ok[] items;
}
