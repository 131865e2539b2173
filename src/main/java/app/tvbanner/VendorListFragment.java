package app.tvbanner;

import androidx.fragment.app.Fragment;

import com.lansano.otpublishers.headless.Internal.Event.a_2;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.OTVendorUtils;

import java.util.HashMap;

/**
 * TV vendor list page, opened by TvConsentFragment.showVendorList: the "iab" or "google" list,
 * optionally filtered, with all consents preselected when selectAllConsents is set.
 */
public class VendorListFragment extends Fragment {
    public a_2 eventListener;
    public TvConsentFragment consentFragment;
    public OTPublishersHeadlessSDK sdk;
    public OTVendorUtils vendorUtils;
    public boolean selectAllConsents;
    public HashMap vendorFilters;
    public String vendorListType;
    public OTConfiguration otConfiguration;
}
