// Stand-in for the consent SDK's (renamed OneTrust headless SDK, not served) button UI property under its
// obfuscated name: a text, b background and c text colour, d corner radius, h set to style a link as a button,
// i/j background and text colour when focused, k border colour; d() the visibility.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.view.View;

public class d_2 {
    public String a;
    public String b = "#FFFFFF";
    public String c = "#000000";
    public String d;
    public String h;
    public String i = "#1F1F1F";
    public String j = "#FFFFFF";
    public String k;
    public int visibility = View.VISIBLE;

    public int d() {
        return visibility;
    }
}
