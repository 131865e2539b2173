/*
 * Groups a category id with the response objects shown for that category. It has no JSON
 * annotations, so it is filled only through its constructor.
 */
package com.norvovel.models;

public class BannerItem {
	public int categoryId;
	public Rly100xRcv_menu_banners_01_ok banners;
	public Rly100xRcv_keywords_01_ok[] keywords;
	public Rly100xRcv_news_01_ok news;
	public Ap811Rcv_00_ok recommend;
	public Ap804Rcv_00_ok blogRes;

	/**
	 * The parameter order differs from the field order: recommend comes before news, so callers
	 * must pass them in this order.
	 */
	public BannerItem(int categoryId,
					  Rly100xRcv_menu_banners_01_ok banners,
					  Rly100xRcv_keywords_01_ok[] keywords,
					  Ap811Rcv_00_ok recommend,
					  Rly100xRcv_news_01_ok news,
					  Ap804Rcv_00_ok blogRes) {
		this.categoryId = categoryId;
		this.banners = banners;
		this.keywords = keywords;
		this.news = news;
		this.recommend = recommend;
		this.blogRes = blogRes;
	}
}
