package com.norvovel;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/** A finger's tap: the view must be shown on the screen and no touchable view drawn after it may cover its middle. */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        Rect box = new Rect();
        assertTrue("not shown: " + view, drawn(view) && view.getGlobalVisibleRect(box));
        List<View> all = views(view.getRootView());
        for (View over : all.subList(all.indexOf(view) + 1, all.size())) {
            View inside = over;
            while (inside instanceof View && inside != view) inside = inside.getParent() instanceof View ? (View) inside.getParent() : null;
            Rect area = new Rect();
            if (inside == null && (over.isClickable() || over instanceof WebView) && drawn(over)
                    && over.getGlobalVisibleRect(area) && area.contains(box.centerX(), box.centerY())) {
                fail(view + " is covered by " + over);
            }
        }
        view.performClick();
    }

    /** Drawn as a ViewGroup draws its children: each view up the tree visible, or hidden with an animation on it. */
    private static boolean drawn(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE && v.getAnimation() == null) return false;
        }
        return view.isAttachedToWindow();
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }
}
