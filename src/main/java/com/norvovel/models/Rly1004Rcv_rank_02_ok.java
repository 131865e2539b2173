package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Rank ("A", "B", "C") and the amounts to the next ranks.
 */
@JsonObject
public class Rly1004Rcv_rank_02_ok {
	@JsonField public String rank;
	@JsonField public long quota;
	@JsonField public long amount_to_next;
	@JsonField public long amount_to_after_the_next;
	@JsonField public long expiring_amount;
	@JsonField public float progress_rate;
}
