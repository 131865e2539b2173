/*
 * Routes the result of a user-info request. Token errors trigger a token update or fetch and then
 * ask the caller to retry, and an invalid response shows the system error dialog. For a valid
 * response, the user status chooses between caching member data, automatic resignation, non-login
 * handling and the resign-failure screen. Callers implement Callback and receive succeed, failed
 * with an event tag, or retry, and every callback use is guarded against null. Several branches
 * also report the raw response together with the previous user info from Memory through
 * MyCrashlytics.
 */
package com.norvovel.utilities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norvovel.R;
import com.norvovel.activities.ResignFailureActivity;
import com.norvovel.auth.HttpApiGetAccessToken;
import com.norvovel.auth.HttpApiGetAccessTokenResp;
import com.norvovel.auth.HttpApiUpdateAccessToken;
import com.norvovel.auth.HttpApiUpdateAccessTokenResp;
import com.norvovel.auth.HttpApiUserInfoResp;
import com.norvovel.auth.UserStatus;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.comkicks.Kick_getUserInfo;
import com.norvovel.comkicks.Kick_setResign;

public class UserInfoHelper {
    /**
     * failed carries START_TUTORIAL after a successful automatic resignation, FINISH_ACTIVITY when
     * the resign-failure screen opens, and an empty tag for non-login; retry follows a successful
     * token update or fetch.
     */
    public interface Callback {
        void succeed(@Nullable HttpApiUserInfoResp resp);

        void failed(String eventTag);

        void retry();
    }

    /**
     * Returns true when the response is fully dealt with here, including a null response and each
     * branch that starts async work. It returns false after the success branch and for statuses
     * not listed. The two token codes are checked before the validity check, so they never reach
     * the error dialog branch.
     */
    public static boolean handle(final Context context, final HttpApiUserInfoResp userInfoResp, final Callback callback) {
        /* nullなら終了する */
        if (userInfoResp == null) return true;

        /* アクセストークンを更新して再試行する */
        if (userInfoResp.isS10130()) {
            updateAccessToken(context, callback);
            return true;
        }

        /* アクセストークンを取得して再試行する */
        if (userInfoResp.isS10131()) {
            sendS10131(context, userInfoResp);
            getAccessToken(context, callback);
            return true;
        }

        /* システムエラーの場合、終了する */
        if (!userInfoResp.isValid()) {
            showSystemErrorDialog(context);
            return true;
        }

        switch (UserStatus.parse(HttpApiUserInfoResp.getUserStatusFrom(userInfoResp))) {
            case app_loggedin:
            case insentive_merge:
            case insentive_merged:
            case gds_loggedin:
                // succeed has already been called by the time false is returned for these
                // statuses.
                onSuccess(context, userInfoResp, callback);
                break;
            case app_resigned:
                sendAppResigned(context, userInfoResp);
                /* 自動退会の処理 */
                postResignation(context, callback);
                return true;
            case non_login:
                sendNonLogin(context, userInfoResp, callback);
                return true;
            case app_resign_failure:
                /* 自動退会失敗遷移 */
                startResignFailureActivity(context, callback);
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Point is boxed with Long.valueOf, expiring point is cast to int and the coupon count is
     * passed as a string before caching.
     */
    private static void onSuccess(final Context context, final HttpApiUserInfoResp userInfoResp, final Callback callback) {
        Memory.setMemoryBasicInfo(context,
                HttpApiUserInfoResp.getUserStatusFrom(userInfoResp),
                HttpApiUserInfoResp.getMemberIdFrom(userInfoResp),
                HttpApiUserInfoResp.getUidFrom(userInfoResp),
                HttpApiUserInfoResp.getRankFrom(userInfoResp),
                Long.valueOf(HttpApiUserInfoResp.getPointFrom(userInfoResp)),
                (int) HttpApiUserInfoResp.getExpiringPointFrom(userInfoResp),
                String.valueOf(HttpApiUserInfoResp.getAvailableCouponsCountFrom(userInfoResp)));

        // Shared state is updated before the callback is checked, so it changes even when callback
        // is null.
        Share.setFirstGetUserInfo(false);

        Share.setLastSwitchingTabTime(System.currentTimeMillis());
        if (callback != null) {
            callback.succeed(userInfoResp);
        }
    }

    /**
     * If the token request fails, only the system error dialog is shown and the callback is never
     * called, so the caller gets neither retry nor failed.
     */
    private static void getAccessToken(final Context context, final Callback callback) {
        final Bundle args = HttpApiGetAccessToken.newArgs();
        new HttpApiGetAccessToken().sendGetRequest(context, args, new HttpApiGetAccessToken.Listener() {
            @Override
            public void onSuccess(@NonNull HttpApiGetAccessTokenResp resp) {
                if (callback != null) {
                    callback.retry();
                }
            }

            @Override
            public void onFailure() {
                showSystemErrorDialog(context);
            }
        });
    }

    /**
     * Same flow as getAccessToken but for the token update request: success asks for retry,
     * failure only shows the dialog.
     */
    private static void updateAccessToken(final Context context, final Callback callback) {
        final Bundle args = HttpApiUpdateAccessToken.newArgs();
        new HttpApiUpdateAccessToken().sendGetRequest(context, args, new HttpApiUpdateAccessToken.Listener() {
            @Override
            public void onSuccess(@NonNull HttpApiUpdateAccessTokenResp resp) {
                if (callback != null) {
                    callback.retry();
                }
            }

            @Override
            public void onFailure() {
                showSystemErrorDialog(context);
            }
        });
    }

    /**
     * Starts resignation tagged with the Kick_getUserInfo class name and the request code from
     * Memory. Success sends failed with START_TUTORIAL, while a failure is only logged and the
     * callback is not called.
     */
    private static void postResignation(final Context context, final Callback callback) {
        Kick_setResign.start(context, Kick_getUserInfo.class.getSimpleName(), new Kick_setResign.ResignListener() {
            @Override
            public void success() {
                Logger.d("quickResigned:Success");
                if (callback != null) {
                    callback.failed("START_TUTORIAL");
                }
            }

            @Override
            public void failed(int type) {
                Logger.d("quickResigned:failed" + type);
                // 自動退会に失敗。
                Logger.d("自動退会処理の失敗");
            }
        }, Memory.getReqCodeRly1021_Resignation(), false);
    }

    private static void startResignFailureActivity(Context context, Callback callback) {
        context.startActivity(new Intent(context, ResignFailureActivity.class));
        if (callback != null) {
            callback.failed("FINISH_ACTIVITY");
        }
    }

    /**
     * The label is the string resource text, sent with the previous user info and the response as
     * JSON; userInfoResp must be non-null, which handle ensures by returning early on null.
     */
    private static void sendCrashlytics(Context context, HttpApiUserInfoResp userInfoResp, int resId) {
        MyCrashlytics.sendUserinfo(
                context.getString(resId),
                Memory.getPrevUserInfo(context),
                userInfoResp.toJsonString());
    }

    private static void sendNonLogin(Context context, HttpApiUserInfoResp userInfoResp, Callback callback) {
        // 非会員／再認証エラー
        sendCrashlytics(context, userInfoResp, R.string.text_non_login);
        // Memory is updated for the failed member state before the caller gets failed with an
        // empty tag.
        Memory.setMemberInfoInFailed(context);
        if (callback != null) {
            callback.failed("");
        }
    }

    private static void sendAppResigned(Context context, HttpApiUserInfoResp userInfoResp) {
        sendCrashlytics(context, userInfoResp, R.string.text_app_resigned);
    }

    private static void sendS10131(Context context, HttpApiUserInfoResp userInfoResp) {
        sendCrashlytics(context, userInfoResp, R.string.text_s10131);
    }

    /**
     * The alert is shown with an empty title and the system error text as its message.
     */
    public static void showSystemErrorDialog(Context context) {
        DialogUtils.ShowAlert_OK(context, "", context.getString(R.string.text_system_error));
    }
}
