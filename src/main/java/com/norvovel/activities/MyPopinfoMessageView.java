/*
 * Handles opening a Popinfo notification or landing page. It takes a URL straight from the "url"
 * extra, or else looks one up asynchronously from the "id" extra, then stores it through Share and
 * GuSchemeBase. Unless MainActivity was the previous activity, it starts the app's launch intent,
 * adding the URL as "newsUrl" only after the tutorial has been read. handleOpenActivity always
 * ends with finish.
 */
package com.norvovel.activities;

import android.content.Intent;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.schemes.GuSchemeBase;
import com.norvovel.utilities.Logger;

import jp.quavalor.popinfo.sdk.PopinfoUtilsAsync;
import jp.quavalor.popinfo.sdk.baseui.PopinfoActivity;
import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;

/**
 * an example for implementing your specific handler activity for Notification Message or LandingPage.
 */
public class MyPopinfoMessageView extends PopinfoActivity {

    /**
     * -1 means no id; only values above -1 trigger a lookup.
     */
    private long messageId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("onCreate");
        //Appsflyerの制御
        //URLData リンクデータをSDKに連携
        AppsFlyerLib.getInstance().sendDeepLinkData(this);


        // A "url" extra takes priority; the id lookup runs only when it is absent.
        if (getIntent().getStringExtra("url") != null) {
            String url = getIntent().getStringExtra("url");
            handleOpenActivity(url);

        } else {
            getMessageId_toHandle();
        }

    }

    /**
     * 通知のIdを取得し、さからこのターゲットUrlのハンドラを行う
     */
    private void getMessageId_toHandle() {
        //獲得id
        String idExtra = getIntent().getStringExtra("id");
        if (idExtra != null) {
            // A non-numeric id makes Long.parseLong throw NumberFormatException, which this method
            // does not catch.
            messageId = Long.parseLong(idExtra);
        }

        /* get URL from id */
        if (messageId > -1) {
            //表示する　consoleログ
            Logger.d("messageId:" + String.valueOf(messageId));
            // The URL arrives later in the callback, so the activity stays open until the lookup
            // answers. A null result is turned into "" before handling.
            PopinfoUtilsAsync.getUrlFromId(this, messageId, new PopinfoAsyncCallback<String>() {
                @Override
                public void onResponse(String url) {
                    if (url == null) {
                        //表示する　consoleログ
                        Logger.d("url is null");
                        url = "";
                    } else {
                        //表示する　consoleログ
                        Logger.d("url:" + url);
                    }
                    handleOpenActivity(url);
                }
            });
        } else {
            //表示する　consoleログ
            Logger.d("messageId: -1");
            // With no id, handling goes ahead with an empty URL, the same as a null lookup result.
            handleOpenActivity("");
        }
    }

    /**
     * 任意の画面をオープンする。
     * @param url 画面をオープンする時のURL
     */
    private void handleOpenActivity(String url){

        Logger.d("handleOpenActivity");

        Logger.d("起動前Activity:" + Share.getPreviousActivityName());

        //Responseのgu-japanのURLからそのActivityを開くためのパラメータを設定する
        Share.setWebFragmentForceLoadURL(url);

        //URLのパラメータから表示する画面を設定する
        GuSchemeBase.setScreenDisplayFromParam(url);

        //前のActivity名
        if (!Share.getPreviousActivityName().equals("com.norvovel.activities.MainActivity")) {
            // Any previous activity other than MainActivity leads to a launch here. When
            // MainActivity was previous, no intent is started, and the URL is left only in the
            // Share and GuSchemeBase state set above.
            Logger.d("アプリ起動");
            //アプリ未起動だった場合
            //パッケージネームからパッケージ起動インテントを作成する
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.norvovel");
            //インテントにExtraを追加する
            intent.putExtra("from", MyPopinfoMessageView.class.getSimpleName());
            // Before the tutorial has been read, the launch intent carries "from" but not the URL.
            if (Memory.getReadTutorial(this)){
                //チュートリアルを読んだことがあることのみ、ニュースのURLを設定する
                intent.putExtra("newsUrl", url);
                //表示する　consoleログ
                Logger.d(intent.getStringExtra("from"));
                Logger.d(intent.getStringExtra("newsUrl"));
            }
            //アプリを起動する
            startActivity(intent);
        }
        // Reached on both branches, so this screen never remains on the back stack.
        finish();
    }



}
