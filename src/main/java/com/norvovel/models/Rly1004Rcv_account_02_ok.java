/*
 * Holds only the login id, which is null when the key is absent or null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The linked account.
 */
@JsonObject
public class Rly1004Rcv_account_02_ok {
	@JsonField public String login_id;
}
