package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Blog articles answer; kept whole on BannerItem, no field is read.
 */
@JsonObject
public class Ap804Rcv_00_ok {
}
