package com.norvovel.models;

/**
 * One tag of the personal feed settings and whether the member follows it.
 */
public class PFFeedTags {
    public Is427Rcv_tags_02_ok tag;
    public boolean isFavorite;

    public PFFeedTags(Is427Rcv_tags_02_ok tag, boolean isFavorite) {
        this.tag = tag;
        this.isFavorite = isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
