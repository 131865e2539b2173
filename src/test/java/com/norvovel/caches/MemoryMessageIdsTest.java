package com.norvovel.caches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norvovel.GUApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The message and news badges (MainActivity.getMessage/getNews) count what is new against the ids seen last time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MemoryMessageIdsTest {

    private static String articles(String... ids) {
        StringBuilder json = new StringBuilder("{\"result\":{\"articles\":[");
        for (int i = 0; i < ids.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":\"").append(ids[i]).append("\"}");
        }
        return json.append("]}}").toString();
    }

    @Test
    public void onlyMessagesNotSeenBeforeCount() {
        Context context = RuntimeEnvironment.getApplication();
        Share.setMessage(articles("m1", "m2"));
        assertEquals(2, Memory.getDifferencePreviousMessage(context));
        Memory.setMessaageIdList(context);

        Share.setMessage(articles("m3", "m1", "m2"));
        assertEquals(1, Memory.getDifferencePreviousMessage(context));
    }

    @Test
    public void readMarksOfMessagesNoLongerListedAreDropped() {
        Context context = RuntimeEnvironment.getApplication();
        Memory.setReadMessageId(context, "m1");
        Memory.setReadMessageId(context, "m2");
        Share.setMessage(articles("m2", "m3"));

        Memory.optimizeExistedReadMessageId(context);

        assertFalse(Memory.isExistedReadMessageId(context, "m1"));
        assertTrue(Memory.isExistedReadMessageId(context, "m2"));
    }

    @Test
    public void newsAreTheSameUntilAnArticleChanges() {
        Context context = RuntimeEnvironment.getApplication();
        Share.setNews(articles("n1", "n2"));
        Memory.setNewsIdLIST(context);
        Share.setNews(articles("n2", "n1"));
        assertTrue(Memory.isSamePreviousNews(context));

        Share.setNews(articles("n1", "n2", "n3"));
        assertFalse(Memory.isSamePreviousNews(context));
    }
}
