/*
 * Fields of one popup as the mapper reads them: absent ints stay 0, and absent strings and options
 * stay null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One attention popup banner of the list.
 */
@JsonObject
public class AttentionPopup_01_ok {
	@JsonField public int id;
	@JsonField public int priority;
	@JsonField public String image_url;
	@JsonField public String link_url;
	@JsonField public int width;
	@JsonField public int height;
	@JsonField public String button_name;
	@JsonField public String ng_button_name;
	@JsonField public String start_at;
	/**
	 * start_at and end_at are plain strings, not parsed dates.
	 */
	@JsonField public String end_at;
	@JsonField public AttentionPopup_02_ok options;
}
