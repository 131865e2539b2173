/*
 * Base for native commands: a command matches when its name occurs anywhere within apiName, and it
 * answers by running its response's script in the WebView, discarding the result.
 */
package com.norvovel.schemes;

import android.support.annotation.NonNull;

abstract class MobileAppCommand {

    boolean equals(@NonNull String apiName) {
        return apiName.contains(getApiName());
    }

    protected abstract String getApiName();

    protected abstract void action(MobileApp.Param param);

    void runJavaScript(MobileApp.Param param, MobileAppResp resp) {
        String script = resp.toJavaScript(param);
        param.webView.evaluateJavascript(script, null);
    }
}
