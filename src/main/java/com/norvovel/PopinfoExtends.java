/*
 * Application class that keeps the Popinfo SDK application's startup unchanged.
 */
package com.norvovel;

import jp.quavalor.popinfo.sdk.PopinfoApplication;

public class PopinfoExtends extends PopinfoApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
