/*
 * Drives the back button in the web header. A click hands the parent fragment to HeaderViewModel.
 * The button's visibility follows the view model's can-go-back flag: true shows it and false
 * removes it from layout with GONE. Both hookups happen only after the activity is created, once
 * mView exists.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvovel.R;
import com.norvovel.models.HeaderViewModel;

public class HeaderWebFragment extends BaseFragment {
    private HeaderViewModel mHeaderViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHeaderViewModel = ViewModelProviders.of(mActivity).get(HeaderViewModel.class);
    }

    @Override
    protected void settingsOnActivityCreated() {
        initUI();

        initCanGoBackChangedListener();
    }

    private void initUI() {
        mView.findViewById(R.id.web_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGoBackEvent();
            }
        });
    }

    /** sendGoBackEvent 戻るボタンのクリックを通知する */
    private void sendGoBackEvent() {
        // The parent fragment is passed with the click, not this header fragment.
        mHeaderViewModel.setButtonGoBackClicked(getParentFragment());
    }

    /** initCanGoBackChangedListener 戻るボタンを表示するかどうか状態の変更通知受信 */
    private void initCanGoBackChangedListener() {
        mHeaderViewModel.setCanGoBackChangedListener(mActivity, new HeaderViewModel.CanGoBackChangedListener() {
            @Override
            public void onChanged(@NonNull Boolean isBackChange) {
                // A true flag maps to VISIBLE and a false flag maps to GONE, so a hidden button
                // takes no space in the header.
                setCanGoBackVisibility(isBackChange ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** setCanGoBackVisibility 戻るボタン表示制御 */
    private void setCanGoBackVisibility(int visibility) {
        // The button is looked up again on every change rather than kept in a field, so mView must
        // already be inflated when the flag changes.
        mView.findViewById(R.id.web_go_back).setVisibility(visibility);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_header_web;
    }

    @Override
    protected void initVariables(@Nullable Bundle savedInstanceState) {
        // Nothing to do.
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Nothing to do.
    }
}
