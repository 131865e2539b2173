/*
 * Shows a full-screen, non-cancelable review dialog where the user either commits a typed comment
 * or cancels and sends only the fixed rating. Both buttons share the isClickAble flag. A tap
 * clears it, and each finishing path (dismissal, a "no" answer, a missing network) sets it back,
 * so a second tap while something is pending is ignored. Sending goes through sendReviewPromotion,
 * which posts an Is493_sendReview request and, on errors, re-sends after Memory's retry interval
 * until the retry counter reaches MAX_RETRY; the SendListener then gets the outcome. A failed
 * comment send asks the user whether to try again.
 */
package com.norvovel.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.communications.Is493_sendReview;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.Logger;

import java.util.EventListener;

import org.json.JSONObject;

public class ReviewPromotionDialogFragment extends DialogFragment {
    /**
     * Static, so it holds the dialog built by the latest onCreateDialog call;
     * sendReviewWithContent reads the comment field from it rather than from the editText field.
     */
    private static Dialog dialog;
    /**
     * The activity the dialog is created for (also after the system recreates the fragment), used
     * for every resource and message dialog.
     */
    private Context context;
    /**
     * Number of resends after errors before sendReviewPromotion reports failure; retryApi counts
     * the resends made so far and is set back to 0 once they run out.
     */
    private int MAX_RETRY = 2;
    private int retryApi = 0;
    /**
     * The rating sent with every request, both with a comment and from the cancel path.
     */
    private int RATE = 2;
    EditText editText;
    TextView btnCancel, btnCommit;
    /**
     * Guard against repeated taps on either button; false while a confirmation or request is
     * pending.
     */
    private boolean isClickAble = true;

    // リスナー
    public interface SendListener extends EventListener {
        /**
         * Receives the final outcome of sendReviewPromotion: true on a response, false after the
         * last allowed retry also fails.
         */
        void onFinish(final boolean success);
    }

    /**
     * Stores the context on the new instance, but onCreateDialog replaces it with the hosting
     * activity, so the passed value matters only until the dialog is built. The arguments bundle
     * is left empty.
     */
    public static ReviewPromotionDialogFragment newInstance(Context c) {
        ReviewPromotionDialogFragment f = new ReviewPromotionDialogFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        f.context = c;
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        dialog = new Dialog(getActivity(), R.style.Theme_ReviewPromotionDialog);
        // requestFeature has to run before setContentView below, which is why the window is
        // configured first; the transparent background leaves only the layout's own views visible.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside taps don't close the dialog; only the dismiss calls in the
        // button flows do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.fragment_review_promotion_dialog);

        btnCancel = (TextView)  dialog.findViewById(R.id.review_button_cancel);
        btnCommit = (TextView) dialog.findViewById(R.id.review_button_commit);
        editText = (EditText) dialog.findViewById(R.id.review_edit_comment);


        // The three views above must be found first, because both helpers work on the btnCommit,
        // btnCancel and editText fields.
        controlEditText(dialog);
        controlButtons(dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.TOP;
        return dialog;
    }

    private void controlButtons(final Dialog dialog) {
        isClickAble = true;
        // CANCEL ボタンイベント
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isClickAble) return;
                // Cleared before the confirmation opens; both answers restore it, the positive one
                // only after the rating request finishes.
                isClickAble = !isClickAble;
                DialogUtils.showOnlyMessage_YesNo(context,context.getResources().getString(R.string.confirm_cancel),
                        context.getResources().getString(R.string.confirm_yes),
                        context.getResources().getString(R.string.confirm_no), new DialogUtils.ClickListener2() {
                            @Override
                            public void onPositive() {
                                // スターレートのみAPI送信
                                sendReviewPromotion(RATE, "", new SendListener() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        // Dismisses whether or not the send succeeded; this path
                                        // shows no failure message.
                                        dialog.dismiss();
                                        isClickAble = true;
                                    }
                                });
                            }

                            @Override
                            public void onNegative() {
                               isClickAble = true;
                            }
                        });
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or over-1000-character comment returns before the guard is touched, so
                // isClickAble stays true; lengths count UTF-16 chars, the same measure the
                // TextWatcher uses.
                if(editText.getText().length() < 1) {
                    return;
                }
                else if (editText.getText().length() > 1000) {
                    return;
                }
                if(!isClickAble) return;
                isClickAble = !isClickAble;
                // コメントを含みAPI送信
                if(ComUtils.isNetworkConnected(context)) {
                    sendReviewWithContent();
                } else {
                    DialogUtils.showOnlyMessage_OK(context, context.getResources().getString(R.string.no_network_alert));
                    isClickAble = true;
                }
            }
        });
    }

    /**
     * Watches the comment field so the commit button and the alert text follow the 1000-character
     * limit as the user types.
     */
    private void controlEditText(Dialog dialog) {
        final TextView textAleart = (TextView) dialog.findViewById(R.id.review_text_alert);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = editable.toString();

                // Runs after every edit, so the state always matches the current length: 1000
                // characters keeps the button clickable and hides the alert, 1001 disables it and
                // shows the alert.
                if (str.length() > 1000) {
                    // 1000以上は押せないように
                    btnCommit.setClickable(false);
                    textAleart.setVisibility(View.VISIBLE);
                } else {
                    btnCommit.setClickable(true);
                    textAleart.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
    }


    private void sendReviewWithContent() {
        // Rereads the field on each call, so choosing to retry after a failure sends whatever the
        // field holds at that moment.
        EditText editText = (EditText) dialog.findViewById(R.id.review_edit_comment);
        String comment = editText.getText().toString();
        sendReviewPromotion(RATE, comment, new SendListener() {
            @Override
            public void onFinish(boolean success) {
                // On success the dialog closes only after the user confirms the thank-you message.
                if(success) {
                    DialogUtils.showOnlyMessage_OK(context,
                            context.getResources().getString(R.string.message_thanks_cooperation), new DialogUtils.ClickListener() {
                        @Override
                        public void onPositive() {
                            dialog.dismiss();
                            isClickAble = true;
                        }
                    });
                } else {
                    DialogUtils.showOnlyMessage_YesNo(context,
                            context.getResources().getString(R.string.review_send_failed),
                            context.getResources().getString(R.string.confirm_yes),
                            context.getResources().getString(R.string.confirm_no),
                            new DialogUtils.ClickListener2() {
                        @Override
                        public void onPositive() {
                            // Starts a fresh send with isClickAble still false, so the buttons
                            // stay blocked until that attempt ends; the failure already reset
                            // retryApi to 0, so this attempt gets the full set of automatic
                            // retries.
                            sendReviewWithContent();
                        }

                        @Override
                        public void onNegative() {
                            isClickAble = true;
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }


    // 送信
    private void sendReviewPromotion (final int rate, final String comment, final SendListener listener) {
        // Success goes straight to the listener. Each error either schedules a resend through this
        // same method or, once retryApi has reached MAX_RETRY, reports false. Trace with MAX_RETRY
        // 2: the first error at retryApi 0 resends and makes it 1, the second makes it 2, and the
        // third reports failure and resets it to 0.
        new Is493_sendReview(context, rate, comment, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onFinish(true);
            }
        }, new com.android.volley.Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError volleyError) {
                if(retryApi< MAX_RETRY) {
                    // MAX 2回程度のリトライ
                    if (Memory.getVolleyRetryInterval() > 0) {
                        Logger.volleyError(volleyError);
                        Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                    }
                    // The new request is posted after the interval, so the main thread does not
                    // stall; with MAX_RETRY 2, one send makes at most 3 requests before
                    // onFinish(false).
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Handler() binds to the looper of the thread that ran this error
                            // callback, so the resend starts on that thread.
                            sendReviewPromotion(rate, comment, listener);
                        }
                    }, Memory.getVolleyRetryInterval());
                    // Incremented right after scheduling, so the delayed resend runs with the new
                    // count.
                    retryApi++;
                } else {
                    listener.onFinish(false);
                    retryApi = 0;
                }
            }
        }).sendRequest();
    }
}
