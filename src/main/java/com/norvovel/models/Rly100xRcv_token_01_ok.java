/*
 * Two text tokens, filled by its mapper; each is null when the answer lacks it.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Tokens issued by Rly1001/Rly1002.
 */
@JsonObject
public class Rly100xRcv_token_01_ok {
	@JsonField public String access_token;
	@JsonField public String refresh_token;
}
