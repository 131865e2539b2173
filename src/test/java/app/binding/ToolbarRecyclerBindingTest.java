package app.binding;

import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.norvovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IQ chat setting screen's binding takes the views its layout gives each id. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarRecyclerBindingTest {

    @Test
    public void viewsLookedUpByIdLandInTheirSlots() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_iq_chat_setting, null, false);

        ToolbarRecyclerBinding binding = new ToolbarRecyclerBinding(root, null);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.toolbar), binding.toolbar);
        assertSame(root.findViewById(R.id.recycler_view), binding.recyclerView);
        assertSame(binding, root.getTag(R.id.dataBinding));
    }
}
