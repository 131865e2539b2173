package com.norvovel.activities;

import android.content.Context;
import android.os.Bundle;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseList;

/**
 * Base class of the older program's tab screens. It is a popinfo list screen, so that a message
 * update broadcast reaches onMessageUpdated while it is in the foreground. onCreate sets the layout,
 * binds the views, then calls the three init steps in a fixed order.
 */
public abstract class BaseActivity extends PopinfoBaseList {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        BaseScreens.create(this, getLayoutResource(), savedInstanceState, this::initVariables, this::initData,
                this::setCreateCommands);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseScreens.resumed(this);
    }

    @Override
    protected void onDestroy() {
        BaseScreens.destroyed(this);
        super.onDestroy();
    }

    protected abstract int getLayoutResource();

    protected abstract void initVariables(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setCreateCommands(Bundle savedInstanceState);
}
