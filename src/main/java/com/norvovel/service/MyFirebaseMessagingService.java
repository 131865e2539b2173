/*
 * Forwards Firebase Cloud Messaging callbacks to the popinfo SDK. Each new token goes to
 * Popinfo.setToken and each received message to Popinfo.fcmMessageHandler, with a debug log line
 * before each call.
 */
package com.norvovel.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norvovel.utilities.Logger;

import jp.quavalor.popinfo.sdk.Popinfo;

/**
 * popinfo SDK通知サービスクラス。
 * トークン更新時、FCMメッセージ受信時に呼び出される。
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Logger.d("popinfoトークンを設定");

        Popinfo.setToken(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d("popinfo FCMメッセージ設定");

        Popinfo.fcmMessageHandler(this, remoteMessage);
    }
}
