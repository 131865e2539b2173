/*
 * Checks TopPathHelper against the top paths held in Memory. With none stored the matcher is null;
 * after the shipped default is stored, only the listed shop paths on the expected hosts count as
 * top pages.
 */
package com.norvovel.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.norvovel.caches.Memory;
import com.norvovel.home.HttpApiTopPathResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The top paths as the splash keeps them (the shipped top_path.json default, stored in Memory) decide
 * which shop pages open as top pages, and for whom (0 women, 1 men, 2 kids).
 */
@RunWith(RobolectricTestRunner.class)
public class TopPathHelperTest {

    @Test
    public void storedDefaultPathsMatchShopPagesOnly() {
        Context context = RuntimeEnvironment.getApplication();
        // Runs before anything is stored, so null here means there is no matcher at all, not one
        // that matches nothing.
        assertNull("no paths stored yet", TopPathHelper.buildTopPathMatcher(context, Uri.parse("https://www.gu-japan.com/jp/ja/men")));

        Memory.setTopBase(context, HttpApiTopPathResp.from(context, "top_path.json").toJsonArray());

        assertTrue(TopPathHelper.isContainsTopPathJson(context, Uri.parse("https://www.gu-japan.com/jp/ja/men/")));
        // The matcher returns the audience code of the matched path; 2 is kids.
        assertEquals(2, TopPathHelper.buildTopPathMatcher(context, Uri.parse("https://m.gu-global.com/jp/ja/kids/"))
                .match(Uri.parse("https://m.gu-global.com/jp/ja/kids/")));
        assertFalse(TopPathHelper.isContainsTopPathJson(context, Uri.parse("https://www.gu-japan.com/jp/ja/sale")));
        // Same path as the men's page but on an unknown host, so the host is checked as well as
        // the path.
        assertFalse(TopPathHelper.isContainsTopPathJson(context, Uri.parse("https://evil.example/jp/ja/men/")));
    }
}
