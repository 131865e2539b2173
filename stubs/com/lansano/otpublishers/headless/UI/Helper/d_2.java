// Stand-in for the consent SDK's (renamed OneTrust headless SDK, not served) TV UI helper under its obfuscated
// name: styling buttons from their property (f, l), the close icon shape (b), the remote's keys (a), the
// background of a selected row (c) and opening a privacy notice (e).
package com.lansano.otpublishers.headless.UI.Helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Internal.b_2;

public final class d_2 {
    private d_2() {}

    /** A released select key (centre or enter) reads as 21, a released left key as 24, anything else 0. */
    public static int a(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP) return 0;
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) return 21;
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? 24 : 0;
    }

    /** The colour of a selected row on the given background: the background itself, white when unset. */
    public static String c(String backgroundColor) {
        return b_2.o(backgroundColor) ? "#FFFFFF" : backgroundColor;
    }

    public static void f(com.lansano.otpublishers.headless.UI.UIProperty.d_2 property, Button button) {
        if (!b_2.o(property.a)) button.setText(property.a);
        if (!b_2.o(property.c)) button.setTextColor(Color.parseColor(property.c));
        if (!b_2.o(property.b) && button.getBackground() != null) button.getBackground().setTint(Color.parseColor(property.b));
        button.setVisibility(property.d());
    }

    public static void l(boolean focused, Button button, com.lansano.otpublishers.headless.UI.UIProperty.d_2 property) {
        if (!focused) {
            f(property, button);
            return;
        }
        if (!b_2.o(property.j)) button.setTextColor(Color.parseColor(property.j));
        if (!b_2.o(property.i) && button.getBackground() != null) button.getBackground().setTint(Color.parseColor(property.i));
    }

    public static GradientDrawable b(boolean focused, String borderColor, String focusColor, String backgroundColor,
                                     String textColor, ImageView view) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        String fill = focused && !b_2.o(focusColor) ? focusColor : backgroundColor;
        shape.setColor(Color.parseColor(fill));
        String stroke = focused && !b_2.o(borderColor) ? borderColor : textColor;
        if (!b_2.o(stroke)) shape.setStroke(2, Color.parseColor(stroke));
        return shape;
    }

    public static void e(FragmentActivity activity, String url, String text, com.lansano.otpublishers.headless.UI.UIProperty.d_2 property) {
        if (activity == null || b_2.o(url)) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            com.lansano.otpublishers.headless.Internal.Log.OTLogger.a(6, "OneTrust", "no app to open " + text);
        }
    }
}
