package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A scanned product kept for the cart: name, colour, size, barcode and when it was scanned.
 */
@JsonObject
public class Rcv_cart_api {
	@JsonField public String title;
	@JsonField public String color;
	@JsonField public String size;
	@JsonField public String barcode;
	@JsonField public String scandate;
}
