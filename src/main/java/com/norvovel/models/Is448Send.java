package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Read-later request for one article.
 */
@JsonObject
public class Is448Send {
	@JsonField public String article_id;
}
