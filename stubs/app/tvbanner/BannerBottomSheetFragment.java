// Stand-in for the consent SDK's banner bottom sheet (renamed OneTrust headless SDK UI, missing from the tree).
package app.tvbanner;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BannerBottomSheetFragment extends BottomSheetDialogFragment {
    /** The back key closes the banner. */
    public void handleBackPressed() {
        dismiss();
    }
}
