// Stand-in for the OneTrust headless SDK's (renamed com.lansano.otpublishers, not served) text UI property under
// its obfuscated name: e is the text, c its colour, f its visibility; a() tells whether it is shown.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class b_2 {
    public String e;
    public String c = "#000000";
    public int f = android.view.View.VISIBLE;

    public boolean a() {
        return f == android.view.View.VISIBLE;
    }
}
