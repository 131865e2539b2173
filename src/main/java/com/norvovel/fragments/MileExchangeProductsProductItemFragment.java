package com.norvovel.fragments;

import android.view.View;

import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.membership.MileExchangeProduct;

/**
 * A product row of a group's product list: shows the product and opens its exchange page when
 * tapped.
 */
public class MileExchangeProductsProductItemFragment extends MileExchangeProductItemFragment {

    static MileExchangeProductsProductItemFragment newInstance(MileExchangeProduct product) {
        return withProduct(new MileExchangeProductsProductItemFragment(), product);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_exchange_products_product_item;
    }

    /** The row opens the product's exchange page. */
    @Override
    void setOnClick() {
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
