package com.norvovel.activities;

import android.content.Context;

import com.norvovel.utilities.Logger;

import jp.quavalor.popinfo.sdk.callback.PopinfoBaseCallback;

/**
 * Popinfo callback that points the SDK at this app's message and popup activities.
 */
public class MyPopinfoCallback extends PopinfoBaseCallback {
	// ※Popinfo-SDKのイントールインターフェイスで接客メッセージを設定
	@Override
	public Class<?> updateMessageActivity(Context context) {

		Logger.d("updateMessageActivity");

		// Insert your activity which creates the display interface View from Popinfo-SDK.
		return MyPopinfoMessageView.class;
	}

	// ※Popinfo-SDKのイントールインターフェイスで広告ポップアップの設定
    @Override
	public Class<?> updatePopupActivity(Context context) {

		Logger.d("updatePopupActivity");

		// Insert your activity which creates the display interface View from Popinfo-SDK.
		return MyPopinfoPopup.class;
	}
}
