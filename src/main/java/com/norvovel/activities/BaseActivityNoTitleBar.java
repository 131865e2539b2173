package com.norvovel.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

/**
 * Base class of the older program's screens without a title bar. onCreate sets the layout, binds the
 * views, then calls the three init steps in a fixed order.
 */
public abstract class BaseActivityNoTitleBar extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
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
