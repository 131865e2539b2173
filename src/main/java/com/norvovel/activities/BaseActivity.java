package com.norvovel.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import com.norvovel.caches.Share;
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
        setContentView(getLayoutResource());

        ButterKnife.bind(this);
        mContext = this;
        initVariables(savedInstanceState);
        initData(savedInstanceState);
        setCreateCommands(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen in front, which a tapped push reads to tell whether the app is open
        Share.setPreviousActivityName(getClass().getName());
    }

    protected abstract int getLayoutResource();

    protected abstract void initVariables(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setCreateCommands(Bundle savedInstanceState);

    protected void startActivity(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }
}
