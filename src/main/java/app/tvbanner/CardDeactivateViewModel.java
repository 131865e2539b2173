package app.tvbanner;

import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lansano.otpublishers.headless.Internal.Event.a_2;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

/**
 * TV preference center page, opened by TvConsentFragment.showPreferenceCenter: its allow-all,
 * reject-all and confirm buttons.
 */
public class CardDeactivateViewModel extends Fragment {
    public a_2 eventListener;
    public TvConsentFragment consentFragment;
    public OTPublishersHeadlessSDK sdk;
    public OTConfiguration otConfiguration;
    public Button allowAllConsent, rejectAllConsent, confirmChoices;
    // The purpose group list, and the list whose focused row gets focus back on resume.
    public GroupList listFragment = new GroupList(), groupNames = listFragment;
}
