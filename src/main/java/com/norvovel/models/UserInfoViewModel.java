/*
 * Fetches the user info response and keeps both the current one and an earlier one, mirroring
 * parts of it into Memory. load sends the request; on success setUserInfo updates the LiveData
 * that listeners observe, then the saved copies. A failed load leaves every value as it was.
 */
package com.norvovel.models;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvovel.auth.HttpApiUserInfo;
import com.norvovel.auth.HttpApiUserInfoResp;
import com.norvovel.caches.Memory;

public class UserInfoViewModel extends ViewModel {

    public interface UserInfoChangedListener {
        void onChanged(HttpApiUserInfoResp resp);
    }

    private final MutableLiveData<HttpApiUserInfoResp> mUserInfo = new MutableLiveData<>();
    private MutableLiveData<HttpApiUserInfoResp> mPrevUserInfo = new MutableLiveData<>();

    public void setUserInfoChangedListener(LifecycleOwner owner, final UserInfoChangedListener listener) {
        mUserInfo.observe(owner, new Observer<HttpApiUserInfoResp>() {
            @Override
            public void onChanged(@Nullable HttpApiUserInfoResp userInfoResp) {
                listener.onChanged(userInfoResp);
            }
        });
    }

    public void load(final Context context) {
        Bundle args = HttpApiUserInfo.newArgs();
        HttpApiUserInfo api = new HttpApiUserInfo();
        api.sendGetRequest(context, args, new HttpApiUserInfo.Listener() {
            @Override
            public void onSuccess(HttpApiUserInfoResp resp) {
                setUserInfo(context, resp);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void setUserInfo(final Context context, HttpApiUserInfoResp resp) {
        // Read before setValue below, since afterwards getUserInfo already returns resp. A first
        // load of A leaves current and previous both A; a later load of B makes current B and
        // previous A.
        HttpApiUserInfoResp prev_user_info = getUserInfo();
        mUserInfo.setValue(resp);
        setPrevUserInfo(prev_user_info == null ? resp : prev_user_info);
        // Stores the new response's JSON, or null when resp is null.
        Memory.setPrevUserInfo(context, resp != null ? resp.toJsonString() : null);

        String prev_user_status = Memory.getMemberStatus(context);
        String user_status = HttpApiUserInfoResp.getUserStatusFrom(resp);
        // The status is only rewritten when a stored status exists and differs; with none stored,
        // nothing is saved.
        if(prev_user_status != null && !prev_user_status.equals(user_status)) {
            Memory.setMemberStatus(context, user_status);
        }
    }

    public HttpApiUserInfoResp getUserInfo() {
        return mUserInfo.getValue();
    }

    private void setPrevUserInfo(HttpApiUserInfoResp prev_user_info) {
        // A null argument leaves the previous value untouched.
        if (prev_user_info == null) return;
        mPrevUserInfo.setValue(prev_user_info);
    }

    public HttpApiUserInfoResp getPrevUserInfo() {
        return mPrevUserInfo.getValue();
    }
}
