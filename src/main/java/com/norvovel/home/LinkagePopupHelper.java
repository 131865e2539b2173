/*
 * Shows the linkage dialogs and carries a mile amount through an Intent extra. Both public popup
 * methods go through start, which differ only in the isFirst flag passed to LinkageDialogFragment.
 * getLinkageMileIntent stores the amount under one key and getLinkageMileArgument reads it back,
 * returning 0 when it is absent. showFirstLinkageCompletePopup shows its dialog only for a
 * positive amount.
 */
package com.norvovel.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.norvovel.fragments.LinkageDialogFragment;
import com.norvovel.fragments.MileAcquiredForFirstDialogFragment;

public class LinkagePopupHelper {
    private static final String KEY_MILE = "mile";

    public interface DismissListener {
        void openWeb(String url);
    }

    /** ログイン連携成功後の連携完了ポップアップ */
    public static void showFirstLinkagePopup(Context context, String tag, FragmentManager fragmentManager, long mile, final DismissListener listener) {
        start(context, tag, fragmentManager, mile, true, listener);
    }

    /** 連携促進ポップアップ */
    public static void showLinkagePromotionPopup(Context context, String tag, FragmentManager fragmentManager, long mile, final DismissListener listener) {
        start(context, tag, fragmentManager, mile, false, listener);
    }

    private static void start (Context context, String tag, FragmentManager fragmentManager, long mile, boolean isFirst, final DismissListener listener) {
        // The caller's listener is wrapped so that it may be null; in that case the dialog's
        // request to open a URL is dropped.
        LinkageDialogFragment.newInstance(context, isFirst, mile, new LinkageDialogFragment.DismissListener() {
            @Override
            public void openWeb(String url) {
                if(listener != null){
                    listener.openWeb(url);
                }
            }
        }).show(fragmentManager, tag);
    }

    public static Intent getLinkageMileIntent(long mile) {
        Intent intent = new Intent();
        intent.putExtra(KEY_MILE, mile);
        return intent;
    }

    /**
     * A missing Intent or extra gives 0, which showFirstLinkageCompletePopup treats as nothing to
     * show.
     */
    public static long getLinkageMileArgument(Intent intent) {
        if(intent == null){
            return 0;
        }
        return intent.getLongExtra(KEY_MILE, 0);
    }

    /** ログイン連携成功後の連携完了ポップアップ(初回ミレコインが付与された場合) */
    public static void showFirstLinkageCompletePopup(String tag, FragmentManager fragmentManager, long mile){
        // Zero or negative miles show no dialog.
        if(mile <= 0){
            return;
        }
        MileAcquiredForFirstDialogFragment.newInstance(mile).show(fragmentManager, tag);
    }

}
