/*
 * Runs the in-app review prompt. checkReviewDialog compares the stored last-shown version with the
 * running version to decide whether to open the first dialog. The first dialog asks how the user
 * feels; the second offers to write a review. Answers lead to the store page, an in-app feedback
 * dialog, or a rating sent to the server with delayed resends. firstFeedbackIsFine carries the
 * first answer into the second dialog's handler, and retryApi counts resends across repeated calls
 * of sendReviewPromotion.
 */
package com.norvovel.utilities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.communications.Is493_sendReview;
import com.norvovel.fragments.ReviewPromotionDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * レビュー促進processの共通な処理をまとめるUtils
 * --------------------------------------------------------------------------------
 */
public class ReviewPromoteUtils {

    /**
     * List positions in the first dialog. Position 1 has no constant and is handled by the default
     * branch.
     */
    private final int FIRST_FEEDBACK_FINE = 0;
    private final int FIRST_FEEDBACK_CANCEL = 2;

    public static final int FIRST_DIALOG = 0;

    /**
     * List positions in the second dialog, matching the order of its items.
     */
    private final int SECOND_FEEDBACK_REVIEW = 0;
    private final int SECOND_FEEDBACK_CANCEL = 1;

    public static final int SECOUND_DIALOG = 1;

    private FragmentActivity activity;

    /**
     * Set only when the first answer is the first item and never reset, so it keeps that value for
     * this instance's lifetime.
     */
    boolean firstFeedbackIsFine = false;

    /**
     * Resends allowed after failures: one initial send plus up to two more.
     */
    private int MAX_RETRY = 2;
    private int retryApi = 0;

    public ReviewPromoteUtils(FragmentActivity activity){
        this.activity = activity;
        retryApi = 0;
    }

    public void checkReviewDialog(){
        Logger.d("checkReviewDialog");
        String runningAppVersion = WebSettingUtils.getVersionName(activity);
        // Removes build-flavour suffixes so a dev or staging build compares as its plain version,
        // for example "4.3.0-stg1" becomes "4.3.0".
        String[] removeStr = { "-dev", "-stg1", "-stg2" };
        for(int i = 0; i < removeStr.length; i++) {
            runningAppVersion = runningAppVersion.replace(removeStr[i], "");
        }

        //一度も表示されていない場合
        if(Memory.getReviewDialogShownHistory(activity).isEmpty()) {
            Logger.d("表示したことがないので表示する");
            showDialogs(FIRST_DIALOG);
            return;
        }

        //重複表示対応
        if(ComUtils.versionCompare2(Memory.getReviewDialogShownHistory(activity), runningAppVersion) == 0) {
            Logger.d("現行バージョンで表示しているので表示しない");
            return;
        }

        // Running versions below 4.3.1 get the dialog again whenever the stored version differs.
        if(ComUtils.versionCompare2(runningAppVersion, "4.3.1") < 0) {
            Logger.d("設定バージョン未満なので表示する");
            showDialogs(FIRST_DIALOG);
            return;
        }

        if("4.3.1".isEmpty()) {
            Logger.d("設定バージョンが未設定なので表示する");
            showDialogs(FIRST_DIALOG);
            return;
        }

        // Reached on 4.3.1 or later when the stored version differs; no dialog is shown.
        Logger.d("全てスルー");
    }

    private void showDialogs(final int type){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // The order of these items defines the position numbers that the click handler matches
        // against the FEEDBACK constants.
        List<String> lis = new ArrayList<>();
        switch (type) {
            case FIRST_DIALOG:
                lis.add(activity.getResources().getString(R.string.review_fine));
                lis.add(activity.getResources().getString(R.string.review_worse));
                lis.add(activity.getResources().getString(R.string.review_cancel));
                break;

            case SECOUND_DIALOG:
                lis.add(activity.getResources().getString(R.string.write_review));
                lis.add(activity.getResources().getString(R.string.review_cancel));
                break;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, lis);

        //表示する基本的なViewはこれをカスタムして使い回す
        LayoutInflater factory = activity.getLayoutInflater();
        // Inflated with no parent view. The same layout serves both dialog types, with only the
        // title text changed.
        View view = factory.inflate(R.layout.list_msg_dialog, null);
        TextView tv_msg_title = view.findViewById(R.id.tv_msg);

        switch (type) {
            case FIRST_DIALOG:
                //1回目
                tv_msg_title.setText(activity.getResources().getString(R.string.fist_review_dialog_message));
                break;

            case SECOUND_DIALOG:
                //2回目
                tv_msg_title.setText(activity.getResources().getString(R.string.second_review_dialog_message));
                break;

            default:
                break;
        }


        ListView listView = view.findViewById(R.id.lv_items);
        listView.setAdapter(adapter);

        builder.setView(view);
        AlertDialog dialog = builder.create();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // Dismissed first so the next dialog, screen or request follows from a closed
                // dialog.
                dialog.dismiss();
                switch (type) {
                    case FIRST_DIALOG:
                        switch (which) {
                            case FIRST_FEEDBACK_FINE:
                                //とても気に入り次へ
                                firstFeedbackIsFine = true;
                                showDialogs(SECOUND_DIALOG);
                                break;
                            case FIRST_FEEDBACK_CANCEL:
                                //やめとく　APIに結果送信
                                sendReviewPromotion(9, "");
                                break;
                            default:
                                //よくない　次へ
                                showDialogs(SECOUND_DIALOG);
                                break;
                        }
                        break;

                    case SECOUND_DIALOG:
                        switch (which) {
                            case SECOND_FEEDBACK_REVIEW:
                                if(firstFeedbackIsFine) {
                                    //レビューを書く
                                    intentAppReview();
                                } else {
                                    //よくない　次へ
                                    showReviewDialog();
                                }
                                break;
                            case SECOND_FEEDBACK_CANCEL:
                                //やめとく　APIに結果送信
                                sendReviewPromotion(firstFeedbackIsFine?1:2, "");
                                break;
                            default:
                                break;
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        dialog.show();

        //①のみ表示はここでセット
        if(type == 0) {
            // Only showing the first dialog records history. It stores the raw version name,
            // including any suffix, while checkReviewDialog compares it with the suffix-free
            // version.
            Memory.setReviewDialogShownHistory(activity, WebSettingUtils.getVersionName(activity));
        }
    }

    private void intentAppReview() {
        String uriString = "market://details";
        try {
            // Tries the market scheme first. If no activity can handle it, the same details page
            // opens over https instead.
            Intent appStoreIntent = rateIntentForUrl(uriString);
            activity.startActivity(appStoreIntent);
        } catch (ActivityNotFoundException exception) {
            uriString = "https://play.google.com/store/apps/details";
            Intent appStoreIntent = rateIntentForUrl(uriString);
            activity.startActivity(appStoreIntent);
        }
    }

    private Intent rateIntentForUrl(String url) {
        // Appends "?id=" plus this app's package name to the given base.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, activity.getPackageName())));
        // NO_HISTORY keeps the store page out of the back stack; MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as its own task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }

    private void showReviewDialog() {
        // Opens the feedback dialog fragment, tagged with this class's simple name.
        ReviewPromotionDialogFragment.newInstance(activity).show(activity.getSupportFragmentManager(), ReviewPromoteUtils.class.getSimpleName());
    }

    private void sendReviewPromotion(final int rating, final String claim) {
        Is493_sendReview request = new Is493_sendReview(activity, rating, claim, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError error) {
                // With MAX_RETRY 2, the first and second failures schedule resends. The third
                // resets retryApi to 0 so a later send starts with fresh resends. A successful
                // response does not reset it.
                if(retryApi < MAX_RETRY){

                    //一定時間待つ
                    if(Memory.getVolleyRetryInterval() > 0){
                        // The error is logged only when a positive retry interval is configured.
                        Logger.volleyError(error);
                        Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                    }

                    //もう一回呼ぶ
                    retryApi++;
                    // The resend is posted after the configured interval, so the delivering
                    // thread is not blocked.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each resend builds a new request with the same rating and claim.
                            sendReviewPromotion(rating, claim);
                        }
                    }, Memory.getVolleyRetryInterval());
                } else {
                    retryApi = 0;
                }
            }
        });
        // The success listener ignores the response body, so only failures trigger any further
        // action.
        request.sendRequest();

    }
}
