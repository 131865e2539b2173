/*
 * Shows the my-account menu as a list and turns each tap into an action. Once the activity is
 * created, settingsOnActivityCreated fills the list from the menu_array string resource. A row
 * click reads the clicked view's tag as a number, and caseItemClick matches it against the ID_
 * constants. Most handlers open SimpleWebActivity with a URL taken from Memory. Shop search opens
 * in an external browser, the barcode entry starts a ZXing scan, and the contact entry hands off
 * to GuUtils for an inquiry mail. onPause dismisses progress and calls cancel on the
 * VolleySingleton instance.
 */
package com.norvovel.fragments;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.Barcode2DActivity;
import com.norvovel.activities.MainActivity;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.adapters.MenuAdapter;
import com.norvovel.caches.Memory;
import com.norvovel.comkicks.Kick_getUserInfo;
import com.norvovel.communications.VolleySingleton;
import com.norvovel.utilities.GuUtils;
import com.norvovel.utilities.Logger;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MenuFragment extends BaseFragment {

    @BindView(R.id.list_menu)
    ListView mMenuList;

    MenuAdapter menuAdapter;

    /**
     * These menu IDs are compared with each row view's tag, not with the list position. A tag
     * outside 0 to 11 matches no case, so the tap does nothing.
     */
    final int ID_ONLINE_STORE = 0;
    final int ID_SHOP_SEARCH = 1;
    final int ID_BARCODE = 2;
    final int ID_NEW_ARRIVAL = 3;
    final int ID_LOOK_BOOK = 4;
    final int ID_GU_SHARE = 5;
    final int ID_G_PAPER = 6;
    final int ID_SHOP_BLOG = 7;
    final int ID_RECRUIT = 8;
    final int ID_RECYCLE_POINT = 9;
    final int ID_FAQ = 10;
    final int ID_CONTACT = 11;
    /**
     * The message goes into the arguments Bundle under "MSG", so it survives when the framework
     * recreates the fragment.
     */
    public static MenuFragment getInstance(String msg) {
        MenuFragment menuFragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putString("MSG", msg);
        menuFragment.setArguments(args);
        return menuFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gu.sendScreen(mActivity,"MENU",1, Popinfo.getPopinfoId(mActivity));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * BaseFragment calls this hook once the activity exists. That is why the adapter is built here
     * rather than in onCreate.
     */
    @Override
    protected void settingsOnActivityCreated() {
        setAdapters();
    }

    @Nullable
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setAdapters() {
        menuAdapter = new MenuAdapter(mActivity);
        // Rows come from the menu_array resource. MenuAdapter has to give every row view a numeric
        // tag equal to one of the ID_ values, or the click listener below cannot dispatch it.
        menuAdapter.setDataList(mActivity.getResources().getStringArray(R.array.menu_array));
        mMenuList.setAdapter(menuAdapter);

        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag picks the action, not the position argument. For example, a row tagged
                // "2" runs onClickBarcode wherever it sits in the list. A null tag throws
                // NullPointerException, and a non-numeric tag throws NumberFormatException.
                caseItemClick(Integer.valueOf(view.getTag().toString()));
            }
        });
    }

    /**
     * Despite its name, the parameter holds the row's tag value, not its index in the list.
     */
    private void caseItemClick(int position) {
        switch (position) {
            case ID_ONLINE_STORE:
                onClickOnlineStore();
                break;
            case ID_SHOP_SEARCH:
                onClickSearchShop();
                break;
            case ID_BARCODE:
                onClickBarcode();
                break;
            case ID_NEW_ARRIVAL:
                onClickNewArrival();
                break;
            case ID_LOOK_BOOK:
                onClickLookBook();
                break;
            case ID_GU_SHARE:
                onClickGuShare();
                break;
            case ID_G_PAPER:
                onClickGPaper();
                break;
            case ID_SHOP_BLOG:
                onClickBlog();
                break;
            case ID_RECRUIT:
                onClickStaff();
                break;
            case ID_RECYCLE_POINT:
                onClickRecyclePoint();
                break;
            case ID_FAQ:
                onClickFaq();
                break;
            case ID_CONTACT:
                onClickContact();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("onPause");
        // Leaving the screen calls dismissProgress on a new Kick_getUserInfo and cancel on the
        // shared VolleySingleton. This runs on every pause, including when a handler below starts
        // another activity.
        new Kick_getUserInfo().dismissProgress();
        VolleySingleton.getInstance().cancel();
    }

    /**
     * Each SimpleWebActivity handler follows this pattern: put the Memory URL in the "URL" extra
     * and start the activity without asking for a result.
     */
    void onClickOnlineStore(){
        Gu.sendEvent(mActivity,"MENU","click","ONLINE STORE");

        Intent intent = new Intent(mActivity, SimpleWebActivity.class);
        intent.putExtra("URL", Memory.getUrlOnlineShop());
        startActivity(intent);
    }

    void onClickSearchShop(){
        Gu.sendEvent(mActivity,"MENU","click","SEARCH SHOP");
        Gu.sendAdjustEvent("n43cw7");
        try {
            // The view intent is limited to the com.android.chrome package. If that package is
            // missing, startActivity throws ActivityNotFoundException and the catch block runs.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Memory.getUrlSearchShop()));
            intent.setPackage("com.android.chrome");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("chrome has not been installed." + e.getMessage());
            // The dialog's OK button opens that package's store listing through a market URI.
            // Cancel simply dismisses the dialog, and so does tapping outside it, because the
            // dialog is cancelable.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
            alertDialog.setTitle("ページを開けませんでした");
            alertDialog.setMessage("Google Chromeアプリから視聴することができます。\nアプリをダウンロードしてください。");
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.android.chrome"));
                            startActivity(intent);
                        }
                    });
            alertDialog.setCancelable(true);
            alertDialog.setNegativeButton("キャンセル",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alertDialog.show();
        }
    }

    void onClickFaq(){
        Gu.sendEvent(mActivity,"MENU","click","FAQ");
        Intent intent = new Intent(mActivity, SimpleWebActivity.class);
        intent.putExtra("URL", Memory.getUrlFaq());
        startActivity(intent);
    }

    void onClickBlog(){
        Gu.sendEvent(mActivity,"MENU","click","SHOP BLOG");

        Intent intent = new Intent(mActivity, SimpleWebActivity.class);
        intent.putExtra("URL", Memory.getUrlShopBlog());
        startActivity(intent);
    }

    void onClickGuShare(){
        Gu.sendEvent(mActivity,"MENU","click","GU SHARE");
        Intent intent = new Intent(mActivity, SimpleWebActivity.class);
        intent.putExtra("URL", Memory.getUrlGUShare());
        startActivity(intent);
    }

    /**
     * This is the only handler in the switch without a Gu.sendEvent call. The recipient address
     * comes from a string resource.
     */
    void onClickContact(){
        GuUtils.sendInquiryMail(mActivity,
                mActivity.getResources().getString(R.string.text_inquiry_mail_address));
    }

    void onClickStaff(){
        Gu.sendEvent(mActivity,"MENU","click","STAFF WANTED");
        Intent intent = new Intent(mActivity, SimpleWebActivity.class);
        intent.putExtra("URL", Memory.getUrlEmplyment());
        startActivity(intent);
    }

    void onClickBarcode(){
        Gu.sendEvent(mActivity,"MENU","click","BARCODE");
        ((MainActivity) getActivity()).setConnectGoogleApi();
        // Because IntentIntegrator is built on the activity, the scan result is delivered to the
        // hosting activity's onActivityResult, not to this fragment. Turning off the orientation
        // lock lets the scanner follow device rotation.
        new IntentIntegrator(mActivity).setOrientationLocked(false)
                .setCaptureActivity(Barcode2DActivity.class).initiateScan();

    }

    void onClickNewArrival(){
        Gu.sendEvent(mActivity,"MENU","click","NEWARRIVAL");
        Intent intent = new Intent(mActivity, SimpleWebActivity.class);
        intent.putExtra("URL", Memory.getUrlNewArrival());
        startActivity(intent);
    }

    void onClickLookBook(){
        Gu.sendEvent(mActivity,"MENU","click","LOOKBOOK");
        Intent intent = new Intent(mActivity, SimpleWebActivity.class);
        intent.putExtra("URL", Memory.getUrlLookBook());
        startActivity(intent);
    }

    void onClickGPaper(){
        Gu.sendEvent(mActivity,"MENU","click","GPAPER");
        Intent intent = new Intent(mActivity, SimpleWebActivity.class);
        intent.putExtra("URL", Memory.getUrlGPaper());
        startActivity(intent);
    }

    void onClickRecyclePoint(){
        Gu.sendEvent(mActivity,"MENU","click","RECYCLE");
        Intent intent = new Intent(mActivity, SimpleWebActivity.class);
        intent.putExtra("URL", Memory.getUrlRecyclePoint());
        startActivity(intent);
    }
}
