package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Points held and points about to expire.
 */
@JsonObject
public class Rly1004Rcv_point_02_ok {
	@JsonField public long point;
	@JsonField public long expiring_point;
}
