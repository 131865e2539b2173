/*
 * Message result holder: its single field is the articles array, which may be null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The messages.
 */
@JsonObject
public class Rcv_getMessage_01_ok {
	@JsonField public Rcv_getMessage_02_articles[] articles;
}
