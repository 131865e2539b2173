/*
 * Collects gender, keywords and a tracking tag through chained setters and formats them into a
 * search URL. build returns null until all three have been set.
 */
package com.norvovel.search;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class SearchURLBuilder {
    private String mKeywords, mGender, mUtmContent;

    /**
     * Index 1 gives men and 2 gives kids; every other value, not only 0, gives women.
     */
    public SearchURLBuilder setGender(int tabIndex){
        mGender = "women";
        switch (tabIndex) {

            case 1: {
                mGender = "men";
                break;
            }
            case 2: {
                mGender = "kids";
                break;

            }
        }
        return this;
    }

    public SearchURLBuilder setKeywords(String keyword) {
        // A null keyword leaves any earlier value in place.
        if (null == keyword) return this;
        try {
            // Replacing "%25" with "%" where it precedes two hex digits undoes the encoding of an
            // existing escape, so input already percent-encoded is not encoded twice.
            mKeywords = URLEncoder.encode(keyword, "utf-8").replaceAll("%25(?=[0-9A-Fa-f]{2})", "%");
        } catch (UnsupportedEncodingException e) {
            // On this path mKeywords keeps its earlier value, which may still be null.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 0 gives search_trendword, 1 gives search_history, and any other value gives search_keyword.
     */
    public SearchURLBuilder setUtmContent(int type){
        mUtmContent = "search_keyword";
        switch (type) {

            case 0: {
                mUtmContent = "search_trendword";
                break;
            }
            case 1: {
                mUtmContent = "search_history";
                break;

            }
        }
        return this;
    }

    public String build() {
        if (null == mGender || null == mKeywords || null == mUtmContent) return null;
        return String.format("https://www.shop.example/jp/ja/category/%s?keywords=%s&utm_medium=gu_mobile_app&utm_source=search&utm_content=%s",
                mGender, mKeywords, mUtmContent);
    }
}
