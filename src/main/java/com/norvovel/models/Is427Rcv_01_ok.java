package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Personal feed: carousels shown first, then articles.
 */
@JsonObject
public class Is427Rcv_01_ok {
	@JsonField public Is427Rcv_02_carousels[] carousels;
	@JsonField public Is427Rcv_02_articles[] articles;
}
