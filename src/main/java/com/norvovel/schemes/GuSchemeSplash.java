/*
 * Extends the base routing for the splash screen: a store-mode URL is handled before anything
 * else, and URLs the base class rejects are tried as advertising campaign links before the
 * listener is told nothing matched. Scanner requests go through a listener callback here, and
 * afterSendCampaign follows both campaign and analytics sends.
 */
package com.norvovel.schemes;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.norvovel.Gu;
import com.norvovel.utilities.Logger;

/**
 * NOTE: SplashActivity用のスキーム取り込みと処理専用クラス
 */
public class GuSchemeSplash extends GuSchemeBase {

    /**
     * Searched for as substrings anywhere in the URI text, so any URL containing one of these
     * names counts as a campaign, whatever its scheme.
     */
    private static final String[] CAMPAIGN = {
            "utm_source",
            "utm_medium",
            "utm_term",
            "utm_content",
            "utm_campaign",
    };

    /**
     * Constructor
     *
     * @param activity FragmentActivity
     * @param listener GuSchemeDefaultListenerリスナー
     */
    public GuSchemeSplash(FragmentActivity activity, GuSchemeDefaultListener listener) {
        super(activity, listener);
    }

    /**
     * WebViewからの遷移URLの判定と対応するメソッドの読み込み
     *
     * @param schemeUrl 取得したURLスキーム
     * @return true:URLスキーム対応メソッドが存在した、false:存在していない
     */
    @Override
    public boolean judgeScheme(String schemeUrl) {

        Uri uri = Uri.parse(schemeUrl);

        Logger.d(uri.toString());

        // Store mode needs an exact match and is checked before the base routing; tab 5 lies
        // outside the tabs the base class uses.
        if (schemeUrl.equals("gu-japan://storeMode")) {
            onShopModeDisplayScheme();
        } else if (!super.judgeScheme(schemeUrl)) {
            if (!isCampaign(uri)) {
                onNoHitScheme();
                return false;
            }

            onSendCampaignScheme(uri);
        }

        return true;
    }

    /**
     * バーコードスキャン画面をリスナー経由で開く
     */
    @Override
    protected void onBarcodeScanScheme(String schemeUrl) {
        // The listener opens the scanner here instead of the base class's direct scanner call.
        mListener.openBarcodeView(schemeUrl);
    }

    /**
     * スプラッシュ用 GoogleAnalytics送信スキーム読み込み override
     *
     * @param uri
     * @param firstSegment
     */
    @Override
    protected void onSendWebViewGaEventScheme(Uri uri, String firstSegment) {
        super.onSendWebViewGaEventScheme(uri, firstSegment);

        //# スプラッシュだけやりたい処理
        mListener.afterSendCampaign();
    }

    /**
     * 店舗モード画面へ切り替え
     */
    private void onShopModeDisplayScheme() {
        mListener.changeCurrentTab(5);
    }

    //##################################################　キャンペーン送信
    /**
     * 広告キャンペーン送信スキーム読み込み
     *
     * @param uri 送信されたUri Name=value&separator
     */
    private void onSendCampaignScheme(Uri uri) {
        //# 委譲メソッド
        Gu.sendCampaign(mContext, uri.getQuery());

        //# スプラッシュだけやりたい処理
        mListener.afterSendCampaign();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //##################################################　独自処理
    ////////////////////////////////////////////// スキーム未定義のURIの場合
    private void onNoHitScheme() {
        // Reached only when neither the base routing nor the campaign check matched.
        mListener.noHitScheme();
    }

    //////////////////////////////////////////// カスタムスキーム: キャンペーンチェック
    /**
     * キャンペーン判定処理
     * NOTE: 特定のキーワードを含むかで判断する
     */
    private static boolean isCampaign(Uri uri) {
        boolean res = false;
        // Returns true at the first name found in the URI text, whether in the path, query or
        // fragment.
        for (int i = 0; i < CAMPAIGN.length; i++) {
            if (uri.toString().indexOf(CAMPAIGN[i]) > -1) {
                res = true;
                break;
            }
        }

        return res;
    }
}
