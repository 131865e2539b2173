/*
 * Request body of four optional strings, of which the mapper writes only the non-null ones.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Blog articles request near a location.
 */
@JsonObject
public class Ap804Send {
	@JsonField public String lat;
	@JsonField public String lng;
	@JsonField public String uid;
	@JsonField public String limit;
}
