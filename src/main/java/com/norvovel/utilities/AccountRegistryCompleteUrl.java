package com.norvovel.utilities;

import android.net.Uri;

/**
 * The completion page of the shop's member registration. When a web view that started on the
 * registration page reaches it, the app goes on to the shop login (Memory.apiRly1010_getGDSLogin).
 */
public class AccountRegistryCompleteUrl {
    /** Path of the registration page (Memory.getNewEntryUrlFrom*). */
    private static final String ENTRY_PATH = "/jp/member/entry";
    private static final String COMPLETE_PATH = ENTRY_PATH + "/complete";

    private final Uri mUri;

    public AccountRegistryCompleteUrl(String url) {
        mUri = url != null ? Uri.parse(url) : Uri.EMPTY;
    }

    /** True when this page is the completion page and the web view started on the registration page. */
    public boolean isTargetUrl(Uri firstLoadingUri) {
        String path = mUri.getPath();
        String firstPath = firstLoadingUri != null ? firstLoadingUri.getPath() : null;
        return path != null && path.startsWith(COMPLETE_PATH)
                && firstPath != null && firstPath.startsWith(ENTRY_PATH);
    }
}
