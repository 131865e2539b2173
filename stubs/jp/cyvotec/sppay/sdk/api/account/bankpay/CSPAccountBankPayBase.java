// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): bank-pay account calls: the request, then the bank page.
package jp.cyvotec.sppay.sdk.api.account.bankpay;

import jp.cyvotec.sppay.sdk.api.account.CSPAccountBase;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.bankpay.CSPAccountBankPayDto;

public abstract class CSPAccountBankPayBase extends CSPAccountBase<CSPAccountBankPayDto, CSPAccountRegisterResultDto> {
    @Override
    public boolean exchange() {
        if (!mConnector.exchange(mApiKey, mCspDto, mCspResultDto)) {
            return false;
        }
        return mConnector.transfer(mApiKey, mCspDto, mCspResultDto);
    }
}
