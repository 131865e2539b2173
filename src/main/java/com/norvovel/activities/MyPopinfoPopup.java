package com.norvovel.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvovel.utilities.Logger;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBasePopup;

/**
 * The popinfo SDK's advertising popup for this app: shows the pushed text in a dialog; opening it
 * counts as a push open and hands the message id on to MyPopinfoMessageView, closing drops it.
 */
public class MyPopinfoPopup extends PopinfoBasePopup {

    @Override
    protected void onInitialized(boolean lockscreen, final long id, String message, String iconUrl) {
        Logger.d("MyPopinfoPopup id:" + id + " lockscreen:" + lockscreen);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        trackEventPushOpen();
                        Intent intent = new Intent(MyPopinfoPopup.this, MyPopinfoMessageView.class);
                        intent.putExtra("id", String.valueOf(id));
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
