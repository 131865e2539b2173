package com.norvovel.models;

/**
 * One row of the personal feed: the carousel row (carousels set) or an article row, with whether
 * it was read and whether it is kept to read later.
 */
public class PFFeedItem {
    public Is427Rcv_02_carousels[] carousels;
    public Is427Rcv_02_articles article;
    public boolean isRead;
    public boolean isLater;

    public PFFeedItem(Is427Rcv_02_carousels[] carousels, Is427Rcv_02_articles article, boolean isRead, boolean isLater) {
        this.carousels = carousels;
        this.article = article;
        this.isRead = isRead;
        this.isLater = isLater;
    }

    public Is427Rcv_02_articles getArticle() {
        return article;
    }

    public void setIsRead() {
        this.isRead = true;
    }

    public void setIsLater(boolean isLater) {
        this.isLater = isLater;
    }
}
