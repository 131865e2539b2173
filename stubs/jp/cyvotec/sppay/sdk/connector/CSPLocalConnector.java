// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): the payment provider. A plain stand-in: every call is accepted, and the result is made from what was sent (an account id for a registered account, a token for a token request); web pages are opened as the SDK activities.
package jp.cyvotec.sppay.sdk.connector;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import jp.cyvotec.sppay.sdk.common.CSPContextManager;
import jp.cyvotec.sppay.sdk.connector.transfer.bankpay.CSPAccountBankPayWebViewActivity;
import jp.cyvotec.sppay.sdk.connector.transfer.certification.CSPThreeDSecureWebViewActivityTestSdk;
import jp.cyvotec.sppay.sdk.connector.transfer.instant.CSPAccountInstantWebViewActivity;
import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountResultDto;
import jp.cyvotec.sppay.sdk.dto.account.token.CSPAccountOTATokenRequestResultDto;
import jp.cyvotec.sppay.sdk.dto.certification.CSPThreeDSecureResultDto;

public class CSPLocalConnector extends CSPConnectorBase {

    @Override
    public boolean exchange(String apiKey, CSPDto inputDto, CSPResultDtoBase outputDto) {
        if (outputDto instanceof CSPAccountResultDto) {
            String id = (inputDto instanceof CSPAccountDto) ? ((CSPAccountDto) inputDto).getAccountId() : null;
            ((CSPAccountResultDto) outputDto).setAccountId(id != null ? id : UUID.randomUUID().toString());
        }
        if (outputDto instanceof CSPAccountRegisterResultDto && inputDto instanceof CSPAccountDto) {
            ((CSPAccountRegisterResultDto) outputDto).setAccountNum(((CSPAccountDto) inputDto).getAccountNum());
        }
        if (outputDto instanceof CSPAccountOTATokenRequestResultDto) {
            ((CSPAccountOTATokenRequestResultDto) outputDto).setToken(UUID.randomUUID().toString());
        }
        outputDto.setTransactionId(apiKey + "-" + UUID.randomUUID());
        outputDto.setStatusCode(200);
        outputDto.setResult(true);
        return true;
    }

    @Override
    public boolean transfer(String apiKey, CSPDto inputDto, CSPResultDtoBase outputDto) {
        // No provider page is needed: the account is taken as confirmed.
        return outputDto.getResult();
    }

    private Intent intentFor(Class<?> activity) {
        Context context = CSPContextManager.getInstance().getContext();
        Intent intent = new Intent();
        if (context != null) intent.setClass(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public Intent prepareAccountBankPayIntent(CSPAccountDto inputDto, CSPAccountRegisterResultDto outputDto) {
        return intentFor(CSPAccountBankPayWebViewActivity.class);
    }

    @Override
    public Intent prepareAccountInstantIntent(CSPAccountDto inputDto, CSPAccountRegisterResultDto outputDto) {
        return intentFor(CSPAccountInstantWebViewActivity.class);
    }

    @Override
    public Intent prepareThreeDSecureIntent(CSPThreeDSecureResultDto inputDto) {
        return intentFor(CSPThreeDSecureWebViewActivityTestSdk.class);
    }
}
