/*
 * Header cart button that sends taps to the activity-scoped HeaderViewModel and shows a badge
 * driven by the cart count it publishes. settingsOnActivityCreated sets the click handler, finds
 * the badge view and subscribes to the count. A count above zero shows the badge, capped at 99;
 * null, zero or a negative count hides it.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.models.HeaderViewModel;

/**
 * ヘッダーのカートボタンフラグメント
 */
public class ButtonCartFragment extends BaseFragment {

    private HeaderViewModel mHeaderViewModel;

    private TextView mBadge;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) return;
        // Scoped to the activity, so other fragments of the same activity that request
        // HeaderViewModel get this same instance; the field stays null if there is no activity
        // yet.
        mHeaderViewModel = ViewModelProviders.of(getActivity()).get(HeaderViewModel.class);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_button_cart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void settingsOnActivityCreated() {
        initUI();
    }

    private void initUI() {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless this fragment is nested inside a parent fragment.
                if (getParentFragment() == null) return;
                onCartClick();
            }
        });
        mBadge = (TextView) mView.findViewById(R.id.badge);
        mHeaderViewModel.setCartCountListener(getActivity(), new HeaderViewModel.CartCountListener() {
            @Override
            public void onChanged(@Nullable Integer cartCount) {
                onCartCountChanged(cartCount);
            }
        });
    }


    private void onCartCountChanged(@Nullable Integer cartCount) {
        // Null, zero and negative counts all take the hide path.
        if (cartCount != null && cartCount > 0) {
            showBadge(cartCount);
        } else {
            hideBadge();
        }
    }

    private void showBadge(int cartCount) {
        if (mBadge == null) return;
        // Capped at two digits: a count of 150 shows "99" and a count of 7 shows "7".
        mBadge.setText(String.valueOf(Math.min(cartCount, 99)));
        mBadge.setVisibility(View.VISIBLE);
    }

    private void hideBadge() {
        if (mBadge == null) return;
        // The text is cleared as well as hidden, so no stale number remains when the badge next
        // appears.
        mBadge.setText("");
        mBadge.setVisibility(View.GONE);
    }

    final void onCartClick() {
        mHeaderViewModel.setCartClicked();
    }
}
