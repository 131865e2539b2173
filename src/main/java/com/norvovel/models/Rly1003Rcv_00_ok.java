package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Barcode answer of Rly1003: member id and barcode image.
 */
@JsonObject
public class Rly1003Rcv_00_ok {
	@JsonField public Rly100xRcv_barcode_01_ok result;
	@JsonField public String timestamp;
}
