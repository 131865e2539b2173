package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Suggest answer: the keywords offered for what was typed.
 */
@JsonObject
public class Ap1981Rcv_00_ok {
	@JsonField public String[] keywords;
}
