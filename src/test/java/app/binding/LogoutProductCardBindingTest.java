/*
 * Binds an OrderAndPickViewModel to the order-and-pick card and flips its isLoggedIn observable to
 * switch between the order and logged-out layouts. It then subscribes to the view model's two
 * signals and counts the taps that each button and the image send, before and after the product is
 * unbound.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common2.ResourceProvider;
import app.orderpick.OrderAndPickViewModel;
import com.norvovel.R;
import io.reactivex.rxjava3.observers.TestObserver;
import kotlin.Unit;

/** The order-and-pick card shows the order or the logged-out layout, and sends its taps. */
@RunWith(RobolectricTestRunner.class)
public class LogoutProductCardBindingTest {

    @Test
    public void loginStateSwitchesLayoutsAndBothButtonsConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_order_and_pick_bottom_sheet, null, false);
        activity.setContentView(root);
        LogoutProductCardBinding binding = new LogoutProductCardBinding(root, null);
        // NoResources returns "" for every lookup, so the asserted texts come only from the fields
        // set just below.
        OrderAndPickViewModel product = new OrderAndPickViewModel(new NoResources());
        product.storeName.set("Ginza");
        product.orderNo.set("A-100");
        product.isLoggedIn.set(true);

        binding.setProduct(product);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.containerLayout.getVisibility());
        assertEquals(View.GONE, binding.logoutLayout.getVisibility());
        assertEquals("Ginza", binding.subtitleView.getText().toString());
        // The store name goes to subtitleView and the order number to priceView.
        assertEquals("A-100", binding.priceView.getText().toString());

        // Logging out rebinds through the registered observable: the other layout shows.
        product.isLoggedIn.set(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.containerLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.logoutLayout.getVisibility());

        // Subscribing before the clicks is what lets these observers count them.
        TestObserver<Unit> confirms = product.confirmSignal.test();
        TestObserver<Unit> imageTaps = product.imageTapSignal.test();
        binding.leftButton.performClick();
        binding.rightButton.performClick();
        binding.imageView.performClick();
        // Both the left and right buttons emit on confirmSignal, giving 2; the image tap goes to
        // imageTapSignal alone, giving 1.
        confirms.assertValueCount(2);
        imageTaps.assertValueCount(1);

        // Without a product the taps go nowhere.
        binding.setProduct(null);
        binding.executePendingBindings();
        binding.rightButton.performClick();
        // With a null product the right-button tap adds nothing, so the count stays at 2.
        confirms.assertValueCount(2);
    }

    /**
     * Both lookups return an empty string whatever id or arguments are passed.
     */
    private static final class NoResources implements ResourceProvider {
        @Override public String getString(int resId) { return ""; }
        @Override public String getFormattedString(int resId, Object... args) { return ""; }
    }
}
