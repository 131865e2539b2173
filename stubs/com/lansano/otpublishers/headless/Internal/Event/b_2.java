// Stand-in for the consent SDK (renamed OneTrust headless SDK, not served; obfuscated UI internals):
// one UI event of the SDK's screens, its type code and label.
package com.lansano.otpublishers.headless.Internal.Event;

public class b_2 {
    public final int a;
    public String d;

    public b_2(int type) {
        this.a = type;
    }
}
