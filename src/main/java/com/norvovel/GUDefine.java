package com.norvovel;

/**
 * Fixed values of the older program.
 */
public class GUDefine {
    /** Hosts (and their subdomains) of the cart pages that a scanned QR code may open. */
    public static final String[] QR_CART_URLs = {
            "www.apparel-shop.example",
            "cart.example"
    };

    /** A popinfo message younger than this (ms) shows the "new" icon: 3 days. */
    public static final long POPINFO_UNREAD_LIMIT = 3L * 24 * 60 * 60 * 1000;
}
