/*
 * Hosts a screen built around a single WebView with a header bar that can slide away, leaving the
 * details to subclasses. onCreate applies a theme the subclass picks and loads the shared web
 * layout. It then sets the WebView's user agent, binds views and calls initVariables, initData and
 * setCreateCommands, in that order. The same theme type chooses the exit animation in
 * finishThemeActivity. The subclass resume and pause hooks run before the platform callbacks. On
 * destroy the WebView is detached and destroyed, and hideOrShowFotterMenues slides the header
 * while adjusting the WebView margins to match.
 */
package com.norvovel.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.norvovel.R;
import com.norvovel.caches.Share;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.WebSettingUtils;

public abstract class BaseWebActivityNoTitleBar extends AppCompatActivity {
    @BindView(R.id.header)
    RelativeLayout headerMenues;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Set to the application context in onCreate after binding, so it is null while the theme and
     * layout are being set up.
     */
    protected Context mContext;
    Boolean isFooterShown = true;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // The theme must be set before super.onCreate and setContentView to apply to the window; 1
        // and 2 pick the left and right push styles, and any other value keeps the theme already
        // in effect.
        switch (getThemeType()) {
            case 1:
                setTheme(R.style.ActivityPullPushLeft);
                break;
            case 2:
                setTheme( R.style.ActivityPullPushRight );
                break;
            default:
                break;
        }

        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_web);
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
        WebView view = (WebView) findViewById(R.id.webview);
        // UserAgent

        WebSettingUtils.setCustomUserAgent(view, this);



        // Views are bound before the hooks run, so subclasses can use headerMenues and other bound
        // fields in initVariables, initData and setCreateCommands.
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        initVariables(savedInstanceState);
        initData(savedInstanceState);
        setCreateCommands(savedInstanceState);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected abstract void initVariables(Bundle savedInstanceState);
    protected abstract void initData(Bundle savedInstanceState);
    protected abstract void setCreateCommands( Bundle savedInstanceState );
    protected abstract void onUpdateUser();
    protected abstract int getThemeType();
    protected abstract void onResumeActivity();
    protected abstract void onPauseActivity();
    protected abstract String getIsMenuType();
    protected abstract Boolean isShownHeader();

    /**
     * A null bundle just skips putExtras; any exception from the launch, such as an activity
     * missing from the manifest, is printed and swallowed, so the caller gets no sign of failure.
     */
    protected void startActivity( Class clazz , Bundle extras) {
        try {
            Intent intent = new Intent(this, clazz);
            if (extras != null) {
                intent.putExtras(extras);
            }

            startActivity(intent);
        }catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    protected void startActivity(Class clazz) {
        startActivity(clazz, null );
    }

    /**
     * Hands the WebView's current URL to an ACTION_VIEW intent so another app opens the same page.
     */
    void onClickBrowser() {
        WebView webView = (WebView) findViewById(R.id.webview);
        String url = webView.getUrl();
        Uri uri = Uri.parse( url );

        if( uri == null || uri.toString().length() < 0 ) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW , uri);
        startActivity(i);

    }

    void onClickRefresh() {
        WebView webView = (WebView) findViewById(R.id.webview);
        // Reloads through a javascript: URL, which runs location.reload inside the page instead of
        // calling WebView.reload.
        webView.loadUrl("javascript:window.location.reload( true )");
    }

    /**
     * Close first walks back through the WebView's own history. Only when there is nothing to go
     * back to does it leave, calling onUpdateUser first if Share reports an updated user.
     */
    @OnClick( 2131361820 )
    void onClickClose() {
        WebView webView = (WebView) findViewById(R.id.webview);

        if( webView.canGoBack() ) {
            webView.goBack();
        }else {
            if (Share.isUpdatedUser()) {
                onUpdateUser();
            }
            finishThemeActivity();
        }
    }

    private void onSpinnerClose() {
        if (Share.isUpdatedUser()) {
            onUpdateUser();
        }
        finishThemeActivity();

    }

    /**
     * テーマに応じたアニメーションでfinishする
     */
    public void finishThemeActivity() {
        // finish comes before overridePendingTransition so the exit animation matching the theme
        // type applies; types other than 1 and 2 keep the default transition.
        finish();
        switch (getThemeType()) {
            case 1:
                overridePendingTransition( R.anim.push_out_noting, R.anim.push_out_left  );
                break;
            case 2:
                overridePendingTransition( R.anim.push_out_noting, R.anim.push_out_right );
                break;
        }
    }

    @Override
    protected void onPause() {
        // The subclass pause hook runs before the platform pause, and onResume likewise calls
        // onResumeActivity before super.onResume.
        onPauseActivity();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        onResumeActivity();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, stripped of its clients, removed from baseReativeLayout and
        // destroyed, all before super.onDestroy, so it is no longer attached when destroy is
        // called.
        WebView webView = (WebView) findViewById(R.id.webview);
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            RelativeLayout containerLayout = (RelativeLayout) findViewById(R.id.baseReativeLayout);
            containerLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    public void hideOrShowFotterMenues( Boolean isMenuShown  , WebView webView ) {
        Logger.d(String.valueOf(isMenuShown));
        Logger.d(String.valueOf(headerMenues.getTranslationY()));
        // translationY 0 marks the header as fully shown; the early returns make a request for the
        // state already reached do nothing, so the animation is not restarted.
        int actionBarSize = headerMenues.getHeight();
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isMenuShown) {
            if (headerMenues.getTranslationY() == 0) {
                return;
            }
        } else {
            if (headerMenues.getTranslationY() != 0) {
                return;
            }
            // When hiding, the WebView's top margin is set before the slide: the header height if
            // isShownHeader, else 0. Example: a 150 px header then slides to translationY -150.
            params.setMargins(0, isShownHeader() ? actionBarSize : 0, 0, 0);
            webView.setLayoutParams(params);
        }

        float translation;
        if (isMenuShown) {
            translation = 0;
        } else {
            translation = headerMenues.getHeight() * -1;
        }
        // The header slides over 300 ms with deceleration; when showing, the margins are applied
        // only at animation end, with the top set by isShownHeader and the bottom always the
        // header height.
        headerMenues.animate().translationY(translation).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart( Animator animation) {

            }

            @Override
            public void onAnimationEnd( Animator animation ) {
                if( isMenuShown ) {
                    params.setMargins(0, isShownHeader() ? actionBarSize : 0, 0, actionBarSize);
                    webView.setLayoutParams(params);
                }
            }

            @Override
            public void onAnimationCancel( Animator animation ) {

            }

            @Override
            public void onAnimationRepeat( Animator animation ) {

            }
        }).setInterpolator(  new DecelerateInterpolator()  );
    }
}
