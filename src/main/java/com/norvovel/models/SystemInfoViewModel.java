/*
 * Holds the latest system info response for the UI, fetched on demand through loadSystemInfo and
 * read back with getSystemInfo. The request's callbacks write through setSystemInfo, so a failure
 * replaces any earlier response with null.
 */
package com.norvovel.models;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.os.Bundle;

import com.norvovel.membership.HttpApiSystemInfo;
import com.norvovel.membership.HttpApiSystemInfoResp;

public class SystemInfoViewModel extends ViewModel {

    /**
     * Null until a load finishes, and again after a failed one; nothing here observes it, so
     * callers poll getSystemInfo.
     */
    private MutableLiveData<HttpApiSystemInfoResp> mSystemInfo = new MutableLiveData<>();

    public HttpApiSystemInfoResp getSystemInfo() {
        return mSystemInfo.getValue();
    }

    public void loadSystemInfo(final Context context) {
        final Bundle args = HttpApiSystemInfo.newArgs();
        HttpApiSystemInfo api = new HttpApiSystemInfo();
        api.sendRequest(context, args, new HttpApiSystemInfo.Listener() {
            @Override
            public void onSuccess(HttpApiSystemInfoResp resp) {
                setSystemInfo(resp);
            }

            @Override
            public void onFailure() {
                setSystemInfo(null);
            }
        });
    }

    private void setSystemInfo(HttpApiSystemInfoResp systemInfoResp) {
        mSystemInfo.setValue(systemInfoResp);
    }
}
