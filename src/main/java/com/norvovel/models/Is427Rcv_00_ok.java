package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Personal feed answer: result next to a timestamp kept as plain text.
 */
@JsonObject
public class Is427Rcv_00_ok {
	@JsonField public Is427Rcv_01_ok result;
	@JsonField public String timestamp;
}
