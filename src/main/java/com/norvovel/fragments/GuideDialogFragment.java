/*
 * Shows a full-screen, non-cancelable dialog with one guide image, scaled to the screen and
 * cropped to start below the status bar. Tapping the image tells a DialogListener the guide was
 * closed. The image resource ID travels in the fragment arguments so onCreateDialog can read it
 * back after recreation, and the context is taken from the hosting activity at that point.
 */
package com.norvovel.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.OnClick;

import com.norvovel.R;
import com.norvovel.caches.Share;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;

import java.util.EventListener;

/**
 * ダイアログ
 */
public class GuideDialogFragment extends DialogFragment{

    /**
     * Cleared after the first tap handled by the image handler in onCreateDialog, so didGuideClose
     * runs at most once through that handler.
     */
    private DialogListener listener;
    /**
     * Set to the hosting activity in onCreateDialog and used by cropBitmap for the screen size and
     * resizing.
     */
    private Context context;
    private int imageId;

    /**
     * The system recreates the fragment with the no-argument constructor: imageId comes back from
     * the arguments and the context is the activity's, while the listener is not kept.
     */
    public GuideDialogFragment(){
    }

    /**
     * Only imageId goes into the arguments; the listener and context stay plain fields.
     */
    public GuideDialogFragment(Context context , int imageId , DialogListener listener){
        this.listener = listener;
        this.context = context;
        this.imageId = imageId;
        Bundle args = new Bundle();
        args.putInt("imageId", imageId);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInditanceState){
        setDialogListener(listener);
        // Read again here so a fragment rebuilt with the no-argument constructor still has its
        // image and a context.
        context = getActivity();
        imageId = getArguments().getInt("imageId");

        Dialog dialog = new Dialog(getActivity(), R.style.Theme_MyDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Color 0 is fully transparent, so only the layout content shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false); //バックキーを抑止

        dialog.setContentView(R.layout.dialog_app_guide);

        ImageView appguide = (ImageView)dialog.findViewById(R.id.app_guide);
        Bitmap resizedBitmap = cropBitmap();
        appguide.setImageBitmap(resizedBitmap);
        appguide.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The listener is cleared after the first tap, and a recreated dialog has none:
                // a tap without a listener just closes the dialog.
                if (listener == null) {
                    dismiss();
                    return;
                }
                listener.didGuideClose();
                removeDialogListener();
            }
        });

        return dialog;
    }

    /*
    * 画像サイズをトリミングして返す
    * */
    private Bitmap cropBitmap() {
        // The image is resized to the screen size, then a full-width band starting at the status
        // bar height is cut out; for a 1080x1920 screen and a 72-pixel status bar, this is rows 72
        // to 1919, 1848 rows.
        int device_width = ImageUtilities.getWidthPixels(context);
        int device_height = ImageUtilities.getHeightPixels(context);
        //	画像の伸ばし　縮尺の計算
        Bitmap bitmap = ImageUtilities.resizeDrawableFromSize(imageId,context,device_width,device_height);

//          縦　横サイズ　取得
        int width = bitmap.getWidth();
        // cropY plus cropheight equals device_height, so a resized bitmap shorter than the screen
        // makes createBitmap throw IllegalArgumentException.
        int height = bitmap.getHeight();

        //	好きな場所から切る
//        縦
        int cropheight = device_height - Share.getStatusBarHeight();
//        開始位置
        int cropY = Share.getStatusBarHeight();
        Logger.d("縦："+String.valueOf(height)+"|横:"+String.valueOf(width));
        Logger.d("開始位置Y："+String.valueOf(cropY)+"|高さ:"+String.valueOf(cropheight));
        // トリミングする
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, cropY, width, cropheight, null, true);

        return croppedBitmap;
    }

    /**
     * リスナーをセットする
     * @param listener
     */
    public void setDialogListener(DialogListener listener){
        Logger.d("listnerセット");
        this.listener = listener;
    }

    /**
     * リスナーを削除する
     */
    public void removeDialogListener(){
        if(listener != null){
            listener = null;
        }
    }

    /**
     * OKを押したときの処理
     */
    @OnClick(R.id.app_guide)
    void onClickAppGuide(){
        // Reached through the ButterKnife binding class; unlike the handler in onCreateDialog, it
        // calls the current listener directly and leaves it set.
        Logger.d("onClickAppGuide");
        listener.didGuideClose();
    }

    /**
     * ダイアログリスナー
     *
     */
    public static interface DialogListener extends EventListener{
        /**
         * Called when the user taps the guide image.
         */
        public void didGuideClose();
    }

}
