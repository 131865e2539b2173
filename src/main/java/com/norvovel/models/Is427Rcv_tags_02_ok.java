/*
 * Holds one tag's id and name, either of which may be null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Is427Rcv_tags_02_ok {
	@JsonField public String id;
	@JsonField public String name;
}
