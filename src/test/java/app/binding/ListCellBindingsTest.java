/*
 * Each test inflates one cell layout into a fresh activity, wraps its root in the generated
 * binding with no variables set, and runs a single binding pass. The assertions read what that
 * pass leaves in the cell's views.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.norvovel.R;

/** List cells that bind no model: their first binding pass leaves the cell shown as its layout draws it. */
@RunWith(RobolectricTestRunner.class)
public class ListCellBindingsTest {

    private View inflate(int layout) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(layout, null, false);
        // Setting it as content attaches the root, as the other binding tests do before binding.
        activity.setContentView(root);
        return root;
    }

    @Test
    public void choiceRowBindsItsButtonAndDivider() {
        RadioButtonItemBinding binding = new RadioButtonItemBinding(inflate(R.layout.cell_selectable_bottom_sheet), null);
        binding.executePendingBindings();
        // With no model bound the radio button's text is empty after the pass.
        assertEquals("", binding.radioButton.getText().toString());
        // The divider view stays visible after the pass.
        assertEquals(View.VISIBLE, binding.mboundView1.getVisibility());
    }

    @Test
    public void emptyListCellBindsAnEmptyTitle() {
        TextBinding binding = new TextBinding(inflate(R.layout.cell_list_empty), null);
        binding.executePendingBindings();
        assertEquals("", binding.titleText.getText().toString());
    }
}
