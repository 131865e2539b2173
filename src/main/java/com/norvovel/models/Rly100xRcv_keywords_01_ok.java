package com.norvovel.models;

/**
 * One keyword button of a category banner.
 */
public class Rly100xRcv_keywords_01_ok {
	public String id;
	public String title;
	public String link;
}
