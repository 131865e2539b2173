/*
 * Header scan button: a tap anywhere on its root view tells the activity-scoped HeaderViewModel
 * that scan was clicked.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvovel.R;
import com.norvovel.models.HeaderViewModel;

/**
 * ヘッダーのスキャンボタンフラグメント
 */
public class ButtonScanFragment extends BaseFragment {

    private HeaderViewModel mHeaderViewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) return;
        mHeaderViewModel = ViewModelProviders.of(getActivity()).get(HeaderViewModel.class);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_button_scan;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void settingsOnActivityCreated() {
        initUI();
    }

    private void initUI() {
        // The whole root view is the tap target, since no child view is looked up.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
    }

    final void onButtonClick() {
        mHeaderViewModel.setScanClicked();
    }

}
