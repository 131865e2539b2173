/*
 * Hosts the TV consent flow in a full-height bottom sheet and swaps child pages (banner,
 * preference center, vendor lists) into one container, each pushed onto the child back stack.
 * onCreate prepares the SDK and the shared TV data, picks the theme and shows the first page.
 * handleAction turns numeric action codes into either a move to another page or a consent save on
 * a background thread followed by dismissal. pageState tracks the visible page, so handleClose can
 * send the matching close event, step back one page and dismiss when nothing is left to return to.
 */
package app.tvbanner;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Internal.Event.a_2;
import com.lansano.otpublishers.headless.Internal.Event.b_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.Helper.f_2;

import app.payment3.DialogShowListener;
import app.tasks.SaveConsentTask;
import app.tvdata.ConsentManager;
import app.tvdata.TvBannerData;
import app.tvdata.TvPreferenceData;
import app.tvdata.TvSdkListData;
import app.tvdata.TvVendorListData;

import java.util.HashMap;

public class TvConsentFragment extends BottomSheetDialogFragment {

    public OTConfiguration otConfiguration;
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * The page currently shown to the user on TV by the sdk.
     * It changes whenever the user moves to another page.
     * Default state is INITIAL_STATE; banner = 0, preference center = 1,
     * IAB vendor list = 3 or 5, Google vendor list = 4.
     */
    public int pageState;
    public FrameLayout bottomSheetLayout;
    public FragmentActivity activity;
    public final static int INITIAL_STATE = 0;
    public BannerTvFragment bannerFragment;
    /**
     * Page-change and close events are passed to helper.s together with eventListener.
     */
    public f_2 helper;
    /**
     * Created in onCreate only when none was set before, so an instance assigned by the caller is
     * kept and handed to the preference center and vendor list pages.
     */
    public OTPublishersHeadlessSDK sdk;
    public a_2 eventListener;
    /**
     * When this differs from INITIAL_STATE, onCreate opens the preference center instead of the
     * banner.
     */
    public int savedState;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getActivity();
        if (activity != null && sdk == null) {
            sdk = new OTPublishersHeadlessSDK(activity);
        }
        // Failures while loading the TV data are logged and onCreate continues, so the first page
        // is still shown.
        try {
            if (activity != null) {
                // Initialize the TV data instances
                TvBannerData.getInstance().register(activity);
                ConsentManager consentManager = ConsentManager.getInstance();
                consentManager.init(activity);
                TvPreferenceData.getInstance().init(activity);
                helper = new f_2();
                TvVendorListData.getInstance().consentState = consentManager.getConsentState(activity);
                TvVendorListData.getInstance().load(activity);
                TvSdkListData.getInstance().consentState = consentManager.getConsentState(activity);
            }
        } catch (Exception e) {
            OTLogger.a(Log.ERROR, "OneTrust", "error while initializing data on TV, err = " + e.getMessage());
        }
        Context context = getActivity();
        // The theme is only overridden when b_2.j accepts the OT_TV_CONTAINER key for this
        // context.
        if (com.lansano.otpublishers.headless.UI.mobiledatautils.b_2.j(context, "OT_TV_CONTAINER")) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE);
            String defaultTheme = "NO_SDK_THEME_OVERRIDE";
            String consentLayout = sharedPreferences.getString("OT_UX_SDK_THEME", defaultTheme);
            // A stored value accepted by b_2.o falls back to NO_SDK_THEME_OVERRIDE.
            if (com.lansano.otpublishers.headless.Internal.b_2.o(consentLayout)) {
                consentLayout = defaultTheme;
            }
            // OT_SDK_UI_THEME always applies OTSDKTheme, and any other value applies it only when
            // the stored theme is the landscape full-screen one; for example,
            // NO_SDK_THEME_OVERRIDE leaves the default style.
            if (!consentLayout.equals("OT_SDK_UI_THEME")) {
                String otherLayout = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE).getString("OT_UX_SDK_THEME", defaultTheme);
                String commonThemeLayout = com.lansano.otpublishers.headless.Internal.b_2.o(otherLayout) ? defaultTheme : otherLayout;
                if (commonThemeLayout.equals("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN")) {
                    OTLogger.a(Log.DEBUG, "OneTrust", "set theme to OT defined theme ");
                    setStyle(0, com.norvovel.R.style.OTSDKTheme);
                }
            } else {
                OTLogger.a(Log.DEBUG, "OneTrust", "set theme to OT defined theme ");
                setStyle(0, com.norvovel.R.style.OTSDKTheme);
            }
        }
        // Child pages restored by the system lack their controller fields, so they are dropped
        // and the first page is built again below.
        if (bundle != null) {
            getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (savedState == INITIAL_STATE) {
            pageState = INITIAL_STATE;
            BannerTvFragment banner = new BannerTvFragment();
            Bundle arguments = new Bundle();
            arguments.putString("FRAGMENT_TAG", "OT_BANNER");
            banner.setArguments(arguments);
            // The banner gets this fragment as its controller and the shared configuration before
            // it is shown.
            banner.controller = this;
            banner.otConfiguration = otConfiguration;
            bannerFragment = banner;
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            // Runs after bannerFragment and its arguments are set, because it writes
            // OT_TV_FOCUSED_BTN into those arguments; called earlier, it would find no fragment or
            // no bundle and do nothing.
            setFocusedButton(0);
            transaction.replace(com.norvovel.R.id.tv_main_lyt, bannerFragment, null);
            // The banner becomes the first back-stack entry, which handleClose counts when
            // deciding whether to dismiss.
            transaction.addToBackStack("OT_BANNER");
            transaction.commit();
        } else {
            showPreferenceCenter();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        FragmentActivity activity = this.activity;
        // When b_2.x accepts the activity, the layout is inflated through an AppCompat light
        // no-action-bar theme wrapper; otherwise the fragment's own inflater is used.
        return com.lansano.otpublishers.headless.Internal.b_2.x(activity) ?
                inflater.cloneInContext(new ContextThemeWrapper(activity, com.norvovel.R.style.Theme_AppCompat_Light_NoActionBar)).inflate(com.norvovel.R.layout.ot_pc_main_tvfragment, container, false) :
                inflater.inflate(com.norvovel.R.layout.ot_pc_main_tvfragment, container, false);
    }

    /**
     * Maps action codes to steps. The ifs test distinct constants, so at most one runs per call
     * and unknown codes do nothing. Save codes pass an event code and a label to
     * saveConsentAndDismiss; for example, 11 saves with 3 and "Banner - Allow All".
     */
    public final void handleAction(int action) {
        if (action == 14) {
            saveConsentAndDismiss(10, "Preference Center - Confirm");
        }
        if (action == 11) {
            saveConsentAndDismiss(3, "Banner - Allow All");
        }
        if (action == 12) {
            saveConsentAndDismiss(4, "Banner - Reject All");
        }
        if (action == 21) {
            saveConsentAndDismiss(8, "Preference Center - Allow All");
        }
        if (action == 22) {
            saveConsentAndDismiss(9, "Preference Center - Reject All");
        }
        if (action == 13) {
            saveConsentAndDismiss(2, "Banner - Close");
        }
        if (action == 16) {
            saveConsentAndDismiss(2, "Banner - Continue Without Accepting");
        }
        if (action == 15) {
            // pageState is set before the page is built, so a later handleClose sends b_2(13) and
            // moves pageState back to INITIAL_STATE.
            pageState = 3;
            // Writes 2 into the banner's OT_TV_FOCUSED_BTN argument before leaving it.
            setFocusedButton(2);
            showVendorList(null, false, false);
        }
        if (action == 17) {
            pageState = 5;
            showVendorList(null, false, false);
        }
        if (action == 18) {
            // Code 18 is the only one that opens the Google list. Codes 15 and 17 both open the
            // IAB list and differ only in pageState (3 or 5), which decides whether handleClose
            // returns to state 0 or 1.
            pageState = 4;
            showVendorList(null, false, true);
        }
        if (action == 32) {
            saveConsentAndDismiss(20, "VendorList - Reject All");
        }
        if (action == 31) {
            saveConsentAndDismiss(19, "VendorList - Allow All");
        }
        if (action == 33) {
            saveConsentAndDismiss(14, "VendorList - Confirm");
        }
        if (action == 23) {
            handleClose();
        }
        if (action == 42) {
            saveConsentAndDismiss(22, "SDKList - Reject All");
        }
        if (action == 41) {
            saveConsentAndDismiss(21, "SDKList - Allow All");
        }
        if (action == 43) {
            saveConsentAndDismiss(23, "SDKList - Confirm");
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Attaches a DialogShowListener, built with this fragment and 1, to run when the dialog is
        // shown.
        dialog.setOnShowListener(new DialogShowListener(this, 1));
        return dialog;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-applies the screen-height sheet size with the stored dialog after a configuration
        // change such as a rotation.
        setupFullHeight(bottomSheetDialog);
    }

    /**
     * Fills DisplayMetrics from the default display; without an activity the metrics stay unfilled
     * and heightPixels is returned as 0.
     */
    public final int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
            FragmentActivity context = getActivity();
            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } else {
            OTLogger.a(Log.ERROR, "OneTrust", "TV: getActivity() returned null");
        }
        return metrics.heightPixels;
    }

    public final void setupFullHeight(BottomSheetDialog fbottomSheetDialog) {
        // With an activity but no dialog, a new BottomSheetDialog is created only to look up the
        // sheet view.
        if (getActivity() != null && fbottomSheetDialog == null) {
            OTLogger.a(Log.DEBUG, "OTTV", "setupFullHeight: null instance found, recreating bottomSheetDialog");
            fbottomSheetDialog = new BottomSheetDialog(getActivity());
        }
        // Material's design_bottom_sheet view is the sheet container; if it is not found, no size
        // or state is changed.
        bottomSheetLayout = fbottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
            ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
            int windowHeight = getScreenHeight();
            if (layoutParams != null) {
                layoutParams.height = windowHeight;
            }
            bottomSheetLayout.setLayoutParams(layoutParams);
            // 3 is BottomSheetBehavior's expanded state, so the sheet opens at the full height
            // just set.
            bottomSheetBehavior.setState(3);
        }
    }

    /**
     * Sends a close event for the current page, then steps back one page. The state checks run
     * from low to high, and each move goes to 0 or 1, which were tested earlier, so only one
     * branch fires. For example, pageState 5 sends b_2(13) and becomes 1, and the check for 6 then
     * fails.
     */
    public final void handleClose() {
        boolean isBannerClosed = false;
        if (pageState == INITIAL_STATE) {
            helper.s(new b_2(2), eventListener);
            isBannerClosed = true;
        }
        if (pageState == 1) {
            helper.s(new b_2(6), eventListener);
            pageState = INITIAL_STATE;
        }
        if (pageState == 3) {
            helper.s(new b_2(13), eventListener);
            pageState = INITIAL_STATE;
        }
        if (pageState == 4 ||
                5 == pageState) {
            helper.s(new b_2(13), eventListener);
            pageState = 1;
        }
        if (pageState == 6) {
            helper.s(new b_2(26), eventListener);
            pageState = 1;
        }
        if (!isBannerClosed) {
            // popBackStack is queued rather than run at once, so the count read below still
            // includes the page being closed.
            getChildFragmentManager().popBackStack();
        }
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        // At most one entry before the pop means the closed page was the first one, for example
        // the preference center opened straight from onCreate, so the whole sheet is dismissed
        // with a Preference Center - Close event.
        if (backStackEntryCount <= 1 && !isBannerClosed) {
            b_2 data = new b_2(17);
            data.d = "Preference Center - Close";
            helper.s(data, eventListener);
            dismiss();
        }
    }

    /**
     * Builds the preference center page with this fragment as its host and the shared listener,
     * SDK and configuration. It sets pageState to 1 and pushes the page as OT_PC, so handleClose
     * can pop back from it.
     */
    public final void showPreferenceCenter() {
        pageState = 1;
        CardDeactivateViewModel preferenceCenter = new CardDeactivateViewModel();
        Bundle arguments = new Bundle();
        arguments.putString("TV_PC_CONTENT", "OT_PC");
        preferenceCenter.setArguments(arguments);
        preferenceCenter.eventListener = eventListener;
        preferenceCenter.consentFragment = this;
        preferenceCenter.sdk = sdk;
        preferenceCenter.otConfiguration = otConfiguration;
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(com.norvovel.R.id.tv_main_lyt, preferenceCenter, null);
        transaction.addToBackStack("OT_PC");
        transaction.commit();
    }

    public final void showVendorList(HashMap filteredIds, boolean isAllConsentSelectedInCC, boolean isGoogle) {
        // Sent before the page is built; pageState is left to the caller, which sets it first in
        // handleAction.
        helper.s(new b_2(12), eventListener);
        // Create the vendor list fragment and load it into the main layout
        final VendorListFragment vendorListFragment = new VendorListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TV_PC_CONTENT", "OT_VENDOR_LIST");
        vendorListFragment.setArguments(arguments);
        vendorListFragment.eventListener = eventListener;
        vendorListFragment.consentFragment = this;
        vendorListFragment.sdk = sdk;
        // The vendor utilities come from the shared SDK, so sdk must already be set when this
        // runs.
        vendorListFragment.vendorUtils = sdk.getOtVendorUtils();
        vendorListFragment.selectAllConsents = isAllConsentSelectedInCC;
        vendorListFragment.vendorFilters = filteredIds;
        vendorListFragment.vendorListType = "iab";
        vendorListFragment.otConfiguration = otConfiguration;
        if (isGoogle) vendorListFragment.vendorListType = "google";
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(com.norvovel.R.id.tv_main_lyt, vendorListFragment, null);
        transaction.addToBackStack("OT_VENDOR_LIST");
        transaction.commit();
    }

    /**
     * Stores in the banner's arguments which button should get the focus.
     */
    public final void setFocusedButton(int action) {
        Fragment fragment = bannerFragment;
        if (fragment != null) {
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putInt("OT_TV_FOCUSED_BTN", action);
            }
        }
    }

    /**
     * Runs the consent save task on a background thread and dismisses the screen.
     */
    public final void saveConsentAndDismiss(final int action, @NonNull String freq) {
        // starting a new thread to avoid running the instructions on UI thread.
        final Runnable t = new SaveConsentTask(this, freq, action, 6);
        // The task runs on its own thread and dismiss follows at once, so the sheet closes without
        // waiting for the save to finish.
        new Thread(t).start();
        dismiss();
    }

}
