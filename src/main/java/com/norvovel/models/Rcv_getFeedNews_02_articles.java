package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One news item; type 2 links and images are used as they are.
 */
@JsonObject
public class Rcv_getFeedNews_02_articles {
	@JsonField public String id;
	@JsonField public int type;
	@JsonField public String subject;
	@JsonField public String image_url;
	@JsonField public String link_url;
	@JsonField public String release;
}
