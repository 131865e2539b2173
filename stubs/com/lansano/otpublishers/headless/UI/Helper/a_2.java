// Stand-in for the consent SDK's (renamed OneTrust headless SDK, not served) close button config under its
// obfuscated name: m and q the visibility of the close icon and of the close prompt, p the prompt's button
// property; a() the prompt text, c() its colour.
package com.lansano.otpublishers.headless.UI.Helper;

import android.view.View;

public class a_2 {
    public int m = View.VISIBLE;
    public int q = View.GONE;
    public com.lansano.otpublishers.headless.UI.UIProperty.d_2 p = new com.lansano.otpublishers.headless.UI.UIProperty.d_2();

    public String a() {
        return p.a;
    }

    public String c() {
        return p.c;
    }
}
