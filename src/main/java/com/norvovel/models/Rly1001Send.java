package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Access token request from an auth code.
 */
@JsonObject
public class Rly1001Send {
	@JsonField public String popinfo_id;
	@JsonField public String auth_code;
}
