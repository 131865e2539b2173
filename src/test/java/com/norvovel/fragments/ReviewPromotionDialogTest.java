/*
 * Each test shows the review dialog over a plain themed activity and drives its buttons. setUp
 * resets the program, starts the local server, stores a token, shows the fragment under the tag
 * "review", and keeps its Dialog. The first two tests read what reached the server from its
 * REVIEWS table. The third test re-creates the activity and checks which activity the cancel
 * confirmation is built on.
 */
package com.norvovel.fragments;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.waitAWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import localserver.LocalServer;
import localserver.OlderScreensHandler;

/**
 * The review prompt (what gu-japan://showReviewDialog opens): a written comment is sent to
 * the server with the member's token and thanked for; an empty comment sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class ReviewPromotionDialogTest {
    /**
     * The state of this server is what the tests read to learn what the dialog sent.
     */
    private LocalServer server;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private Dialog dialog;

    @Before
    public void setUp() {
        freshProgram();
        server = LocalServer.startForApp();
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the not-yet-created activity because AppCompat reads it when setup()
        // runs onCreate and inflates its views.
        controller.get().setTheme(R.style.GUTheme);
        activity = controller.setup().get();
        // This token is what the first test expects to find in the stored review as "token".
        Memory.setAccessToken(activity, "token-R");
        ReviewPromotionDialogFragment fragment = ReviewPromotionDialogFragment.newInstance(activity);
        fragment.show(activity.getSupportFragmentManager(), "review");
        // show() only commits a fragment transaction, and getDialog() stays null until the
        // fragment has made its dialog, so the main looper is idled first.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        dialog = fragment.getDialog();
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void writtenCommentIsSentAndThanked() throws Exception {
        // setUp does not check the dialog, so a null here means the show transaction never ran.
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.review_edit_comment)).setText("The barcode scan is slow");
        dialog.findViewById(R.id.review_button_commit).performClick();
        // The commit click starts a request, and the wait comes before the server's table is read.
        waitAWhile();

        // The entry under key "1" is the one the test expects for the single review sent to a
        // fresh server.
        Map<String, Object> review = server.getState().get(OlderScreensHandler.REVIEWS, "1");
        assertNotNull(review);
        assertEquals("The barcode scan is slow", review.get("claim"));
        assertEquals("2", review.get("rating_type"));
        assertEquals("token-R", review.get("token"));
        // The newest AlertDialog is expected to be the thank-you message, which is compared with
        // the string resource.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.message_thanks_cooperation),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void emptyCommentSendsNothing() throws Exception {
        // The comment field is left as the dialog created it, so this commit has nothing to send.
        dialog.findViewById(R.id.review_button_commit).performClick();
        waitAWhile();

        assertTrue(server.getState().table(OlderScreensHandler.REVIEWS).isEmpty());
        // An empty commit must also leave the dialog open, not only send nothing.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aDialogTheSystemRecreatesAsksOnItsNewActivity() throws Exception {
        // recreate() destroys the activity and builds a new one, and the fragment manager restores
        // the dialog fragment by its tag.
        AppCompatActivity recreated = controller.recreate().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ((DialogFragment) recreated.getSupportFragmentManager().findFragmentByTag("review")).getDialog();
        shown.findViewById(R.id.review_button_cancel).performClick();

        // The alert's context can be a wrapper around the activity, so base contexts are unwrapped
        // until an Activity is reached.
        ContextWrapper confirm = (ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext();
        while (!(confirm instanceof Activity)) {
            confirm = (ContextWrapper) confirm.getBaseContext();
        }
        // If the confirmation were built on the destroyed activity, this identity check would
        // fail.
        assertSame(recreated, confirm);
    }
}
