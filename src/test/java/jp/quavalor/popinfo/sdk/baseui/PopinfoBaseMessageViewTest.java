/*
 * Drives PopinfoBaseMessageView under Robolectric with GUApplication as the application. The
 * helper open builds the launch intent with a message id extra, and readFlag reads the read column
 * of the first row of PopinfoUtils' message cursor. The first test delivers a push through
 * MyFirebaseMessagingService, sees the message stored unread, opens the view for its id and sees
 * it marked read. The second opens the view for an id no push delivered and checks the latest
 * alert dialog's message.
 */
package jp.quavalor.popinfo.sdk.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.norvovel.GUApplication;
import com.norvovel.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import jp.quavalor.popinfo.sdk.PopinfoUtils;

/** Opening a delivered popinfo message marks it read; an id the SDK doesn't hold says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class PopinfoBaseMessageViewTest {

    private static Intent open(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), PopinfoBaseMessageView.class).putExtra("id", id);
    }

    private static int readFlag(Context context) {
        // Try-with-resources closes the cursor even when an assertion fails. moveToFirst is false
        // when no message is stored, so the test fails there rather than inside getInt.
        try (Cursor c = PopinfoUtils.getPopinfoMessageCursor(context)) {
            assertTrue(c.moveToFirst());
            return c.getInt(c.getColumnIndexOrThrow("read"));
        }
    }

    @Test
    public void openingADeliveredMessageMarksItRead() {
        Context context = RuntimeEnvironment.getApplication();
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE)
                .putExtra("id", "7").putExtra("title", "New arrivals").putExtra("content", "<p>Spring</p>");
        // startCommand passes flags 0 and start id 1; the push's data is the intent's id, title
        // and content extras.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        assertEquals(0, readFlag(context));

        PopinfoBaseMessageView view = Robolectric.buildActivity(PopinfoBaseMessageView.class, open("7")).setup().get();
        // Runs the work the activity posted to the main looper during setup before the read flag
        // is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(1, readFlag(context));
        assertEquals("New arrivals", view.getIntent().getStringExtra("title"));
    }

    @Test
    public void anUnknownMessageShowsNotFound() {
        Robolectric.buildActivity(PopinfoBaseMessageView.class, open("99")).setup();
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("The message was not found.",
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
    }
}
