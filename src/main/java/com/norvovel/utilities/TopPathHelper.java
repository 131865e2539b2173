/*
 * Decides whether a URI on one of three host suffixes matches any path in the list that
 * Memory.getTopBase returns, by building an Android UriMatcher over that list. Each listed path is
 * registered under the incoming URI's own authority. Its match code comes from its path segments:
 * 0 for women, 1 for men, 2 for kids and 1000 otherwise. The DefaultWomen variant uses 0 instead
 * of 1000. isContainsTopPathJson only asks whether anything matched, while the public builders
 * return the matcher so the code itself can be read.
 */
package com.norvovel.utilities;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norvovel.caches.Memory;

import java.util.List;

public class TopPathHelper {
    /**
     * Suffixes are tested with endsWith, so any subdomain passes, and the leading dot stops a bare
     * host without the dot from matching.
     */
    private static final String[] DOMAINS = {
            ".dorritor.com",
            ".gu-global.com",
            ".gu-japan.com"
    };

    public static boolean isContainsTopPathJson(@NonNull Context context, Uri uri) {
        if (uri == null) {
            return false;
        }

        final UriMatcher matcher = buildTopPathMatcher(context, uri);
        if (matcher == null) {
            return false;
        }
        // NO_MATCH is the root code given to the UriMatcher constructor, so any other value means
        // a listed path matched, including paths that carry the 1000 fallback code.
        return matcher.match(uri) != UriMatcher.NO_MATCH;
    }

    @Nullable
    public static UriMatcher buildTopPathMatcher(@NonNull Context context, Uri uri) {
        final String authority = uri.getAuthority();
        if (!isValidAuthority(authority)) {
            return null;
        }

        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final List<String> Jsons = Memory.getTopBase(context);
        // An empty list gives null rather than a matcher that can never match, and
        // isContainsTopPathJson treats null as false.
        if (Jsons.isEmpty()) {
            return null;
        }

        for (final String path : Jsons) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // The path is parsed on its own only to derive the code, but it is registered under
            // the authority of the URI being tested, so one list serves every accepted domain.
            matcher.addURI(authority, path, getUriMatchedReturnCode(Uri.parse(path)));
        }
        return matcher;
    }

    static boolean isValidAuthority(String authority) {
        if (authority == null) {
            return false;
        }
        for (String domain : DOMAINS) {
            if (authority.endsWith(domain)) {
                return true;
            }
        }
        return false;
    }

    static int getUriMatchedReturnCode(@NonNull Uri uri) {
        List<String> paths = uri.getPathSegments();
        if (paths == null) {
            return 1000;
        }
        // Segments are checked in the order women, men, kids, so a path with both women and men
        // segments, e.g. women/men/top, gets 0.
        if (paths.contains("women")) {
            return 0;
        } else if (paths.contains("men")) {
            return 1;
        } else if (paths.contains("kids")) {
            return 2;
        } else {
            return 1000;
        }
    }

    @Nullable
    public static UriMatcher buildTopPathMatcherDefaultWomen(@NonNull Context context, Uri uri) {
        final String authority = uri.getAuthority();
        if (!isValidAuthority(authority)) {
            return null;
        }

        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final List<String> Jsons = Memory.getTopBase(context);
        if (Jsons.isEmpty()) {
            return null;
        }

        for (final String path : Jsons) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            matcher.addURI(authority, path, getUriMatchedReturnCodeDefaultWomen(Uri.parse(path)));
        }
        return matcher;
    }

    /**
     * Women is the fallback here: sale/new gives 0 instead of 1000, and women/men gives 1 because
     * men is checked before the fallback.
     */
    static int getUriMatchedReturnCodeDefaultWomen(@NonNull Uri uri) {
        List<String> paths = uri.getPathSegments();
        if (paths == null) {
            return 0;
        }
        if (paths.contains("men")) {
            return 1;
        } else if (paths.contains("kids")) {
            return 2;
        } else {
            return 0;
        }
    }
}
