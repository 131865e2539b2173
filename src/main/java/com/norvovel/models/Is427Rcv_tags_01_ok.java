/*
 * Holds the parsed tag list, which is null when "tags" is absent or not an array.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Is427Rcv_tags_01_ok {
	@JsonField public Is427Rcv_tags_02_ok[] tags;
}
