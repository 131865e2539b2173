/*
 * Message reply holder: the parsed result, or null, and the reply's timestamp as text.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Message list answer.
 */
@JsonObject
public class Rcv_getMessage_00_ok {
	@JsonField public Rcv_getMessage_01_ok result;
	@JsonField public String timestamp;
}
