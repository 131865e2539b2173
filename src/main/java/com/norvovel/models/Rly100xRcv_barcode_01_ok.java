package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Member id and its barcode image (base64).
 */
@JsonObject
public class Rly100xRcv_barcode_01_ok {
	@JsonField public String memberid;
	@JsonField public String barcode_data;
}
