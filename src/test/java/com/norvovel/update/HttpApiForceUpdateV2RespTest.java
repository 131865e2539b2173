/*
 * Checks the update decision that parseType makes from a response parsed with Moshi, for a given
 * app version and a single constant instant. The section helper builds one JSON block with
 * version, title, message and start date. The resp helper wraps blocks under update.android. PAST
 * lies before the instant that now() returns and FUTURE lies after it, so a block that starts at
 * PAST with no end is open, and one that starts at FUTURE is not.
 */
package com.norvovel.update;

import static org.junit.Assert.assertEquals;

import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The update decision: forced before maintenance before optional, by app version and date window. */
@RunWith(RobolectricTestRunner.class)
public class HttpApiForceUpdateV2RespTest {
    private static final String PAST = "2020-01-01 00:00:00";
    private static final String FUTURE = "2099-01-01 00:00:00";

    private static String section(String version, String start, String end) {
        // A null end leaves endDate out of the JSON entirely, which gives a window with no close.
        return "{\"version\":\"" + version + "\",\"title\":\"t\",\"message\":\"m\",\"startDate\":\"" + start + "\""
                + (end != null ? ",\"endDate\":\"" + end + "\"" : "") + "}";
    }

    private static HttpApiForceUpdateV2Resp resp(String android) throws Exception {
        return new Moshi.Builder().build().adapter(HttpApiForceUpdateV2Resp.class)
                .fromJson("{\"update\":{\"android\":" + android + "}}");
    }

    private static long now() throws Exception {
        // A constant instant keeps results independent of the clock; it is parsed in the default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).parse("2024-06-01 00:00:00").getTime();
    }

    @Test
    public void olderAppInsideTheWindowIsForced() throws Exception {
        HttpApiForceUpdateV2Resp r = resp("{\"force\":" + section("2.0.0", PAST, null)
                + ",\"optional\":" + section("3.0.0", PAST, null) + "}");
        // 1.9.9 is below the force version 2.0.0, so FORCE is chosen even though the optional
        // block also applies.
        assertEquals(HttpApiForceUpdateV2Resp.Type.FORCE, r.parseType("1.9.9", now()));
    }

    @Test
    public void sameVersionIsNotForcedButOptionalStillApplies() throws Exception {
        HttpApiForceUpdateV2Resp r = resp("{\"force\":" + section("2.0.0", PAST, null)
                + ",\"optional\":" + section("3.0.0", PAST, null) + "}");
        // A version equal to 2.0.0 is not below it, so force is passed over and the optional 3.0.0
        // block applies.
        assertEquals(HttpApiForceUpdateV2Resp.Type.OPTIONAL, r.parseType("2.0.0", now()));
    }

    @Test
    public void appVersionWithPreReleaseOrBuildIsForced() throws Exception {
        HttpApiForceUpdateV2Resp r = resp("{\"force\":" + section("2.0.0", PAST, null) + "}");
        // Pre-release and build parts do not lift 1.9.9 to 2.0.0, so both forms are still below it
        // and forced.
        assertEquals(HttpApiForceUpdateV2Resp.Type.FORCE, r.parseType("1.9.9-beta.2", now()));
        assertEquals(HttpApiForceUpdateV2Resp.Type.FORCE, r.parseType("1.9.9+42", now()));
    }

    @Test
    public void forceWindowNotOpenYetOrClosedIsNoNeed() throws Exception {
        assertEquals(HttpApiForceUpdateV2Resp.Type.NO_NEED,
                resp("{\"force\":" + section("2.0.0", FUTURE, null) + "}").parseType("1.0.0", now()));
        // Here the end date lies before now(), so the window has closed.
        assertEquals(HttpApiForceUpdateV2Resp.Type.NO_NEED,
                resp("{\"force\":" + section("2.0.0", PAST, "2021-01-01 00:00:00") + "}").parseType("1.0.0", now()));
    }

    @Test
    public void invalidForceSectionDoesNotBlockMaintenance() throws Exception {
        // The force block has no title or message. It must be skipped, so the maintenance block is
        // chosen.
        HttpApiForceUpdateV2Resp r = resp("{\"force\":{\"version\":\"2.0.0\",\"startDate\":\"" + PAST + "\"}"
                + ",\"maintenance\":{\"title\":\"t\",\"message\":\"m\",\"startDate\":\"" + PAST + "\"}}");
        assertEquals(HttpApiForceUpdateV2Resp.Type.MAINTENANCE, r.parseType("1.0.0", now()));
    }

    @Test
    public void unreadableAppVersionOrEmptyAnswerIsError() throws Exception {
        // An empty app version cannot be compared, so it gives ERROR even with an open force
        // block.
        assertEquals(HttpApiForceUpdateV2Resp.Type.ERROR,
                resp("{\"force\":" + section("2.0.0", PAST, null) + "}").parseType("", now()));
        // An empty object has no update section at all, which also gives ERROR.
        assertEquals(HttpApiForceUpdateV2Resp.Type.ERROR,
                new Moshi.Builder().build().adapter(HttpApiForceUpdateV2Resp.class).fromJson("{}").parseType("1.0.0", now()));
    }
}
