package com.norvovel;

import android.os.Looper;

import com.norvovel.caches.Share;
import com.norvovel.communications.VolleySingleton;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import localserver.LocalServer;
import localserver.OlderAuthHandler;

/** What the older program's tests share: the member the server holds, and waiting for the app's background work. */
public final class OlderTesting {
    public static final String MEMBER_ID = "0000007000000001";

    private OlderTesting() {
    }

    /**
     * The older program as a new process has it: a new Volley queue, no news or messages kept, and user info not yet
     * fetched (so the first tab change fetches it, which starts the queue). An old queue lets a request through only
     * once the answer to the one before it for the same URL was handed over on the main looper; an answer still
     * queued there when the last test ended never is, so that URL (news feed, messages) stays held for good.
     */
    public static void freshProgram() {
        try {
            Field instance = VolleySingleton.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            VolleySingleton old = (VolleySingleton) instance.get(null);
            if (old != null) {
                old.cancel();
                old.getRequestQueue().stop();
            }
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Share.setNews("");
        Share.setMessage("");
        Share.setForceFlg_showUserInfoProgres();
        Share.setLastSwitchingTabTime(0L);
        Share.setWebFragmentForceLoadURL("");
    }

    /** The server holds member MEMBER_ID with this access token and the given fields (name, value, ...). */
    public static void putMember(LocalServer server, String accessToken, Object... fields) {
        Map<String, Object> member = map(fields);
        member.put("memberid", MEMBER_ID);
        member.put("access_token", accessToken);
        server.getState().put(OlderAuthHandler.MEMBERS, MEMBER_ID, member);
    }

    /** A map of the given names and values (name, value, ...). */
    public static Map<String, Object> map(Object... fields) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            map.put((String) fields[i], fields[i + 1]);
        }
        return map;
    }

    /** Runs the main looper until value gives something (at most about 5 s) and returns that, or null. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            T got = value.get();
            if (got != null) return got;
            Thread.sleep(10);
        }
        return value.get();
    }

    public static <T> T await(AtomicReference<T> got) throws InterruptedException {
        return await(got::get);
    }

    /** Five rounds of background work: 300 ms for its threads, then a second of the main looper's clock. */
    public static void waitAWhile() throws InterruptedException {
        waitAWhile(5);
    }

    public static void waitAWhile(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(300);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
