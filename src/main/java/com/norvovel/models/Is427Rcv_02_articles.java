/*
 * Holds one article entry; the two image sizes default to 0 when absent.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Is427Rcv_02_articles {
	@JsonField public String id;
	@JsonField public int image_height;
	@JsonField public String image_url;
	@JsonField public int image_width;
	@JsonField public String link_url;
	@JsonField public String release;
	@JsonField public String subject;
}
