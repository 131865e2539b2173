package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Blog articles request without a location.
 */
@JsonObject
public class Ap804Send_noGeo {
	@JsonField public String uid;
	@JsonField public String limit;
}
