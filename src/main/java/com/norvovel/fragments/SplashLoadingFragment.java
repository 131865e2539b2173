/*
 * Shows an animated loading image while LoadingViewModel reports the LOADING state. The listener
 * is registered in settingsOnActivityCreated, and each LOADING change decodes and starts the image
 * again. Other states leave the view as it is.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;

import com.norvovel.R;
import com.norvovel.models.LoadingViewModel;
import com.norvovel.utilities.Logger;

import java.io.IOException;

public class SplashLoadingFragment extends BaseFragment {

    private LoadingViewModel mLoadingViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingViewModel = ViewModelProviders.of(mActivity).get(LoadingViewModel.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_loading;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle arguments) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        mLoadingViewModel.setLoadingStateListener(mActivity, new LoadingViewModel.LoadingStateListener() {
            @Override
            public void onChanged(LoadingViewModel.LoadingState state) {
                if (state == LoadingViewModel.LoadingState.LOADING) {
                    initUI();
                }
            }
        });
    }

    private void initUI() {
        // ImageDecoder and AnimatedImageDrawable exist only from API 28, so older devices keep the
        // image view as the layout defines it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            initImageView();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void initImageView() {
        ImageView imageView = mView.findViewById(R.id.image_splash_loading);
        ImageDecoder.Source source = ImageDecoder.createSource(getResources(), R.drawable.loading);
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(source);
            // An animated drawable stays on its first frame until start is called; a still image
            // is shown as it is.
            if (drawable instanceof AnimatedImageDrawable) {
                ((AnimatedImageDrawable) drawable).start();
            }
            // The view is made visible only after a successful decode. On an IOException it keeps
            // its layout visibility, and only the error is logged.
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(drawable);
        } catch (IOException e) {
            Logger.e("Loading IOException", e);
        }
    }
}
