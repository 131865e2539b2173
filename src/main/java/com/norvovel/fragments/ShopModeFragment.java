/*
 * Hosts the store-mode web page. settingsOnActivityCreated builds the page URL from the current
 * store id and launch extras and puts it into the "URL" argument. It then fills the header and, on
 * the first visit, posts a guide dialog 700 ms later; on later visits it sends the store-mode
 * notification request at once. Closing the guide sends that same request, and its reply shows
 * either a mile dialog or an error message. onResume and onPause keep the delayed guide tied to
 * the visible state. handleUpdateVisitedHistory and onClickClose tell MainActivity which header to
 * show, depending on whether the page is under the store path.
 */
package com.norvovel.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norvovel.GUApplication;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;
import com.norvovel.membership.HttpApiMileNotificationsStoreMode;
import com.norvovel.membership.HttpApiMileNotificationsStoreModeReq;
import com.norvovel.membership.HttpApiMileNotificationsStoreModeResp;
import com.norvovel.scan.ZxingController;
import com.norvovel.shop_mode.GeofenceClientService;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.Logger;

import jp.quavalor.popinfo.sdk.Popinfo;

public class ShopModeFragment extends WebViewFragment {
    @BindView(R.id.shop_mode_header_name) TextView userNameView;
    @BindView(R.id.shop_mode_header_suffix) TextView userNameSuffixView;
    /**
     * Kept in a field because the guide's close callback must dismiss it; the dialog itself does
     * not close when it has a listener.
     */
    DialogFragment shopModeGuideDialog;
    Handler handler = new Handler();
    /** The guide's delayed show until it runs; taken off at pause and posted again at resume. */
    Runnable showGuide;

    /**
     * Null when the host is not a MainActivity, which is why every use is guarded.
     */
    MainActivity mainActivity;

    @OnClick(R.id.shop_mode_close_icon)
    void onClickActionbarShopModeClose() {
        Logger.d("onClickShopModeClose");
        if (mainActivity != null) {
            mainActivity.onClickActionbarShopModeClose();
        }
    }

    @Override
    protected void settingsOnActivityCreated() {
        // The URL argument is written before the superclass step runs; the other arguments stay as
        // they are.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // For store id "123" this adds the path segment "123" and the query parameter
        // utm_source=storemode_123, among the others set in appendUrlParameter.
        args.putString("URL", appendUrlParameter("https://www.shop.example/jp/ja/styling/store/"));
        setArguments(args);

        this.setUserNameToHeader();
        Gu.sendScreen(mActivity, "STOREMODE_TOP", 1, Popinfo.getPopinfoId(mActivity));
        // Decides between the first-time guide and the notification request; the guide's close
        // callback sends the request later, so each of the two paths leads to it.
        showDialogIfNeed();

        super.settingsOnActivityCreated();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
    }

    @Override
    public void onResume() {
        Logger.d("onResume");
        super.onResume();
        this.onResumeActivity();
        if (showGuide != null) {
            // Removing before posting stops a double post when onResume runs while a show is still
            // queued; the 700 ms delay starts again from the resume.
            handler.removeCallbacks(showGuide);
            handler.postDelayed(showGuide, 700);
        }
    }

    @Override
    public void onPause() {
        // A dialog shown after the state is saved or the fragment is detached would throw.
        handler.removeCallbacks(showGuide);
        super.onPause();
    }

    public static ShopModeFragment newInstance() {
        ShopModeFragment shopModeFragment = new ShopModeFragment();
        Bundle bundle = new Bundle();
        shopModeFragment.setArguments(bundle);

        return shopModeFragment;
    }

    //QRScan用処理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the scan request code is handled here; every other code goes to the superclass.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

            Logger.d("Scanned:" + result.getContents());
            Logger.d("ScanFormat:" + result.getFormatName());

            // A cancelled scan can come back with a null intent, and then nothing is passed on.
            if (intent != null) {
                ZxingController.resultBarcodeQRScan(getActivity(), result, intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public Boolean onClickClose() {
        // When the superclass does not handle the close itself, the store page is reloaded and the
        // shop-mode UI restored. This method returns true in every case.
        if (!super.onClickClose()) {
            if (mainActivity != null) {
                mainActivity.updateUiVisibilityForShopMode();
            }
            this.mWebView.loadUrl("https://www.shop.example/jp/ja/styling/store/");
        }

        return true;
    }

    private void setUserNameToHeader() {
        String userName = Memory.getUserName(getContext());

        // The name and its suffix appear only when a name is stored. With no name, both views keep
        // the visibility the layout gives them.
        if (!TextUtils.isEmpty(userName)) {
            userNameView.setText(userName);
            userNameView.setVisibility(View.VISIBLE);

            userNameSuffixView.setVisibility(View.VISIBLE);
        }
    }

    private void showDialogIfNeed() {
        if (Memory.getShowedShopModeGuide(getContext())) {
            sendNotificationStoreMode();
        } else {
            showFirstGuideDialog();
        }
    }

    /*
     * MARK: POPIN Notification
     * */
    private void sendNotificationStoreMode() {
        String shopName = getShopName();
        // A missing shop name is sent as an empty string rather than null.
        Bundle params = HttpApiMileNotificationsStoreMode.newArgs(HttpApiMileNotificationsStoreModeReq.from(shopName == null ? "" : shopName));
        HttpApiMileNotificationsStoreMode API = new HttpApiMileNotificationsStoreMode();
        API.sendRequest(mActivity, params, new HttpApiMileNotificationsStoreMode.Listener() {
            @Override
            public void onSuccess(HttpApiMileNotificationsStoreModeResp response) {
                // An invalid or missing reply, an "NG" status with an unexpected error, or a
                // failed request all show the same error message. Every other reply goes to
                // showMileAcquiresDialog, including "NG" replies with other errors.
                if (response != null && response.isValid()) {
                    if (response.isStatusNG() && response.isErrorUnexpected()) {
                        showMileAcquiresErrorDialog();
                    } else {
                        showMileAcquiresDialog(response);
                    }
                } else {
                    showMileAcquiresErrorDialog();
                }
            }

            @Override
            public void onFailure() {
                showMileAcquiresErrorDialog();
            }
        });
    }

    private String getShopName() {
        GUApplication application = GUApplication.getInstance();
        GeofenceClientService service = application.getGeofencingService();
        // Returns null when the application has no geofencing service; sendNotificationStoreMode
        // then sends an empty name.
        if (service == null) return null;
        return service.getShopNameById(Memory.getCurrentStoreId(getContext()));
    }

    private void showMileAcquiresDialog(HttpApiMileNotificationsStoreModeResp response) {
        // ポイントを取得したいっポップアップ
        if (response.getStoreModeMile() <= 0) return;
        // No dialog appears when the mile count is zero or negative, for example on an "NG" reply
        // that carries no miles.
        MileAcquiredInStoreDialogFragment.newInstance(response.getStoreModeMile()).show(getChildFragmentManager(), ShopModeFragment.class.getSimpleName());
    }

    private void showMileAcquiresErrorDialog() {
        String message = mActivity.getString(R.string.mile_acquired_error_in_store);
        DialogUtils.showOnlyMessage_OK(mActivity, message);
    }

    /*
     * MARK: ShopMode(初回時)
     * */
    private void showFirstGuideDialog() {
        shopModeGuideDialog = ShopModeGuideDialogFragment.newInstance(new ShopModeGuideDialogFragment.DismissListener() {
            @Override
            public void didGuideClose() {
                Logger.d("ShopModeGuideClose");
                sendNotificationStoreMode();
                Gu.sendEvent(mActivity, "STOREMODE", "click", "FIRST_OK");
                shopModeGuideDialog.dismiss();
            }
        });

        // The runnable is kept in showGuide so that onPause can cancel it and onResume can post it
        // again.
        handler.postDelayed(showGuide = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so that a later onResume finds nothing to post again once the
                // show has run.
                showGuide = null;
                Logger.d("showGuideHandler");
                // Guards against showing the same dialog instance a second time. The "shown" flag
                // is stored only when the dialog is actually shown, so a guide that was cancelled
                // before it ran still counts as not shown.
                if (!shopModeGuideDialog.isAdded()) {
                    shopModeGuideDialog.show(getChildFragmentManager(), ShopModeFragment.class.getSimpleName());
                    Memory.setShowedShopModeGuide(getContext(), true);
                    Gu.sendScreen(mActivity, "STOREMODE_POPUP", 1, Popinfo.getPopinfoId(mActivity));
                }
            }
        }, 700);
    }

    /**
     * With store id "123" and no SHOP_MODE extra, the result gains the path segment "123" and the
     * parameters client_id, utm_medium, utm_source=storemode_123 and utm_content=top. A launch
     * with SHOP_MODE true uses utm_content=storeinfo and adds utm_campaign=welcome instead.
     */
    public String appendUrlParameter(String url) {
        String storeId = Memory.getCurrentStoreId(mActivity);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendPath(storeId);
        builder.appendQueryParameter("client_id", "YOUR_CLIENT_ID");
        builder.appendQueryParameter("utm_medium", "shop_mobile_app");


        builder.appendQueryParameter("utm_source", "storemode_" + Memory.getCurrentStoreId(mActivity));
        if (mActivity.getIntent().getBooleanExtra("SHOP_MODE", false)) {
            builder.appendQueryParameter("utm_content", "storeinfo");
            builder.appendQueryParameter("utm_campaign", "welcome");
        } else {
            builder.appendQueryParameter("utm_content", "top");
        }
        return builder.build().toString();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop_mode;
    }

    @Override
    protected void handleUpdateVisitedHistory(String url) {
        // Pages under the store path bring back the shop-mode UI. Any other page, or a null URL,
        // calls changeHeader(true).
        if (url != null && url.startsWith("https://www.shop.example/jp/ja/styling/store/")) {
            if (mainActivity != null) {
                mainActivity.updateUiVisibilityForShopMode();
            }
        } else {
            if (mainActivity != null) {
                mainActivity.changeHeader(true);
            }
        }
    }
}
