/*
 * Holds one carousel entry as five strings, each null when the JSON had no usable value.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Is427Rcv_02_carousels {
	@JsonField public String id;
	@JsonField public String image_url;
	@JsonField public String link_url;
	@JsonField public String release;
	@JsonField public String subject;
}
