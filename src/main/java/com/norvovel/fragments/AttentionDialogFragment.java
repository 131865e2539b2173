/*
 * Shows a notice popup as a dialog built from a Banner: an image loaded in the background from the
 * banner's image URL, two buttons labelled from the banner, a close button and a tappable
 * background. newInstance keeps the banner and a weakly held listener in fields rather than in
 * arguments, so a fragment the system recreates has no data and onActivityCreated closes it at
 * once. Tapping the image or the right button hands the link URL to the listener, if it still
 * exists, and then dismisses the dialog. The left button saves a per-type opt-out before
 * dismissing, and each pause saves the current time as the last time the dialog was shown.
 */
package com.norvovel.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.home.HttpApiAttentionPopupResp;
import com.norvovel.search.HttpApiThumbnail;
import com.norvovel.utilities.Logger;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * お知らせ用ダイアログフラグメント
 */
public class AttentionDialogFragment extends DialogFragment {
    /**
     * Banner held only in memory; it is null after recreation, which onActivityCreated takes as
     * the signal to close without showing anything.
     */
    private HttpApiAttentionPopupResp.Banner mData;

    // 呼び出し元へのリスナー ＋ 弱い参照
    private WeakReference<NeedSchemeCheckListener> mListener;


    /** 呼び出し元にWeb表示を依頼するためのインターフェース */
    public interface NeedSchemeCheckListener{
        /**
         * Receives the banner's link URL, from both the image tap and the right button, just
         * before the dialog dismisses itself.
         */
        void didMeOpenWeb(String url);
    }

    /**
     * 初期化
     * @param data [in] imageタグ、ボタン名称、URLを含むデータ
     * @param listener [in] 呼び出し元
     */
    public static AttentionDialogFragment newInstance(
            HttpApiAttentionPopupResp.Banner data,
            NeedSchemeCheckListener listener){
        // Data and listener go into fields, not setArguments, so neither survives the fragment
        // being recreated.
        AttentionDialogFragment f = new AttentionDialogFragment();
        f.setListener(listener);
        f.setData(data);
        return f;
    }


    private void setListener(NeedSchemeCheckListener listener){
        // A weak reference keeps the dialog from holding the caller alive; once the caller is
        // collected, getListener returns null and clicks only dismiss.
        mListener = new WeakReference<>(listener);
    }

    private NeedSchemeCheckListener getListener(){
        return mListener != null ? mListener.get() : null;
    }

    private void setData(HttpApiAttentionPopupResp.Banner data){
        mData = data;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AttentionDialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("onPause:Popup");
        // ダイアログを前回表示した時刻として現在時刻を保存
        Memory.setAttentionPreviousShowedTime(getContext(), Calendar.getInstance().getTimeInMillis());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Fragment用のlayoutを適用
        View view = inflater.inflate(R.layout.fragment_attention_dialog, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mData == null) {
            // 再生成時はデータが無いため表示せずに閉じる
            dismiss();
            return;
        }
        // Each init step finds its view on getDialog(), which holds the inflated layout by this
        // point.
        initCloseBtn();
        initImageView();
        initLeftBtn();
        initRightBtn();
        initBackground();
    }

    private void initCloseBtn(){
        View btn = getDialog().findViewById(R.id.close);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initImageView(){
        // Final so the load callbacks and the click listener can use it.
        final ImageView imageView = (ImageView) getDialog().findViewById(R.id.imageView);
        setImage(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URl指定のある画面遷移
                NeedSchemeCheckListener listener = getListener();
                if(listener != null){
                    listener.didMeOpenWeb(mData.getLinkUrl());
                }
                dismiss();
            }
        });
    }

    private void setImage(final ImageView imageView){
        // The bitmap arrives through a callback; on failure the image is set to null, so the image
        // area stays empty rather than showing an old bitmap.
        Bundle args = HttpApiThumbnail.newArgs(mData.getImageUrl());
        HttpApiThumbnail apiThumbnail = new HttpApiThumbnail();
        apiThumbnail.loadImage(getContext(), args, new HttpApiThumbnail.Listener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure() {
                Logger.e("setImage:onFailure()");
                imageView.setImageBitmap(null);
            }
        });
    }

    private void initLeftBtn(){
        Button btn = (Button) getDialog().findViewById(R.id.left_button);
        // Labelled with the banner's NG button name; this is the only control that saves an
        // opt-out.
        btn.setText(mData.getNgButtonName());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDisableAttentions();
                dismiss();
            }
        });
    }

    private void initRightBtn(){
        Button btn = (Button) getDialog().findViewById(R.id.right_button);
        btn.setText(mData.getButtonName());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URl指定のある画面遷移
                NeedSchemeCheckListener listener = getListener();
                if(listener != null){
                    listener.didMeOpenWeb(mData.getLinkUrl());
                }
                dismiss();
            }
        });
    }

    /**
     * Background taps only dismiss: no URL is passed on and no opt-out is saved.
     */
    private void initBackground(){
        // 背景をタップすることでこの要素を閉じられるようにする
        getDialog().findViewById(R.id.dialog_background_layout).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 種別に応じて、今後このお知らせを表示しない設定を保存する
     */
    private void setDisableAttentions(){
        HttpApiAttentionPopupResp.Type type = mData.getType();
        // PUSH and GDS switch off their whole type with one flag, while NEWS stores only this
        // banner's id, so other news items can still appear; any other type saves nothing.
        switch (type){
            case PUSH:
                Memory.setDisableAttentionPush(getContext(), true);
                break;
            case GDS:
                Memory.setDisableAttentionGds(getContext(), true);
                break;
            case NEWS:
                Memory.addDisableAttentionNewsId(mData.getId(), getContext());
                break;
        }
    }
}
