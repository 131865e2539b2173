/*
 * Runs the product step of the mile exchange, starting when the parent class opens the scan dialog
 * on resume. A scanned barcode is looked up with HttpApiProducts, the answer is stored on the
 * product, and HttpApiMileExchangeProduct sends the exchange built from it. mExchangeRunning stops
 * a second scan from starting a second lookup, and showAlert resets it on every error path.
 * Success closes the dialog, shows the completion message and removes this fragment; dismissing
 * the dialog removes it too.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.membership.HttpApiMileExchangeProduct;
import com.norvovel.membership.HttpApiMileExchangeProductReq;
import com.norvovel.membership.HttpApiMileExchangeProductResp;
import com.norvovel.membership.HttpApiProducts;
import com.norvovel.membership.HttpApiProductsResp;
import com.norvovel.membership.MileExchangeProduct;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.Logger;

/**
 * Last step of the mile exchange flow, after the store is known: the product's barcode is scanned,
 * converted to the product (its SKU) and the exchange is sent; the answer ends on the completion
 * message or on the error of its code.
 */
public class MileExchangeBarcodeScanFragment extends MileExchangeDialogLauncherFragment {

    private static final String KEY_PRODUCT = "product";

    static MileExchangeBarcodeScanFragment newInstance(MileExchangeProduct product) {
        final Bundle args = new Bundle();
        args.putSerializable(KEY_PRODUCT, product);
        final MileExchangeBarcodeScanFragment fragment = new MileExchangeBarcodeScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private MileExchangeProduct mProduct;
    /**
     * Set when a lookup starts and cleared only by showAlert; after success it stays set, so scans
     * that arrive before the fragment is removed are ignored.
     */
    private boolean mExchangeRunning = false;

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        mProduct = (getArguments() == null) ? null : (MileExchangeProduct) getArguments().getSerializable(KEY_PRODUCT);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected DialogFragment createChildDialog() {
        // mChildDialogListener is initialized with the instance, so it is already set when
        // onResume asks for the dialog.
        return MileExchangeQRScanDialogFragment.newInstance(mChildDialogListener);
    }

    private final MileExchangeQRScanDialogFragment.Listener mChildDialogListener
            = new MileExchangeQRScanDialogFragment.Listener() {
        @Override
        public void onDismiss() {
            // Closing the scan without finishing the exchange leaves this step.
            goPrev();
        }

        @Override
        public void onQRScanCompleted(String barcode) {
            getProductAndExchange(barcode);
        }

        @Override
        public void onInputSelected() {
            // A product barcode is only scanned; there is no manual entry for it.
            Logger.w("MileExchangeBarcodeScanFragment: input is not offered for a product barcode.");
        }
    };

    /**
     * The scanned barcode is the product's PLU code; the product details it converts to (SKU,
     * colour, size) go into the exchange request.
     */
    void getProductAndExchange(String pluCode) {
        // With no product there is nothing to fill from the scan, and while a request is in flight
        // further scans are dropped.
        if (mProduct == null || mExchangeRunning) {
            return;
        }
        mExchangeRunning = true;
        new HttpApiProducts().sendRequest(mActivity, HttpApiProducts.newArgs(pluCode), new HttpApiProducts.Listener() {
            @Override
            public void onSuccess(HttpApiProductsResp resp) {
                // A null, invalid or NG answer all give the mismatch alert, so a code the server
                // does not know reads as no match.
                if (resp == null || !resp.isValid() || resp.isStatusNG()) {
                    showAlert(getString(R.string.mile_exchange_barcode_un_match));
                    return;
                }
                // The lookup result is stored on mProduct before sendExchange builds its request
                // from it, so this order must stay.
                mProduct.setProduct(resp);
                sendExchange();
            }

            @Override
            public void onFailure() {
                showAlert(getString(R.string.text_system_error));
            }
        });
    }

    private void sendExchange() {
        // The analytics event goes out with the request, before its result is known.
        Gu.sendEvent(mActivity, "MEMBER", "click", "EXCHANGE_COMPLETE");
        HttpApiMileExchangeProductReq req = HttpApiMileExchangeProductReq.from(mProduct);
        new HttpApiMileExchangeProduct().sendRequest(mActivity, HttpApiMileExchangeProduct.newArgs(req), new HttpApiMileExchangeProduct.Listener() {
            @Override
            public void onSuccess(HttpApiMileExchangeProductResp resp) {
                if (resp == null || !resp.isValid()) {
                    Logger.w("HttpApiMileExchangeProduct: Success: resp is not valid.");
                    showAlert(getString(R.string.text_system_error));
                    return;
                }
                // NG codes are checked in order: not enough miles, then unknown result, and any
                // other code falls back to the system error.
                if (resp.isStatusNG()) {
                    Logger.w("HttpApiMileExchangeProduct: Success: status:NG: Code:" + resp.getErrorCode());
                    if (resp.isErrorMileNotEnough()) {
                        showAlert(getString(R.string.mile_exchange_not_enough_alert));
                    } else if (resp.isErrorUnknownResult()) {
                        showAlert(getString(R.string.mile_exchange_unknown_alert));
                    } else {
                        showAlert(getString(R.string.text_system_error));
                    }
                    return;
                }
                // mExchangeRunning stays set here, because the fragment is about to leave.
                showComplete();
            }

            @Override
            public void onFailure() {
                Logger.e("HttpApiMileExchangeProduct: Failure.");
                showAlert(getString(R.string.text_system_error));
            }
        });
    }

    /**
     * After an error the scan stays open, so the user can scan again or close it.
     */
    private void showAlert(String message) {
        // Clearing the flag lets the next scan start a new lookup.
        mExchangeRunning = false;
        DialogUtils.showSimpleAlert_OK(mActivity, "", message);
    }

    private void showComplete() {
        dismissChildDialog();
        // The product name and the store name fill the message's two placeholders, in that order.
        String message = String.format(getString(R.string.mile_exchange_complete), mProduct.getName(), mProduct.getStoreName());
        DialogUtils.showSimpleAlert_OK(mActivity, "", message, new DialogUtils.ClickListener() {
            @Override
            public void onPositive() {
                // The fragment leaves only after the user confirms the message.
                goPrev();
            }
        });
    }

    private void goPrev() {
        final String tag = getClass().getName();
        ((MainActivity) mActivity).removeFragment(this, tag);
    }
}
