/*
 * Holds the attention banner chosen from the popup response in LiveData so that a screen can react
 * to it. loadAttentionPopup sends the request through HttpApiAttentionPopup, drops responses that
 * are invalid or have no banner to show, and stores the chosen banner. Listeners registered with
 * setAttentionPopupListener are then notified and read the banner back through getAttentionPopup,
 * because the listener itself receives no argument.
 */
package com.norvovel.home;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class AttentionPopupViewModel extends ViewModel {

    public interface AttentionPopupListener {
        /** 変更されたとき */
        void onChanged();
    }

    /**
     * Starts with no value, so getAttentionPopup returns null until a load stores a banner.
     */
    private MutableLiveData<HttpApiAttentionPopupResp.Banner> mShowBanner = new MutableLiveData<>();


    public void setAttentionPopupListener(LifecycleOwner lifecycleOwner, AttentionPopupListener listener) {
        // Observation is bound to the owner's lifecycle, and each call adds another observer, so
        // registering twice makes both listeners fire on every change.
        mShowBanner.observe(lifecycleOwner, new Observer<HttpApiAttentionPopupResp.Banner>() {
            @Override
            public void onChanged(@Nullable HttpApiAttentionPopupResp.Banner banner) {
                listener.onChanged();
            }
        });
    }

    public HttpApiAttentionPopupResp.Banner getAttentionPopup() {
        return this.mShowBanner.getValue();
    }

    private void setAttentionPopup(HttpApiAttentionPopupResp.Banner banner) {
        // setValue must run on the main thread; HttpApiAttentionPopup delivers callbacks through
        // the context's main executor, which makes this call from onSuccess valid.
        this.mShowBanner.setValue(banner);
    }

    public void loadAttentionPopup(final Context context) {
        Bundle args = HttpApiAttentionPopup.newArgs();
        HttpApiAttentionPopup api = new HttpApiAttentionPopup();
        api.sendGetRequest(context, args, new HttpApiAttentionPopup.Listener() {
            @Override
            public void onSuccess(HttpApiAttentionPopupResp resp) {
                // An invalid response keeps the previous banner and fires no listener.
                if(resp == null || !resp.isValid()) {
                    return;
                }

                HttpApiAttentionPopupResp.Banner banner = resp.getShowBanner(context);
                if(banner == null) {
                    return;
                }
                setAttentionPopup(banner);
            }

            @Override
            public void onFailure() {
                // NO OP
            }
        });
    }
}
