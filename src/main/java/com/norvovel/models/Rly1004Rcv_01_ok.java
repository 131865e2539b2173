/*
 * Read and written by its mapper: seven strings, one count and three nested objects. Strings and
 * objects stay null when absent, and the count stays 0.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The member: status, ids, linked account, rank and points.
 */
@JsonObject
public class Rly1004Rcv_01_ok {
	@JsonField public String user_status;
	@JsonField public String memberid;
	@JsonField public String uid;
	@JsonField public String hash_uid;
	@JsonField public String popinfo_id;
	@JsonField public String platform;
	@JsonField public String accountpf_access_token;
	/**
	 * Primitive, so it is never null and is always serialized.
	 */
	@JsonField public long available_coupons_count;
	@JsonField public Rly1004Rcv_account_02_ok account;
	@JsonField public Rly1004Rcv_rank_02_ok rank;
	@JsonField public Rly1004Rcv_point_02_ok point;
}
