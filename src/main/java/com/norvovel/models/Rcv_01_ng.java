package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The error of an error answer.
 */
@JsonObject
public class Rcv_01_ng {
	@JsonField public String code;
	@JsonField public String message;
}
