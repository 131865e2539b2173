/*
 * Robolectric tests of the forced update path of the version check. setUp clears program state,
 * starts the local server, sets the installed version name to 1.0.0 and posts a forced entry for
 * 2.0.0, in that order, so the settings exist before any activity starts. tearDown stops the
 * server, so each test begins with a new one. The first test follows the intent NoNetworkActivity
 * starts into UpdateDialogActivity and reads the dialog's texts; the second recreates that
 * activity and counts dialog fragments.
 */
package com.norvovel.update;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.NoNetworkActivity;
import com.norvovel.activities.UpdateDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * When the app comes to the foreground the version check asks the settings server; a forced
 * update published there for a newer version opens the update dialog with the published text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class UpdateHelperTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        freshProgram();
        server = LocalServer.startForApp();
        // Robolectric's package info is mutable, so this sets the installed version name the check
        // reads; 1.0.0 is below the published 2.0.0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        // Only the title and the single button's title are read back by the assertions; the
        // button's market link is not followed.
        String settings = "{\"update\":{\"android\":{\"force\":{\"version\":\"2.0.0\",\"title\":\"Update required\","
                + "\"message\":\"Please update the app.\",\"startDate\":\"2020-01-01 00:00:00\","
                + "\"buttons\":[{\"title\":\"Update\",\"link\":\"market://details?id=com.norvovel\"}]}}}}";
        // execute() is synchronous, so the server holds these settings under this path before
        // setUp returns; closing the response releases the connection.
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "/update/force_update_v2.json")
                .post(RequestBody.create(settings, MediaType.get("application/json"))).build()).execute().close();
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void forcedUpdateOpensTheUpdateDialog() throws Exception {
        NoNetworkActivity first = Robolectric.buildActivity(NoNetworkActivity.class).setup().get();
        // The dialog activity is started only after the check answers, so its intent is taken
        // through await rather than read once.
        Intent next = await(() -> shadowOf(first).getNextStartedActivity());
        assertNotNull("no update dialog was started", next);
        assertEquals(UpdateDialogActivity.class.getName(), next.getComponent().getClassName());

        UpdateDialogActivity dialogActivity = Robolectric.buildActivity(UpdateDialogActivity.class, next).setup().get();
        // Runs the main looper so the fragment transaction posted during setup commits before the
        // fragment is looked up by tag.
        ShadowLooper.idleMainLooper();
        Fragment fragment = dialogActivity.getSupportFragmentManager().findFragmentByTag(UpdateDialogActivity.class.getSimpleName());
        Dialog dialog = ((DialogFragment) fragment).getDialog();
        assertEquals("Update required", ((TextView) dialog.findViewById(R.id.maintenance_dialog_title)).getText().toString());
        // With one button in the published JSON, its title shows in link_single.
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.link_single)).getText().toString());
    }

    @Test
    public void turningTheScreenKeepsOneUpdateDialog() throws Exception {
        NoNetworkActivity first = Robolectric.buildActivity(NoNetworkActivity.class).setup().get();
        Intent next = await(() -> shadowOf(first).getNextStartedActivity());
        // recreate() goes through a configuration change as turning the screen does; a dialog
        // added again on recreation would leave two DialogFragments.
        UpdateDialogActivity dialogActivity = Robolectric.buildActivity(UpdateDialogActivity.class, next).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        int dialogs = 0;
        for (Fragment fragment : dialogActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) dialogs++;
        }
        assertEquals(1, dialogs);
    }
}
