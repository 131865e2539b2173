package com.norvovel.fragments;

import android.os.Bundle;
import android.view.View;

import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.membership.MileExchangeProduct;

/**
 * A product row of a group's product list: shows the product and opens its exchange page when
 * tapped.
 */
public class MileExchangeProductsProductItemFragment extends BaseFragment {

    private static final String KEY_PRODUCT = "product";

    static MileExchangeProductsProductItemFragment newInstance(MileExchangeProduct product) {
        final Bundle args = new Bundle();
        args.putSerializable(KEY_PRODUCT, product);
        final MileExchangeProductsProductItemFragment fragment = new MileExchangeProductsProductItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private MileExchangeProduct mProduct;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_exchange_products_product_item;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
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
        if (getChildFragmentManager().findFragmentById(R.id.product) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.product, MileExchangeableProductFragment.newInstance(mProduct))
                    .commit();
        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MileExchangeProductItemFragment fragment = MileExchangeProductItemFragment.newInstance(mProduct);
                final String tag = MileExchangeProductItemFragment.class.getName();
                ((MainActivity) mActivity).addFragment(fragment, tag);
            }
        });
    }
}
