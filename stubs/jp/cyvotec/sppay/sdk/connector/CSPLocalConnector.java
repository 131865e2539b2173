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
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryDto;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto;
import jp.cyvotec.sppay.sdk.dto.account.token.CSPAccountOTATokenRequestResultDto;
import jp.cyvotec.sppay.sdk.dto.certification.CSPThreeDSecureResultDto;
import jp.cyvotec.sppay.sdk.dto.certification.CSPThreeDSecureVerifyResultDto;

import org.json.JSONException;
import org.json.JSONObject;

public class CSPLocalConnector extends CSPConnectorBase {

    @Override
    public boolean exchange(String apiKey, CSPDto inputDto, CSPResultDtoBase outputDto) {
        if (outputDto instanceof CSPAccountResultDto) {
            String id = (inputDto instanceof CSPAccountDto) ? ((CSPAccountDto) inputDto).getAccountId() : null;
            ((CSPAccountResultDto) outputDto).setAccountId(id != null ? id : UUID.randomUUID().toString());
        }
        if (outputDto instanceof CSPAccountRegisterResultDto && inputDto instanceof CSPAccountDto) {
            // The registered account comes back masked, with the limit type sent and a new account method id.
            CSPAccountDto account = (CSPAccountDto) inputDto;
            CSPAccountRegisterResultDto registered = (CSPAccountRegisterResultDto) outputDto;
            String number = account.getAccountNum() != null ? account.getAccountNum() : "";
            registered.setAccountNum(number.length() > 4 ? "*".repeat(number.length() - 4) + number.substring(number.length() - 4) : number);
            registered.setLimitType(account.getLimitType());
            registered.setAccountMethod(UUID.randomUUID().toString());
        }
        if (outputDto instanceof CSPAccountInstantInputInformationQueryResultDto && inputDto instanceof CSPAccountInstantInputInformationQueryDto) {
            // The bank asks for its account number, branch, deposit type and holder name.
            CSPAccountInstantInputInformationQueryResultDto info = (CSPAccountInstantInputInformationQueryResultDto) outputDto;
            info.setBankCode(((CSPAccountInstantInputInformationQueryDto) inputDto).getBankCode());
            info.setAccountNumFlag(true);
            info.setBranchCodeFlag(true);
            info.setDepositTypeFlag(true);
            info.setAccountNameFlag(true);
        }
        if (outputDto instanceof CSPThreeDSecureResultDto) {
            // The provider's 3-D Secure page and where it returns to.
            CSPThreeDSecureResultDto threeDs = (CSPThreeDSecureResultDto) outputDto;
            threeDs.setBgConnectUrl("https://pay.example/3ds");
            try {
                threeDs.setMpiHostingInfo(new JSONObject().put("TermURL", "https://pay.example/NORMAL"));
            } catch (JSONException e) {
                return false;
            }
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
        // No provider page is shown: the holder is taken as verified.
        if (outputDto instanceof CSPThreeDSecureVerifyResultDto) {
            CSPThreeDSecureVerifyResultDto verify = (CSPThreeDSecureVerifyResultDto) outputDto;
            verify.setThreeDOrderNum(UUID.randomUUID().toString());
            verify.setThreeDXStatus("Y");
            verify.setStatusCode(200);
            verify.setResult(true);
        }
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
