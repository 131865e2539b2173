/*
 * Binds a NetworkUseCaseViewModel to the permission screen's binding and sets its favorite flag
 * and LocationDialogType state. With the flag true, the toolbar is hidden and the caption shows.
 * With it false and a different state, the toolbar shows and the caption is hidden. The title then
 * reads the open-settings text. Clicks on the title and caption are counted on the view model's
 * result and pending streams.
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

import app.common2.Failure;
import app.network.LocationDialogType;
import app.network.NetworkUseCase;
import app.network.NetworkUseCaseViewModel;
import com.norvovel.R;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;
import kotlin.Unit;

/**
 * The permission screen's binding: the dialog form hides the toolbar and shows the reject text, the
 * screen form the other way round; the dialog type gives the texts; confirm and reject reach the
 * view model's two streams.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarBinding2Test {

    @Test
    public void dialogFormAndTypeDecideWhatShowsAndClicksReachTheirStreams() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_permission, null, false);
        activity.setContentView(root);
        ToolbarBinding2 binding = new ToolbarBinding2(root, null);
        // NoNetwork never emits, so the streams counted below carry only what the clicks send.
        NetworkUseCaseViewModel viewModel = new NetworkUseCaseViewModel(new NoNetwork());

        binding.setAction(viewModel);
        binding.setState(LocationDialogType.FINE_LOCATION);
        binding.setFavorite(true);
        // One pass applies all three variables set above.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.toolbar.getVisibility());
        assertEquals(View.VISIBLE, binding.captionView.getVisibility());
        assertEquals(activity.getString(R.string.text_permission_fine_location), binding.subtitleView.getText().toString());
        assertEquals(activity.getString(R.string.text_permission_allow), binding.titleView.getText().toString());
        // FINE_LOCATION gives the fine-location subtitle, the allow title and the not-now caption.
        assertEquals(activity.getString(R.string.text_permission_not_now), binding.captionView.getText().toString());

        binding.setFavorite(false);
        binding.setState(LocationDialogType.LOCATION_GPS_OFF);
        // Both variables change before a single pass, so the assertions see their combined effect.
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.toolbar.getVisibility());
        assertEquals(View.GONE, binding.captionView.getVisibility());
        assertEquals(activity.getString(R.string.text_permission_open_settings), binding.titleView.getText().toString());

        // Subscribed before any click, so every click is counted.
        TestObserver<Unit> confirms = viewModel.getResultEvents().test();
        TestObserver<Unit> rejects = viewModel.getPendingEvents().test();
        binding.titleView.performClick();
        binding.captionView.performClick();
        // performClick calls the listener even though captionView is GONE in this state, so both
        // taps count.
        binding.captionView.performClick();
        confirms.assertValueCount(1);
        // One title click gives one result event; two caption clicks give two pending events.
        rejects.assertValueCount(2);
    }

    /**
     * Every stream is Observable.never() and dispose does nothing.
     */
    private static final class NoNetwork implements NetworkUseCase {
        @Override public Observable<Boolean> getHyphens() { return Observable.never(); }
        @Override public void dispose() { }
        @Override public Observable<Failure> getEntity() { return Observable.never(); }
    }
}
