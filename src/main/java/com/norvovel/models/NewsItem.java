package com.norvovel.models;

/**
 * One row of the news list: the carousel row (carousels set) or an article row.
 */
public class NewsItem {
    public Rcv_getFeedNews_02_articles[] carousels;
    public Rcv_getFeedNews_02_articles article;

    public NewsItem(Rcv_getFeedNews_02_articles[] carousels, Rcv_getFeedNews_02_articles article) {
        this.carousels = carousels;
        this.article = article;
    }
}
