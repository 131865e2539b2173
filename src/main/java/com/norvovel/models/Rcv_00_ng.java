/*
 * Holds a failure reply: an error object with code and message, and the reply's timestamp as text.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Error answer: {"error": {"code", "message"}}.
 */
@JsonObject
public class Rcv_00_ng {
	@JsonField public Rcv_01_ng error;
	@JsonField public String timestamp;
}
