// Stand-in for the consent SDK's (renamed OneTrust headless SDK, not served) QR code UI property under its
// obfuscated name: a the caption, b the URL, c set when the QR code is shown.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class i_2 {
    public b_2 a = new b_2();
    public String b;
    public String c;
}
