package app.payment.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card-option cell binding, built from its own layout, rebinding when its variables change. */
@RunWith(RobolectricTestRunner.class)
public class IconLabelItemBindingTest {

    private IconLabelItemBinding bindAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = LayoutInflater.from(activity).inflate(R.layout.lib_payment_cell_card_option, content, false);
        content.addView(root);
        return new IconLabelItemBinding(root, null);
    }

    @Test
    public void mapsItsLayoutAndBindsSetValuesOnTheNextMainLoopPass() {
        IconLabelItemBinding binding = bindAttached();
        // The tagged views are the binding's fields; their tags are cleared, the root keeps the binding.
        assertNull(binding.labelView.getTag());
        assertNull(binding.iconView.getTag());
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());

        ColorDrawable icon = new ColorDrawable(0xff00ff00);
        binding.setLabel("Delete card");
        binding.setIcon(icon);
        binding.setEnabled(false);
        // Setting only schedules the rebind.
        assertTrue(binding.hasPendingBindings());
        assertEquals("", binding.labelView.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        assertEquals("Delete card", binding.labelView.getText().toString());
        assertSame(icon, binding.iconView.getDrawable());
        assertFalse(binding.labelView.isEnabled());
    }

    @Test
    public void executePendingBindingsBindsAtOnce() {
        IconLabelItemBinding binding = bindAttached();
        binding.setLabel("Set as default");
        binding.executePendingBindings();
        assertEquals("Set as default", binding.labelView.getText().toString());
        assertFalse(binding.hasPendingBindings());
    }
}
