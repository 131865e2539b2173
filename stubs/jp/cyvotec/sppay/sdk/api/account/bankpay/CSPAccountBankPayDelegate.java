// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): the app shows and closes the SDK web page for the SDK.
package jp.cyvotec.sppay.sdk.api.account.bankpay;

import android.content.Intent;

public abstract class CSPAccountBankPayDelegate {
    public abstract void showWebPage(Intent intent);
    public abstract void dismissWebPage(Intent intent);
}
