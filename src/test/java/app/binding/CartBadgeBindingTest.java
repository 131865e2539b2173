/*
 * Inflates the badge layout into a plain Activity, wraps the root in the generated
 * CartBadgeBinding and binds a CartViewModel built over a CartView whose streams never emit. The
 * first executePendingBindings gives the zero state. Later sets on the cartCount observable reach
 * the views only after the main looper is idled.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import app.cart.CartView;
import app.cart.CartViewModel;
import app.common2.Failure;
import com.norvovel.R;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The cart badge binding, built from its layout, follows the view model's cart count. */
@RunWith(RobolectricTestRunner.class)
public class CartBadgeBindingTest {

    @Test
    public void badgeFollowsTheViewModelsCartCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_cart_with_badge, null, false);
        // A binding rebinds only while its root is attached, as on a screen.
        activity.setContentView(root);
        CartBadgeBinding binding = new CartBadgeBinding(root, null);
        // Trampoline for both scheduler arguments runs the view model's scheduled work on the test
        // thread, with no thread hops.
        CartViewModel viewModel = new CartViewModel(new NoCart(), Schedulers.trampoline(), Schedulers.trampoline());

        binding.setViewModel(viewModel);
        // setViewModel only schedules a rebind; this runs it now, so the zero-count state can be
        // read.
        binding.executePendingBindings();
        // At count 0 the text still reads "0", but the badge is hidden and carries no background.
        assertEquals("0", binding.titleText.getText().toString());
        assertEquals(View.GONE, binding.titleText.getVisibility());
        assertNull(binding.titleText.getBackground());

        // The change reaches the binding through its registration of the observable, which
        // rebinds on the main looper.
        viewModel.getCartCount().set(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, binding.titleText.getVisibility());
        // A non-zero count, here 3, shows the badge with its text and a background.
        assertNotNull(binding.titleText.getBackground());

        viewModel.getCartCount().set(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Back at 0 the badge is hidden again; only visibility is checked here.
        assertEquals(View.GONE, binding.titleText.getVisibility());
    }

    /**
     * Every void method does nothing and every stream is Observable.never(), so the count changes
     * only when the test sets it.
     */
    private static final class NoCart implements CartView {
        @Override public void showCartCount(int cartCount) { }
        @Override public void fetchCartProducts(boolean isCartCountRequest) { }
        @Override public Observable<Integer> observeCartProductsCount() { return Observable.never(); }
        @Override public Observable<Boolean> getHyphens() { return Observable.never(); }
        @Override public void dispose() { }
        @Override public Observable<Failure> getEntity() { return Observable.never(); }
    }
}
