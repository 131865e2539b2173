/*
 * Delivers one push to MyFirebaseMessagingService with the intent FCM uses for a received message,
 * then opens MyPopinfoList and checks that its list holds exactly that one row, titled with the
 * push's title.
 */
package com.norvovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A popinfo push delivered through FCM is stored by the SDK and listed in the message list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MyPopinfoListTest {

    @Test
    public void deliveredMessageAppearsInTheList() {
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE)
                .putExtra("id", "42")
                .putExtra("title", "Winter sale starts today")
                .putExtra("url", "https://www.apparel-shop.example/jp/sale");
        // create() then startCommand(0, 1) runs the service as Android would for one start; the
        // intent's extras are the message's data.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        MyPopinfoList list = Robolectric.buildActivity(MyPopinfoList.class).setup().get();
        // Runs what was posted on the main looper so the list is filled before its adapter is
        // read.
        ShadowLooper.idleMainLooper();

        ListView listView = list.findViewById(android.R.id.list);
        assertEquals(1, listView.getAdapter().getCount());
        // Builds row 0 through the adapter with no view to reuse, so the title checked is the one
        // the adapter fills for that row.
        android.view.View row = listView.getAdapter().getView(0, null, listView);
        TextView title = row.findViewById(R.id.popinfo_list_title);
        assertNotNull(title);
        assertEquals("Winter sale starts today", title.getText().toString());
    }
}
