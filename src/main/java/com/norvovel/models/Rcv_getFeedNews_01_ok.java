package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * News feed: carousels and articles share one item type.
 */
@JsonObject
public class Rcv_getFeedNews_01_ok {
	@JsonField public Rcv_getFeedNews_02_articles[] carousels;
	@JsonField public Rcv_getFeedNews_02_articles[] articles;
}
