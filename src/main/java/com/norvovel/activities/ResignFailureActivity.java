/*
 * Retry screen for a resignation that failed. Tapping try again shows a non-cancelable spinner and
 * sends the request through Kick_setResign with that library's own progress display turned off.
 * Success closes the dialog and replaces this screen with CompleteResignedActivity; failure only
 * closes the dialog so the user can tap again. ResignFailureActivity_ViewBinding routes taps on
 * text_try_again to onClickTryAgain.
 */
package com.norvovel.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.comkicks.Kick_setResign;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.MyCrashlytics;

public class ResignFailureActivity extends BaseActivityNoTitleBar {
    /**
     * Per instance, unlike LeaveWebActivity's static flag, so each new activity starts with it
     * false.
     */
    private Boolean isClickedResigned = false;
    /**
     * Held per instance, so the dialog and the activity that created it are not kept beyond that
     * activity.
     */
    private ProgressDialog mDialog;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_resign_failure;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setCreateCommands(Bundle savedInstanceState) {

    }

    @OnClick(R.id.text_try_again)
    void onClickTryAgain() {
        // While a send is pending, a tap returns before another dialog is created.
        if (isClickedResigned) {
            return;
        }

        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getResources().getString(R.string.dialog_under_resignation));
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setCancelable(false);
        mDialog.show();

        startResignation();
    }

    /**
     * 退会を行う
     */
    private void startResignation() {
        if (isClickedResigned) {
            Logger.d("退会処理：送信不可");
            // The dialog shown by onClickTryAgain is closed when no request is sent.
            mDialog.dismiss();
            return;
        }
        // Set before Kick_setResign.start, so any tap during the request is ignored until a
        // callback clears the flag.
        isClickedResigned = true;
        // Kick_setResign's own progress display is off because mDialog already shows a spinner.
        Boolean isShowProgress = false;
        int requestCode = Memory.getReqCodeRly1021_Resignation();
        Kick_setResign.ResignListener resignlistener = new Kick_setResign.ResignListener() {
            @Override
            public void success() {
                //退会完了画面に遷移
                isClickedResigned = false;
                finishView();
            }

            @Override
            public void failed(int i) {
                isClickedResigned = false;
                // On failure the user stays on this screen with the flag cleared, so try again can
                // send once more.
                mDialog.dismiss();
            }
        };

        MyCrashlytics.getInstance(this);
        MyCrashlytics.sendSimpleMessage("退会の実施");
        Kick_setResign.start(this, LeaveWebActivity.class.getSimpleName(), resignlistener, requestCode, isShowProgress);

    }

    /**
     * ダイアログを閉じて退会完了画面に遷移する
     */
    private void finishView() {
        // The dialog is dismissed before finish, since a dialog still showing when its activity is
        // destroyed leaks its window.
        mDialog.dismiss();
        Intent intent = new Intent(this,CompleteResignedActivity.class);
        startActivity(intent);
        finish();
    }

}
