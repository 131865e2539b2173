/*
 * Lists user statuses by their wire strings, each with an isNotLinkage flag; parse turns a string
 * into a constant and falls back to empty.
 */
package com.norvovel.auth;

import android.support.annotation.NonNull;

public enum UserStatus {

    non_login("non_login", true),
    app_loggedin("app_loggedin", true),
    gds_loggedin("gds_loggedin", false),
    insentive_merge("insentive_merge", false),
    insentive_merged("insentive_merged", false),
    app_resign_failure("app_resign_failure", true),
    app_resigned("app_resigned", true),
    empty("", true);

    private final String value;
    private final boolean isNotLinkage;

    UserStatus(String value, boolean isNotLinkage) {
        this.value = value;
        this.isNotLinkage = isNotLinkage;
    }

    @Override
    @NonNull
    public String toString() {
        return this.value;
    }

    public boolean isNotLinkage() {
        return isNotLinkage;
    }

    /**
     * valueOf matches constant names, which equal the values except for empty. Null and "" are
     * routed through the catch, and unknown or differently cased text such as "Non_login" also
     * returns empty.
     */
    public static UserStatus parse (String status) {
        try {
            if (status == null || status.isEmpty()) {
                throw new IllegalArgumentException();
            }
            return UserStatus.valueOf(status);
        } catch (IllegalArgumentException e) {
            return empty;
        }
    }
}
