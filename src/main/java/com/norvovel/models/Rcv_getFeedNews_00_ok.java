/*
 * Feed reply holder: the parsed result, or null, and the reply's timestamp as text.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * News feed answer.
 */
@JsonObject
public class Rcv_getFeedNews_00_ok {
	@JsonField public Rcv_getFeedNews_01_ok result;
	@JsonField public String timestamp;
}
