package com.dorritor.ja.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.LogoutProductCardBinding;
import app.common2.ResourceProvider;
import app.orderpick.OrderAndPickViewModel;
import com.norvovel.R;

/**
 * Waits here until the catalogue mapper is in the build (it names bindings that wait for their
 * view models). A layout inflated through DataBindingUtil gets the binding the mapper names for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void inflatedLayoutGetsItsBindingWhichRebindsOnChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);

        LogoutProductCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_order_and_pick_bottom_sheet, parent, true);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertSame(parent.getChildAt(0), binding.getRoot());

        OrderAndPickViewModel product = new OrderAndPickViewModel(new NoResources());
        product.orderNo.set("A-1");
        binding.setProduct(product);
        binding.executePendingBindings();
        assertEquals("A-1", binding.priceView.getText().toString());

        product.orderNo.set("A-2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A-2", binding.priceView.getText().toString());
    }

    @Test
    public void aViewWithAnotherLayoutsTagIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_cart_with_badge, null, false);
        try {
            new DataBinderMapperImpl().getDataBinder(null, root, R.layout.dialog_order_and_pick_bottom_sheet);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("dialog_order_and_pick_bottom_sheet"));
        }
    }

    private static final class NoResources implements ResourceProvider {
        @Override public String getString(int resId) { return ""; }
        @Override public String getFormattedString(int resId, Object... args) { return ""; }
    }
}
