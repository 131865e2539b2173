package app.tvbanner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

/**
 * TV purpose (category) details screen: its legitimate-interest toggle updates the category in the
 * sdk, tells consentEvents and, for a parent category, updates the subgroups listed by adapter.
 */
public class VendorPurposeTvFragment extends Fragment {
    public OTPublishersHeadlessSDK sdk;
    public com.lansano.otpublishers.headless.Internal.Event.a_2 consentEvents;
    // The category shown: CustomGroupId, Parent and SubGroups are read from it.
    public JSONObject groupData;
    public RecyclerView.Adapter<?> adapter;
    // False until the first toggle, so the first pass does not cascade to the subgroups.
    public boolean initialized;
    // Which toggles changed on this page: 1 consent, 2 legitimate interest, 3 both (GroupToggleListener).
    public int toggleState;
}
