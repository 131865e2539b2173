package com.norvovel.fragments;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.norvovel.R;

/**
 * A step of the mile exchange flow that has no screen of its own: while it is shown it keeps its
 * child dialog (made by createChildDialog) open, and the subclass closes that dialog with
 * dismissChildDialog when it moves on.
 */
public abstract class MileExchangeDialogLauncherFragment extends BaseFragment {

    private static final String TAG_CHILD_DIALOG = "child_dialog";

    protected abstract DialogFragment createChildDialog();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_exchange_dialog_launcher;
    }

    @Override
    protected void settingsOnActivityCreated() {
    }

    @Override
    public void onResume() {
        super.onResume();
        showChildDialog();
    }

    private void showChildDialog() {
        // A dialog already open (shown before, or restored with the fragment) is kept.
        if (getChildFragmentManager().findFragmentByTag(TAG_CHILD_DIALOG) != null) {
            return;
        }
        final DialogFragment dialog = createChildDialog();
        if (dialog == null) {
            return;
        }
        dialog.show(getChildFragmentManager(), TAG_CHILD_DIALOG);
    }

    protected void dismissChildDialog() {
        final Fragment dialog = getChildFragmentManager().findFragmentByTag(TAG_CHILD_DIALOG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }
}
