/*
 * The tests put the keyword-input and search-history fragments together in a bare activity and
 * listen on the activity-scoped SearchViewModel for each search page opened. search() types into
 * the field, sends Enter and idles the main looper. listed() lays out the history list and reads
 * the visible rows. Stored history is read back through Memory as a tab-separated string, newest
 * first.
 */
package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.models.SearchViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyword typed in the search field is sent as the search page, kept in the history (stored and listed
 * first), and an empty keyword still opens the search page without touching the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchKeywordTest {
    private FragmentActivity activity;
    /**
     * Every URI passed to the listener is collected in order, and the tests check how many arrived
     * and what each holds.
     */
    private final List<String> opened = new ArrayList<>();
    private InputKeywordFragment input;
    private SearchHistoryFragment history;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root gets an id so the transaction below can place both fragments in it.
        root.setId(android.R.id.custom);
        activity.setContentView(root);
        input = new InputKeywordFragment();
        history = new SearchHistoryFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.custom, input).add(android.R.id.custom, history).commitNow();
        // ViewModelProviders.of(activity) scopes the view model to the activity, and this listener
        // is where the opened search pages are caught.
        ViewModelProviders.of(activity).get(SearchViewModel.class).setItemSelectedListener(activity,
                new SearchViewModel.ItemSelectedListener() {
                    @Override
                    public void onItemSelected(String uri) {
                        opened.add(uri);
                    }
                });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String typed) {
        EditText field = input.getView().findViewById(R.id.edit_keyword);
        field.setText(typed);
        // Only a key-down of Enter is sent, with no key-up, so the search has to start on that
        // event alone.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> listed() {
        RecyclerView list = history.getView().findViewById(R.id.search_history);
        // A RecyclerView makes no child rows until it is measured and laid out; measure(0, 0) is
        // an unspecified size, and the 1000 by 2000 layout gives the rows room.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> out = new ArrayList<>();
        // Only the rows laid out become children, so the list holds the visible entries in display
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
        }
        return out;
    }

    @Test
    public void keywordIsSearchedKeptAndListedFirst() {
        search("denim");
        // The spaces around this keyword are expected to be trimmed, because the history stores
        // "linen shirt".
        search("  linen shirt ");

        assertEquals(2, opened.size());
        assertTrue(opened.get(1), opened.get(1).contains("keywords=linen"));
        // With "denim" searched first and "linen shirt" second, newest-first order with a tab
        // between entries gives "linen shirt\tdenim".
        assertEquals("linen shirt\tdenim", Memory.getSearchHistoryV2(activity));
        assertEquals("linen shirt", listed().get(0));

        // searched again from the field: moves to the front, no second entry
        search("denim");
        assertEquals("denim\tlinen shirt", Memory.getSearchHistoryV2(activity));
    }

    @Test
    public void emptyKeywordOpensSearchWithoutAHistoryEntry() {
        search("denim");
        // A keyword made only of spaces counts as empty.
        search("   ");

        // The empty search still opens a page, but its history stays at the single earlier entry.
        assertEquals(2, opened.size());
        assertTrue(opened.get(1), opened.get(1).contains("keywords="));
        assertEquals("denim", Memory.getSearchHistoryV2(activity));
    }
}
