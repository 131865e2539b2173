/*
 * Holds one message as nine string fields, all null until read; it has no type field, unlike the
 * feed item.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One message, with an optional notice label and its colours.
 */
@JsonObject
public class Rcv_getMessage_02_articles {
	@JsonField public String id;
	@JsonField public String subject;
	@JsonField public String image_url;
	@JsonField public String link_url;
	@JsonField public String release;
	/**
	 * The notice text and its colours keep whatever text the reply sends.
	 */
	@JsonField public String notice_text;
	@JsonField public String notice_bg_color;
	@JsonField public String notice_fr_color;
	@JsonField public String notice_char_color;
}
