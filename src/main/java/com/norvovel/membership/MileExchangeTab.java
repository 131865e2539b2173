/*
 * Enumerates the two tabs of the mile screen, each linking a page position to a page-title string
 * resource and a header-name string resource. from maps a position back to its tab, and
 * getPosition gives the reverse mapping. Positions passed in must stay within the defined tabs.
 */
package com.norvovel.membership;

import com.norvovel.R;

public enum MileExchangeTab {

    //////////////////////////////////
    // settings
    //////////////////////////////////
    EXCHANGE(0, R.string.mile_exchange, R.string.member_header_exchange_products),
    DONATION(1, R.string.mile_donation, R.string.member_header_donation_destination),
    ;

    //////////////////////////////////
    // private properties
    //////////////////////////////////
    private int mPosition;
    private int mPageTitleResource;
    private int mHeaderNameResource;

    //////////////////////////////////
    // private constructor
    //////////////////////////////////
    private MileExchangeTab(final int position, final int pageTitleResource, int headerNameResource) {
        this.mPosition = position;
        this.mPageTitleResource = pageTitleResource;
        this.mHeaderNameResource = headerNameResource;
    }

    //////////////////////////////////
    // public static method
    //////////////////////////////////
    public static MileExchangeTab from(final int position) {

        // Positions are hard-coded here, so a new constant needs a matching case with the same
        // position number. For example, from(2) throws a RuntimeException with the message
        // "Invalid position: 2".
        switch (position) {

            case 0:
                return MileExchangeTab.EXCHANGE;
            case 1:
                return MileExchangeTab.DONATION;

            default:
                throw new RuntimeException("Invalid position: " + position);
        }
    }

    //////////////////////////////////
    // public getter method
    //////////////////////////////////
    public int getPosition() {
        return this.mPosition;
    }

    public int getPageTitleResource() {
        return this.mPageTitleResource;
    }

    public int getHeaderNameResource() { return this.mHeaderNameResource; }
}
