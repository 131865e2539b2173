package com.norvovel.communications;

import static org.junit.Assert.assertEquals;

import com.norvovel.GUApplication;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The review body built at construction carries the rating and claim as Is493Send's fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class Is493SendReviewTest {
    @Test
    public void bodyCarriesRatingTypeAndClaim() throws Exception {
        Is493_sendReview sender = new Is493_sendReview(RuntimeEnvironment.getApplication(), 3, "slow", r -> { }, e -> { });
        Field f = Is493_sendReview.class.getDeclaredField("mSendValue");
        f.setAccessible(true);
        JSONObject body = new JSONObject((String) f.get(sender));
        assertEquals("3", body.getString("rating_type"));
        assertEquals("slow", body.getString("claim"));
    }
}
