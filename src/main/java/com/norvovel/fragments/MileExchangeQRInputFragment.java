/*
 * Hosts the manual store-code dialog as a child and turns the typed code into a store choice for
 * one product. onInputDone prefixes STORE_ID_PREFIX, sets that id on the product and reads its
 * store name; an empty name shows an alert, otherwise a store confirmation dialog is shown. When
 * that dialog is dismissed, a barcode-scan fragment is added with the same product and the child
 * dialog is dismissed. Closing the input dialog removes this fragment from MainActivity. initData
 * asks the geofencing service for store info when none is cached.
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

public class MileExchangeQRInputFragment extends MileExchangeDialogLauncherFragment {
    private static final String KEY_PRODUCT = "product";
    private static final String STORE_ID_PREFIX = "1010";   //入力された店舗IDの先頭に付与する接頭辞.

    static MileExchangeQRInputFragment newInstance(MileExchangeProduct product) {
        Bundle args = MileExchangeQRInputFragment.newArgs(product);
        MileExchangeQRInputFragment fragment = new MileExchangeQRInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The product may be null; mProduct is then null and showStoreOrErrorDialog does nothing.
     */
    private static Bundle newArgs(MileExchangeProduct product) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_PRODUCT, product);
        return args;
    }

    private static MileExchangeProduct getProduct(Bundle bundle) {
        return (bundle == null) ? null : (MileExchangeProduct) bundle.getSerializable(KEY_PRODUCT);
    }

    private MileExchangeProduct mProduct;

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // Read from the arguments, so the product survives recreation of this fragment.
        mProduct = MileExchangeQRInputFragment.getProduct(this.getArguments());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String storeInfoJson = Memory.getStoreInfoJsonString(mActivity);
        if (!TextUtils.isEmpty(storeInfoJson)) {
            //お店情報があれば処理しない.
            return;
        }

        //お店情報の取得を試行.
        GUApplication app = GUApplication.getInstance();
        GeofenceClientService geofenceClientService = app.getGeofencingService();
        if (geofenceClientService != null) {
            // The call's result is not read here.
            geofenceClientService.getStoreInfo();
        }
    }

    @Override
    protected DialogFragment createChildDialog() {
        // The listener field is initialised in the constructor, so it is already set when this
        // runs.
        return MileExchangeQRInputDialogFragment.newInstance(mChildDialogListener);
    }

    private final MileExchangeQRInputDialogFragment.Listener mChildDialogListener
            = new MileExchangeQRInputDialogFragment.Listener() {
        @Override
        public void onDismiss() {
            MileExchangeQRInputFragment.this.goPrev();
        }

        @Override
        public void onInputDone(String inputText) {
            //接頭辞を付与して店舗IDを作成
            String storeIdString = STORE_ID_PREFIX + inputText;

            MileExchangeQRInputFragment.this.showStoreOrErrorDialog(storeIdString);
        }
    };

    private void showStoreOrErrorDialog(String storeIdString) {
        if (mProduct == null) {
            return;
        }

        //商品に店舗IDを設定
        mProduct.setStoreId(mActivity, storeIdString);

        //店舗名を取得
        String storeName = mProduct.getStoreName();
        // On an empty name the input dialog stays open, so the user can correct the code and press
        // Next again.
        if (storeName.isEmpty()) {
            //店舗名が見つからないので、無効エラーを表示.
            this.showInvalidQRError();
        } else {
            this.showStoreDialog(storeName);
        }
    }

    private void showStoreDialog(String storeName) {
        if (storeName == null) {
            return;
        }

        // A store dialog already shown under the tag is left as it is, so only one is ever open.
        if (this.getChildFragmentManager().findFragmentByTag(
                MileExchangeQRScanStoreDialogFragment.class.getName()) != null) {
            return;
        }
        DialogFragment dialog = MileExchangeQRScanStoreDialogFragment.newInstance(
                storeName,
                mScanDialogListener
        );
        String tag = MileExchangeQRScanStoreDialogFragment.class.getName();
        if (!dialog.isAdded()) {
            dialog.show(this.getChildFragmentManager(), tag);
            // Running the pending show at once registers the tag now, so a quick second Next finds
            // the dialog above and returns.
            this.getChildFragmentManager().executePendingTransactions();
        }
    }

    final MileExchangeQRScanStoreDialogFragment.Listener mScanDialogListener
            = new MileExchangeQRScanStoreDialogFragment.Listener() {
        @Override
        public void onDismiss() {
            // The scan fragment is added before the child input dialog is dismissed.
            MileExchangeQRInputFragment.this.goNext();
            MileExchangeQRInputFragment.this.dismissChildDialog();
        }
    };

    private void showInvalidQRError() {
        String title = "";
        // The alert has an empty title and only this message.
        String msg = this.getString(R.string.mile_exchange_qr_input_un_match);
        DialogUtils.showSimpleAlert_OK(this.getContext(), title, msg);
    }

    private void goPrev() {
        String tag = this.getClass().getName();
        ((MainActivity) mActivity).removeFragment(this, tag);
    }

    private void goNext() {
        // The same product instance, now carrying the store id, is passed on.
        MileExchangeBarcodeScanFragment fragment = MileExchangeBarcodeScanFragment.newInstance(mProduct);
        String tag = MileExchangeBarcodeScanFragment.class.getName();
        ((MainActivity) mActivity).addFragment(fragment, tag);
    }
}
