package com.norvovel.models;

/**
 * News banner of a category: display pattern, its period and up to three images.
 */
public class Rly100xRcv_news_01_ok {
	public String display_pattern;
	public String start_date;
	public String end_date;
	public String id1;
	public String image1;
	public int image1_width;
	public int image1_height;
	public String link1;
	public String id2;
	public String image2;
	public int image2_width;
	public int image2_height;
	public String link2;
	public String id3;
	public String image3;
	public int image3_width;
	public int image3_height;
	public String link3;
}
