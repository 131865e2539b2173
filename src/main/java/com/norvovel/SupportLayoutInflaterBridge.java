package com.norvovel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Build bridge, not app logic: this build links one resource table for both programs, with AndroidX's
 * resources standing for the support library's (same names), so the appcompat layouts name AndroidX
 * classes (androidx.appcompat.widget.ContentFrameLayout, ...). For the older program's support-library
 * activities this factory, set before each one's onCreate, builds the support-library class of the same
 * name instead, and leaves every other view to the activity's AppCompat delegate.
 */
class SupportLayoutInflaterBridge implements Application.ActivityLifecycleCallbacks {
    private static final String[][] PACKAGES = {
            {"androidx.appcompat.widget.", "android.support.v7.widget."},
            {"androidx.appcompat.view.menu.", "android.support.v7.view.menu."},
            {"androidx.appcompat.app.", "android.support.v7.app."},
            // androidx.recyclerview stays itself: the older layouts that name it hold flexbox lists (AndroidX RecyclerView)
            {"androidx.core.widget.", "android.support.v4.widget."},
            {"androidx.coordinatorlayout.widget.", "android.support.design.widget."},
            {"androidx.constraintlayout.widget.", "android.support.constraint."},
            {"com.google.android.material.internal.", "android.support.design.internal."},
            {"com.google.android.material.snackbar.", "android.support.design.widget."},
    };

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        final AppCompatActivity compatActivity = (AppCompatActivity) activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (inflater.getFactory() != null) {
            return;
        }
        LayoutInflaterCompat.setFactory2(inflater, new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                View view = createSupportView(name, context, attrs);
                return view != null ? view : compatActivity.getDelegate().createView(parent, name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    private static View createSupportView(String name, Context context, AttributeSet attrs) {
        for (String[] pair : PACKAGES) {
            if (!name.startsWith(pair[0])) {
                continue;
            }
            try {
                Class<? extends View> cls = Class.forName(pair[1] + name.substring(pair[0].length()))
                        .asSubclass(View.class);
                Constructor<? extends View> constructor = cls.getConstructor(Context.class, AttributeSet.class);
                return constructor.newInstance(context, attrs);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
