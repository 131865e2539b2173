/*
 * Header keyword button that shows a hint published by the activity-scoped HeaderViewModel and
 * reports taps back to it. settingsOnActivityCreated finds the text view, sets its click handler
 * and subscribes to hint changes, and each new hint replaces the text view's hint.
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
 * ヘッダーのキーワードボタンフラグメント
 */
public class ButtonKeywordFragment extends BaseFragment {

    private HeaderViewModel mHeaderViewModel;

    private TextView mKeyword;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) return;
        // Shares the activity's HeaderViewModel, so hints set by other fragments of the activity
        // reach this button.
        mHeaderViewModel = ViewModelProviders.of(getActivity()).get(HeaderViewModel.class);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_button_keyword;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void settingsOnActivityCreated() {
        initUI();
    }

    private void initUI() {
        mKeyword = (TextView) mView.findViewById(R.id.button_keyword);
        mKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeClickEvent();
            }
        });
        // Registered with the activity as owner, so updates follow the activity's lifecycle rather
        // than this fragment's.
        mHeaderViewModel.setButtonKeywordHintListener(getActivity(), new HeaderViewModel.ButtonKeywordHintListener() {
            @Override
            public void onChanged(@Nullable String keywordHint) {
                setHint(keywordHint);
            }
        });
    }

    private void invokeClickEvent() {
        mHeaderViewModel.setButtonKeywordClicked();
    }

    private void setHint(String keywordHint) {
        // Guard for a hint arriving before initUI has found the view.
        if (mKeyword == null) return;
        mKeyword.setHint(keywordHint);
    }
}
