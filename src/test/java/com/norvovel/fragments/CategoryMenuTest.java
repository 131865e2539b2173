/*
 * Category-menu tests that send the menu's own HTTP request to a local server, which is seeded
 * with a small WOMEN tree, and then hand the parsed response to the activity's CategoryViewModel.
 * setUp builds a bare BaseActivity host, gives it the app theme, registers a listener that records
 * each URL into opened, adds CategoryMenuFragment with commitNow and lays everything out at a
 * fixed size. The tests find rows by their visible text, click them and compare opened with the
 * expected URLs. The last test replaces the tree on the server and feeds a second response into
 * the same model, then lays the screen out again.
 */
package com.norvovel.fragments;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.BaseActivity;
import com.norvovel.models.CategoryViewModel;
import com.norvovel.search.HttpApiCategoryV2;
import com.norvovel.search.HttpApiCategoryV2Resp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import localserver.OlderScreensHandler;

/**
 * Category browsing: the category tree fetched from the server lists the selected menu's
 * (WOMEN) categories; a category without subcategories opens its list URL, one with subcategories
 * opens in place and its subcategory opens its own list URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class CategoryMenuTest {

    /** A screen of the older program to host the category menu. */
    public static class Host extends BaseActivity {
        /**
         * Any inflatable layout will do here; the menu fragment goes into android.R.id.content in
         * setUp, not into this layout.
         */
        @Override
        protected int getLayoutResource() {
            return R.layout.fragment_mile_exchange_dialog_launcher;
        }

        /**
         * This hook and the two below are left empty, so the host adds nothing of its own; setUp
         * does all of the wiring.
         */
        @Override
        protected void initVariables(Bundle savedInstanceState) {
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
        }

        @Override
        protected void setCreateCommands(Bundle savedInstanceState) {
        }
    }

    /**
     * These are the list URLs carried by the two leaf categories; the assertions compare what the
     * listener recorded against them.
     */
    private static final String TOPS = "https://www.shop.example/jp/ja/category/women/tops";
    private static final String SKIRTS = "https://www.shop.example/jp/ja/category/women/skirts";

    /**
     * JUnit makes a new instance for each test, so opened starts empty every time and records URLs
     * in the order they are selected.
     */
    private Host activity;
    private final List<String> opened = new ArrayList<>();

    /**
     * Builds one tree node with the keys name, url and subcategories; a null subcategories value
     * is passed through unchanged, which the last test relies on.
     */
    private static Map<String, Object> category(String name, String url, List<Object> subcategories) {
        Map<String, Object> category = map("name", name, "url", url, "subcategories", subcategories);
        return category;
    }

    @Before
    public void setUp() throws Exception {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        // Tops is a leaf with a URL, while Bottoms has no URL and holds one child, Skirts, which
        // has a URL.
        Map<String, Object> women = category("WOMEN", "", Arrays.<Object>asList(
                category("Tops", TOPS, Collections.emptyList()),
                category("Bottoms", "", Arrays.<Object>asList(category("Skirts", SKIRTS, Collections.emptyList())))));
        // The tree is stored in the server's state under FILES/CATEGORY and wrapped as
        // content.categories.
        server.getState().put(OlderScreensHandler.FILES, OlderScreensHandler.CATEGORY,
                Collections.<String, Object>singletonMap("content",
                        Collections.singletonMap("categories", Collections.singletonList(women))));

        // The tree comes through the menu's own request, answered on the main thread.
        final AtomicReference<HttpApiCategoryV2Resp> tree = new AtomicReference<>();
        // onFailure does nothing, so a failed request leaves tree null and the assertNotNull below
        // stops the setup.
        new HttpApiCategoryV2().sendGetRequest(RuntimeEnvironment.getApplication(), HttpApiCategoryV2.newArgs(),
                new HttpApiCategoryV2.Listener() {
                    @Override
                    public void onSuccess(HttpApiCategoryV2Resp resp) {
                        tree.set(resp);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        assertNotNull(await(tree));

        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // The theme is set before setup so that it is already in effect when the layout inflates
        // during onCreate.
        controller.get().setTheme(R.style.GUTheme);
        activity = controller.setup().get();
        // The view model is obtained for the activity; the fragment added below is meant to read
        // the tree and the listener from it.
        CategoryViewModel model = ViewModelProviders.of(activity).get(CategoryViewModel.class);
        model.setResp(tree.get());
        model.setItemSelectedListener(activity, new CategoryViewModel.ItemSelectedListener() {
            @Override
            public void onItemSelected(String url) {
                opened.add(url);
            }
        });
        // commitNow adds the fragment at once, so its views exist before layout() measures them.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CategoryMenuFragment()).commitNow();
        layout();
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    /**
     * Fixes the screen at 1080 by 1920, measures and lays it out so the RecyclerView binds its
     * rows, and idles before and after so that posted adapter updates and the bindings they cause
     * both run.
     */
    private void layout() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly. The isShown test skips
     * text inside hidden containers, such as a collapsed subcategory list, so an unexpanded Skirts
     * is not found. Returns null when there is no match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The click target is the text's parent, the row itself; the assertion message names the
     * category that is missing.
     */
    private View row(String name) {
        RecyclerView list = activity.findViewById(R.id.category_content);
        View text = find(list, name);
        assertNotNull(name + " is listed", text);
        return (View) text.getParent();
    }

    @Test
    public void categoryWithoutSubcategoriesOpensItsList() {
        row("Tops").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Exactly one URL, the Tops URL: a leaf opens its list on a single click.
        assertEquals(Collections.singletonList(TOPS), opened);
    }

    @Test
    public void categoryWithSubcategoriesOpensInPlaceThenASubcategoryOpensItsList() {
        View bottoms = row("Bottoms");
        // After expanding, the screen is laid out again so the subcategory container has a size
        // and its Skirts text counts as shown.
        bottoms.performClick();
        layout();

        // Opening in place must not call the listener, since Bottoms has no list URL to open.
        assertTrue(opened.isEmpty());
        // the row's subcategory container (the adapter gives it an id of its own for the fragment)
        View expandable = ((ViewGroup) bottoms.getParent()).getChildAt(1);
        // The container must be visible; otherwise find() below would skip the Skirts text inside
        // it.
        assertEquals(View.VISIBLE, expandable.getVisibility());
        View skirts = find(expandable, "Skirts");
        assertNotNull(skirts);
        ((View) skirts.getParent()).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Only Skirts' URL is recorded, which confirms that the earlier Bottoms click added
        // nothing.
        assertEquals(Collections.singletonList(SKIRTS), opened);
    }

    @Test
    public void categoryWithNullSubcategoriesOpensItsList() throws Exception {
        // the tree gives a category without subcategories as "subcategories": null
        Map<String, Object> women = category("WOMEN", "", Collections.<Object>singletonList(category("Tops", TOPS, null)));
        // The one-category tree is put under the same FILES/CATEGORY key and replaces the tree
        // from setUp.
        LocalServer.startForApp().getState().put(OlderScreensHandler.FILES, OlderScreensHandler.CATEGORY,
                Collections.<String, Object>singletonMap("content",
                        Collections.singletonMap("categories", Collections.singletonList(women))));
        final AtomicReference<HttpApiCategoryV2Resp> tree = new AtomicReference<>();
        // This time the activity is the request's context rather than the application.
        new HttpApiCategoryV2().sendGetRequest(activity, HttpApiCategoryV2.newArgs(), new HttpApiCategoryV2.Listener() {
            @Override
            public void onSuccess(HttpApiCategoryV2Resp resp) {
                tree.set(resp);
            }

            @Override
            public void onFailure() {
            }
        });
        // The second response goes into the same model that the fragment already holds; layout()
        // then rebinds the rows from it.
        ViewModelProviders.of(activity).get(CategoryViewModel.class).setResp(await(tree));
        layout();

        row("Tops").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(TOPS), opened);
    }
}
