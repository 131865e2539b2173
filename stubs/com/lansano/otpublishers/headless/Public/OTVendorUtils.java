// Stand-in for the consent SDK's OTVendorUtils (renamed OneTrust headless SDK, not served): the vendor list helper
// the SDK hands its vendor screens; the stand-in keeps no vendor lists.
package com.lansano.otpublishers.headless.Public;

public class OTVendorUtils {
}
