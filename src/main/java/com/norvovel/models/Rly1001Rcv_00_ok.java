/*
 * Rly1001 reply holder: the nested result, or null, and the timestamp as text.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Token answer of Rly1001.
 */
@JsonObject
public class Rly1001Rcv_00_ok {
	@JsonField public Rly100xRcv_token_01_ok result;
	@JsonField public String timestamp;
}
