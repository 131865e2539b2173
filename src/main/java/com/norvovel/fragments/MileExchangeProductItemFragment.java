/*
 * Shows one exchangeable product read from the arguments. It nests a
 * MileExchangeableProductFragment in R.id.product and wires the exchange button. A tap sends an
 * analytics event and adds MileExchangeQRScanFragment for the same product through MainActivity.
 * withProduct lets subclasses reuse the same argument packing, and setOnClick is the hook a
 * subclass overrides to change what responds to taps.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.view.View;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.membership.MileExchangeProduct;

/**
 * One product that miles can be exchanged for: the product (image, colours, name, gender, miles)
 * and the exchange button, which starts the in-store flow with the store QR scan.
 */
public class MileExchangeProductItemFragment extends BaseFragment {

    private static final String KEY_PRODUCT = "product";

    static MileExchangeProductItemFragment newInstance(MileExchangeProduct product) {
        return withProduct(new MileExchangeProductItemFragment(), product);
    }

    /**
     * Being generic, the factory returns the subclass type it was given, so subclass factories
     * need no cast.
     */
    static <F extends MileExchangeProductItemFragment> F withProduct(F fragment, MileExchangeProduct product) {
        final Bundle args = new Bundle();
        args.putSerializable(KEY_PRODUCT, product);
        fragment.setArguments(args);
        return fragment;
    }

    MileExchangeProduct mProduct;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_exchange_product_item;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // Missing arguments leave mProduct null, and settingsOnActivityCreated then shows nothing.
        mProduct = (getArguments() == null) ? null : (MileExchangeProduct) getArguments().getSerializable(KEY_PRODUCT);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        if (mProduct == null) {
            return;
        }
        // After recreation the child manager restores the nested product fragment itself, so it is
        // added only when the container is empty, which avoids a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.product) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.product, MileExchangeableProductFragment.newInstance(mProduct))
                    .commit();
        }
        // Reached only with a product, so a fragment without one gets no click handler.
        setOnClick();
    }

    /** The exchange button starts the in-store flow. */
    void setOnClick() {
        mView.findViewById(R.id.mile_exchange_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToQRScan();
            }
        });
    }

    private void goToQRScan() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "EXCHANGE_ITEM");
        // The same product object travels on into the scan step.
        final MileExchangeQRScanFragment fragment = MileExchangeQRScanFragment.newInstance(mProduct);
        final String tag = MileExchangeQRScanFragment.class.getName();
        ((MainActivity) mActivity).addFragment(fragment, tag);
    }
}
