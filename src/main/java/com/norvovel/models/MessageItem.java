package com.norvovel.models;

/**
 * One row of the message list.
 */
public class MessageItem {
    public Rcv_getMessage_02_articles article;

    public MessageItem(Rcv_getMessage_02_articles article) {
        this.article = article;
    }
}
