/*
 * Wraps the member record and a timestamp; either is null when the answer lacks it.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * User info answer of Rly1004.
 */
@JsonObject
public class Rly1004Rcv_00_ok {
	@JsonField public Rly1004Rcv_01_ok result;
	@JsonField public String timestamp;
}
