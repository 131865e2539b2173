// Stand-in for the consent SDK's (renamed OneTrust headless SDK, not served) UI properties of its TV screens (the
// callers never name the type): a background colour, c..f title, description, IAB title and IAB description,
// g the additional description, i/j/k accept, reject and partners buttons, l the QR code, n the logo, y the
// focused look of list items.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class TvUIProperty {
    public String a = "#FFFFFF";
    public b_2 c = new b_2(), d = new b_2(), e = new b_2(), f = new b_2(), g = new b_2();
    public d_2 i = new d_2(), j = new d_2(), k = new d_2(), y = new d_2();
    public i_2 l = new i_2();
    public Logo n = new Logo();

    /** The logo: b() whether it is shown, a() its URL. */
    public static class Logo {
        public boolean show = true;
        public String url;

        public boolean b() { return show; }

        public String a() { return url; }
    }
}
