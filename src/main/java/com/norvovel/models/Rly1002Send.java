/*
 * Request body with one text field; a null value is left out when written.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Access token refresh request.
 */
@JsonObject
public class Rly1002Send {
	@JsonField public String refresh_token;
}
