// Stand-in for the consent SDK (renamed OneTrust headless SDK, not served; obfuscated UI internals):
// the listener that receives the UI events of the SDK's screens.
package com.lansano.otpublishers.headless.Internal.Event;

public interface a_2 {
    void a(b_2 event);
}
