// Stand-in for the OneTrust headless SDK's (renamed com.lansano.otpublishers, not served) text UI property under
// its obfuscated name: e is the text.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class b_2 {
    public String e;
}
