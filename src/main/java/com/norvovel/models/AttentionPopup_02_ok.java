/*
 * Holds two optional flags, where null means the JSON field was absent or null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AttentionPopup_02_ok {
	@JsonField public Boolean gds;
	@JsonField public Boolean push;
}
