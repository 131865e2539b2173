/*
 * Shows a promotional bar that invites the user to link accounts. The link button sends a click
 * event and starts LinkageWebActivity with the login URL taken from Memory and the browser menu
 * disabled. The close button sends its own event, hides the bar's root view and calls
 * LinkageHelper.saveNextTime. The "view" argument names the hosting screen and picks the event
 * label for both buttons.
 */
package com.norvovel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.LinkageWebActivity;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.LinkageHelper;

public class LinkagePromotionalBar extends BaseFragment {
    @Override
    protected void settingsOnActivityCreated() {
        init();
    }

    /**
     * init 連携促進バーを初期化する
     */
    private void init() {
        initLinkageButton();
        initCloseButton();
    }

    /**
     * initLinkageButton 連携ボタンを初期化する。
     */
    private void initLinkageButton() {
        mView.findViewById(R.id.linkageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLinkage();
            }
        });
    }

    /**
     * getLinkageBarView リンケージバーが表示されているビュー名を取得する
     */
    private String getLinkageBarView() {
        Bundle bundle = getArguments();

        if (bundle == null) {
            return "";
        }

        // A missing bundle or a missing "view" key both give an empty string.
        return bundle.getString("view", "");
    }

    /**
     * sendLinkageBarLinkageEvent リンケージバーの [連携する] のクリックイベントを送信する
     */
    private void sendLinkageBarLinkageEvent() {
        String target = getLinkageBarView();
        String actionLabel = "";

        // VIEW_TOP maps to LINKAGE_TOP and VIEW_MESSAGE maps to LINKAGE_MESSAGE. Any other value,
        // including the empty default, returns without an event, yet startLinkage still opens the
        // page.
        switch (target) {
            case "VIEW_TOP":
                actionLabel = "LINKAGE_TOP";
                break;
            case "VIEW_MESSAGE":
                actionLabel = "LINKAGE_MESSAGE";
                break;
            default: return;
        }

        Gu.sendEvent(getContext(), "LINKAGE_BAR", "click", actionLabel);
    }

    /**
     * sendLinkageBarCloseEvent リンケージバーの [閉じる] のクリックイベントを送信する
     */
    private void sendLinkageBarCloseEvent() {
        String target = getLinkageBarView();
        String actionLabel = "";

        // VIEW_TOP maps to CLOSE_TOP and VIEW_MESSAGE maps to CLOSE_MESSAGE. Any other value sends
        // nothing, and close still hides the bar.
        switch (target) {
            case "VIEW_TOP":
                actionLabel = "CLOSE_TOP";
                break;
            case "VIEW_MESSAGE":
                actionLabel = "CLOSE_MESSAGE";
                break;
            default: return;
        }

        Gu.sendEvent(getContext(), "LINKAGE_BAR", "click", actionLabel);
    }

    /**
     * startLinkage 連携を開始する。
     * {@link LinkageWebActivity} を起動する
     */
    private void startLinkage() {

        sendLinkageBarLinkageEvent();

        // 連携用のログイン URL を取得する
        String url = Memory.apiRly1010_getGDSLogin(getContext());
        // 連携用の Web 画面を表示する Activity を立ち上げる（ブラウザメニューは無効）
        Intent intent = new Intent(getContext(), LinkageWebActivity.class);
        // The URL and the menu mode are passed as string extras under the keys "URL" and
        // "isMenuType".
        intent.putExtra("URL", url);
        intent.putExtra("isMenuType", "disable_browser");
        startActivity(intent);
    }

    /**
     * initCloseButton 閉じるボタンを初期化する。
     */
    private void initCloseButton() {
        mView.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

    /**
     * close 連携促進バーを閉じる
     */
    private void close() {

        sendLinkageBarCloseEvent();

        // Only the root view is hidden; the fragment itself is not removed.
        mView.setVisibility(View.GONE);

        // 次回表示の時刻を保存しておく
        LinkageHelper.saveNextTime(getContext());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_linkage_promotional_bar;
    }

    /**
     * initVariables and initData are empty here; all setup happens in settingsOnActivityCreated.
     */
    @Override
    protected void initVariables(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }
}
