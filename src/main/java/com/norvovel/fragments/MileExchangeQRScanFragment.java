/*
 * Runs the QR step of the mile exchange flow for the product taken from the fragment arguments.
 * The scan dialog comes from createChildDialog, and its listener routes each outcome. Dismissal
 * removes this fragment, manual input adds the QR input screen, and a scanned store id is written
 * into the product. The product's store name then decides between an error alert and a store
 * confirmation dialog, whose confirmation adds the barcode scan screen. initData requests store
 * info only when none is cached.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;
import com.norvovel.membership.MileExchangeProduct;
import com.norvovel.shop_mode.GeofenceClientService;
import com.norvovel.utilities.DialogUtils;

public class MileExchangeQRScanFragment extends MileExchangeDialogLauncherFragment {

    /**
     * newArgs stores the product under this Bundle key and getProduct reads it back, so both must
     * use the same key.
     */
    private static final String KEY_PRODUCT = "product";

    static MileExchangeQRScanFragment newInstance(MileExchangeProduct product) {
        final Bundle args = newArgs(product);
        final MileExchangeQRScanFragment fragment = new MileExchangeQRScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static Bundle newArgs(MileExchangeProduct product) {
        final Bundle args = new Bundle();
        args.putSerializable(KEY_PRODUCT, product);
        return args;
    }

    /**
     * Returns null when there are no arguments, so mProduct can be null and showStoreOrErrorDialog
     * then ignores scans.
     */
    private static MileExchangeProduct getProduct(Bundle args) {
        if (args == null) {
            return null;
        }
        return (MileExchangeProduct) args.getSerializable(KEY_PRODUCT);
    }

    private MileExchangeProduct mProduct;

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        mProduct = getProduct(getArguments());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A non-empty cached store-info string means no request is made, and no request is made
        // either when the application has no geofencing service.
        if (!TextUtils.isEmpty(Memory.getStoreInfoJsonString(mActivity))) {
            return;
        }
        final GUApplication application = GUApplication.getInstance();
        final GeofenceClientService service = application.getGeofencingService();
        if (service != null) {
            service.getStoreInfo();
        }
    }

    @Override
    protected DialogFragment createChildDialog() {
        return MileExchangeQRScanDialogFragment.newInstance(mChildDialogListener);
    }

    /**
     * Instance field initializers run during construction, so this listener already exists when
     * createChildDialog is called, even though it is declared below that method.
     */
    private final MileExchangeQRScanDialogFragment.Listener mChildDialogListener
            = new MileExchangeQRScanDialogFragment.Listener() {
        @Override
        public void onDismiss() {
            goPrev();
        }

        @Override
        public void onQRScanCompleted(String storeId) {
            showStoreOrErrorDialog(storeId);
        }

        @Override
        public void onInputSelected() {
            goToInput();
        }
    };

    private void showStoreOrErrorDialog(String storeId) {
        final MileExchangeProduct product = mProduct;
        if (product == null) {
            return;
        }
        // The store name is read only after setStoreId, so it reflects the scanned id; an empty
        // name is treated as a QR code that matches no store.
        product.setStoreId(mActivity, storeId);
        final String storeName = product.getStoreName();
        if (storeName.isEmpty()) {
            showInvalidQRError();
        } else {
            showStoreDialog(storeName);
        }
    }

    private void showStoreDialog(String storeName) {
        if (storeName == null) {
            return;
        }
        final DialogFragment dialog = MileExchangeQRScanStoreDialogFragment.newInstance(
                storeName,
                mScanDialogListener
        );
        final String tag = MileExchangeQRScanStoreDialogFragment.class.getName();
        if (dialog.isAdded()) {
            return;
        }
        dialog.show(getChildFragmentManager(), tag);
    }

    /**
     * The store dialog keeps only a weak reference to its listener, so this field is the strong
     * reference that keeps the callback alive while this fragment exists.
     */
    final MileExchangeQRScanStoreDialogFragment.Listener mScanDialogListener
            = new MileExchangeQRScanStoreDialogFragment.Listener() {
        @Override
        public void onDismiss() {
            // The barcode screen is added before the scan dialog is closed, and it carries the
            // same product object forward.
            goNext();
            dismissChildDialog();
        }
    };

    private void showInvalidQRError() {
        DialogUtils.showSimpleAlert_OK(
                getContext(), "", getString(R.string.mile_exchange_qr_un_match)
        );
    }

    private void goPrev() {
        final String tag = getClass().getName();
        ((MainActivity) mActivity).removeFragment(this, tag);
    }

    private void goNext() {
        final MileExchangeBarcodeScanFragment fragment = MileExchangeBarcodeScanFragment.newInstance(mProduct);
        final String tag = MileExchangeBarcodeScanFragment.class.getName();
        ((MainActivity) mActivity).addFragment(fragment, tag);
    }

    private void goToInput() {
        final MileExchangeQRInputFragment fragment = MileExchangeQRInputFragment.newInstance(mProduct);
        final String tag = MileExchangeQRInputFragment.class.getName();
        ((MainActivity) mActivity).addFragment(fragment, tag);
    }
}
