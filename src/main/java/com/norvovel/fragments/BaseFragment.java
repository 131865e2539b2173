package com.norvovel.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment of the older program's screens: keeps the host activity (set on attach, before
 * onCreate) and the inflated view, binds the views, and calls the init steps.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    protected View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        mView = view;
        initVariables(savedInstanceState);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        settingsOnActivityCreated();
        // A non-negative "requestCode" argument replays onActivityResult with RESULT_OK and null
        // data once the activity exists, as BaseFragmentCoodinator does.
        if (getArguments() != null && getArguments().getInt("requestCode", -1) > -1) {
            onActivityResult(getArguments().getInt("requestCode", -1), Activity.RESULT_OK, null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShowFragment();
        }
    }

    /** Called when the fragment is shown again after being hidden. */
    protected void onShowFragment() {
    }

    private FragmentManager.OnBackStackChangedListener mBackStackListener;

    /**
     * Also calls onShowFragment when a fragment added over this one is popped and this one is on
     * top of the activity's back stack again (adding over it does not hide it).
     */
    protected void useBackStackListener() {
        if (mBackStackListener != null) {
            return;
        }
        final FragmentManager fm = mActivity.getSupportFragmentManager();
        mBackStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (isAdded() && !isHidden() && fm.findFragmentById(getId()) == BaseFragment.this) {
                    onShowFragment();
                }
            }
        };
        fm.addOnBackStackChangedListener(mBackStackListener);
    }

    @Override
    public void onDetach() {
        if (mBackStackListener != null && mActivity != null) {
            mActivity.getSupportFragmentManager().removeOnBackStackChangedListener(mBackStackListener);
            mBackStackListener = null;
        }
        super.onDetach();
    }

    protected void startActivity(Class<?> cls, Bundle outState) {
        final Intent intent = new Intent(getActivity(), cls);
        if (outState != null) {
            intent.putExtras(outState);
        }
        startActivity(intent);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected abstract int getLayoutResource();

    protected abstract void initVariables(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void settingsOnActivityCreated();
}
