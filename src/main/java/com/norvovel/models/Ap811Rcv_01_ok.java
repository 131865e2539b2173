package com.norvovel.models;

/**
 * One recommended item: its id, image and the request id it came with.
 */
public class Ap811Rcv_01_ok {
	public String id;
	public String img_url;
	public String rqid;

	public Ap811Rcv_01_ok(String id, String img_url, String rqid) {
		this.id = id;
		this.img_url = img_url;
		this.rqid = rqid;
	}
}
