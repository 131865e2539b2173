package com.norvovel.models;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

/**
 * The membership page to open when the membership tab shows next (from a scheme link or a
 * notification); it is handed out once.
 */
public class MembershipViewModel extends ViewModel {

    public enum Page {
        MEMBERSHIP(0), MILE_HISTORY(1);

        private final int mCode;

        Page(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }

        /**
         * The page of a code, or null for any other code (such as -1, no page).
         */
        @Nullable
        public static Page from(int code) {
            for (Page page : values()) {
                if (page.mCode == code) {
                    return page;
                }
            }
            return null;
        }
    }

    private Page mPage;

    public MembershipViewModel() {
    }

    public void setPage(Page page) {
        mPage = page;
    }

    public void setPage(int code) {
        mPage = Page.from(code);
    }

    /**
     * Returns the pending page and clears it.
     */
    @Nullable
    public Page getPageOnce() {
        Page page = mPage;
        mPage = null;
        return page;
    }
}
