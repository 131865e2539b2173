/*
 * Five text fields, each written by Is493Send$$JsonObjectMapper only when it is not null and read
 * back as text.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Review sent from the review prompt.
 */
@JsonObject
public class Is493Send {
	@JsonField public String rating_type;
	@JsonField public String claim;
	@JsonField public String app_version;
	@JsonField public String device_name;
	@JsonField public String os_version;
}
