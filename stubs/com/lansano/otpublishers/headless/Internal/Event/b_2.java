// Stand-in for the consent SDK (renamed OneTrust headless SDK, not served; obfuscated UI internals):
// one UI event of the SDK's screens, its type code and label.
package com.lansano.otpublishers.headless.Internal.Event;

public class b_2 {
    public final int a;
    public String d;
    // A consent toggle's event: b the vendor or group id, c the consent (1 on, 0 off),
    // e the consent type.
    public String b;
    public int c;
    public String e;
    // F the display reason of a screen shown.
    public com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason f;

    public b_2(int type) {
        this.a = type;
    }
}
