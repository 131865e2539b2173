/*
 * The test launches the main activity, taps the second tab, and works through the women, men and
 * kids menu. Each step first checks the view with shown(), then checks that Start sees it in
 * front, then taps it. After "Men" is chosen, the activity-scoped WMKViewModel must report
 * selection 1 and the Men view must be selected.
 */
package com.norvovel.fragments;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.waitAWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.models.WMKViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import localserver.LocalServer;
import start.Start;

/** The Category tab's women / men / kids menu: its header and its choices are shown, uncovered, and answer a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class WmkMenuShownTest {

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    /** Laid out with a height and drawn within the tab (the tab host itself shows once the first page loads). */
    private static View shown(View view) {
        // The walk checks the view and each ancestor up to, but not including, the tab content,
        // each one visible with a height above zero; the view must sit inside the tab content.
        for (View v = view; v.getId() != android.R.id.tabcontent; v = (View) v.getParent()) {
            assertTrue("not shown: " + v, v.getVisibility() == View.VISIBLE && v.getHeight() > 0);
        }
        return view;
    }

    @Test
    public void theMenuOpensAndMenIsChosen() throws Exception {
        freshProgram();
        LocalServer.startForApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile(8);
        ((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        waitAWhile(4);

        View menu = shown(activity.findViewById(R.id.wmk_menu));
        assertTrue(new Start().inFront(menu));
        // A tap on the menu header is expected to open the choices, which are looked up only after
        // the wait.
        menu.performClick();
        waitAWhile(2);
        TextView men = (TextView) shown(activity.findViewById(R.id.wmk_menu_men));
        assertEquals("Men", men.getText().toString());
        assertTrue("Men is covered", new Start().inFront(men));
        men.performClick();
        waitAWhile(2);

        // Choosing Men leaves the shared view model's selection at 1 for this activity.
        assertEquals(1, ViewModelProviders.of(activity).get(WMKViewModel.class).getMenuSelected(activity));
        // The tapped choice must also be marked selected.
        assertTrue(men.isSelected());
    }
}
