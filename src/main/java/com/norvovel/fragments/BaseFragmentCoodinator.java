/*
 * Base for fragments shown in the tab content area of a CoordinatorLayout: while one is attached,
 * it removes that area's layout behavior and restores it on detach. Subclasses supply the layout
 * and three hooks. initVariables and initData run in onCreateView after view binding, and
 * settingsOnActivityCreated runs in onActivityCreated. A 'requestCode' argument of zero or more is
 * then replayed as a successful onActivityResult with no data.
 */
package com.norvovel.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.norvovel.impls.OnFragmentInteractionListener;

public abstract class BaseFragmentCoodinator extends Fragment {

    protected Activity mActivity;
    protected OnFragmentInteractionListener mListener;
    protected View mView;
    /**
     * Behavior taken from the tab content on attach; non-null means this fragment must put it back
     * on detach.
     */
    CoordinatorLayout.Behavior behavior;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnFragmentInteractionListener; otherwise attach fails with a
        // message naming the activity.
        try { // Only accept activity that implements interface
            mListener = (OnFragmentInteractionListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
        mActivity = activity;

        //この部分、別の場所に移すことも考えられる
        if (behavior != null) return;

        // The early return above keeps a repeated attach from saving the already cleared null over
        // the saved behavior; the activity needs a FrameLayout tabcontent with CoordinatorLayout
        // params, or the casts fail.
        final FrameLayout layout = (FrameLayout) mActivity.findViewById(android.R.id.tabcontent);
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
        behavior = layoutParams.getBehavior();
        layoutParams.setBehavior(null);

    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View view = inflater.inflate(getLayoutResource(), container, false);
        // Views are bound before the hooks run so the hooks can use the bound fields.
        ButterKnife.bind(this, view);
        mView = view;
        initVariables(savedInstanceState);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        settingsOnActivityCreated();
        // -1 is the default for a missing argument, so only codes of 0 or more are replayed;
        // requestCode 5 calls onActivityResult(5, RESULT_OK, null).
        if (getArguments() != null && getArguments().getInt("requestCode", -1) > -1) {
            onActivityResult(getArguments().getInt("requestCode", -1), Activity.RESULT_OK, null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        if (behavior == null) return;
        final FrameLayout layout = (FrameLayout) mActivity.findViewById(android.R.id.tabcontent);
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.setBehavior(behavior);
        // Setting the params again makes the layout request a new pass with the behavior back in
        // place.
        layout.setLayoutParams(layoutParams);
        // Cleared so the next attach saves the behavior afresh.
        behavior = null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * start the given Activity
     *
     * @param cls
     * @param outState
     */
    protected void startActivity(final Class<?> cls, final Bundle outState) {
        final Intent intent = new Intent(getActivity(), cls);
        if (outState != null) {
            intent.putExtras(outState);
        }
        startActivity(intent);
    }

    /**
     * start the given Activity
     *
     * @param cls
     */
    protected void startActivity(final Class<?> cls) {
        startActivity(cls, null);
    }

    protected abstract int getLayoutResource();

    protected abstract void initVariables(Bundle outState);

    protected abstract void initData(Bundle outState);

    protected abstract void settingsOnActivityCreated();

}
