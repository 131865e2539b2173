package com.lansano.otpublishers.headless.gpp;

import java.util.regex.Pattern;

public final class e_2 {
    /**
     * Case-insensitive pattern that matches only strings made of the characters 0 and 1, including
     * the empty string.
     */
    public static final Pattern a = Pattern.compile("^[0-1]*$", 2);

    // Binary digits of value, left-padded with zeros to at least length characters
    public static String a(int value, int length) {
        StringBuilder builder = new StringBuilder();
        // Zero or a negative value skips this loop, so those give only zero padding, e.g. a(0, 3)
        // is "000".
        while (value > 0) {
            builder.insert(0, value % 2 == 1 ? "1" : "0");
            value >>= 1;
        }
        // Padding never truncates: a(5, 2) still returns "101", and a(5, 6) returns "000101".
        while (builder.length() < length) {
            builder.insert(0, "0");
        }
        return builder.toString();
    }
}
