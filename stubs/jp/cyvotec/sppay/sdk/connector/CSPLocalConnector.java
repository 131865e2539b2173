// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): the payment provider. A plain stand-in: a call whose input checks pass is answered from what was sent (an account id for a registered account, a token for a token request); the accounts registered are kept per customer (the customer access token the SDK holds), so that the account queries list them and a deleted one is gone (an unknown account method answers 404, to a query, a removal or a one-time token request, as does an input query for a bank other than those it serves, 0001, 0005, 0009, 0010 and 9900; a bank account is kept once the holder confirms it on the bank's page, else its registration answers the SDK's cancel); web pages are opened as the SDK activities.
package jp.cyvotec.sppay.sdk.connector;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import jp.cyvotec.sppay.sdk.data.CSPRepository;

import jp.cyvotec.sppay.sdk.common.CSPContextManager;
import jp.cyvotec.sppay.sdk.connector.transfer.bankpay.CSPAccountBankPayWebViewActivity;
import jp.cyvotec.sppay.sdk.connector.transfer.certification.CSPThreeDSecureWebViewActivity;
import jp.cyvotec.sppay.sdk.connector.transfer.instant.CSPAccountInstantWebViewActivity;
import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.dto.CSPDtoUtilities;
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountQueryDetailResultDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountQueryListResultDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountResultDto;
import jp.cyvotec.sppay.sdk.dto.account.bankpay.CSPAccountBankPayDto;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryDto;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto;
import jp.cyvotec.sppay.sdk.dto.account.token.CSPAccountOTATokenRequestDto;
import jp.cyvotec.sppay.sdk.dto.account.token.CSPAccountOTATokenRequestResultDto;
import jp.cyvotec.sppay.sdk.dto.certification.CSPThreeDSecureResultDto;
import jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditThreeDSecureDto;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CSPLocalConnector extends CSPConnectorBase {

    /** The registered accounts by account method, per customer access token. */
    private static final Map<String, Map<String, CSPAccountQueryDetailResultDto>> ACCOUNTS = new ConcurrentHashMap<>();

    /** The bank accounts whose bank page is open, by its session: kept once the bank confirms them. */
    private static final Map<String, CSPAccountQueryDetailResultDto> PENDING = new ConcurrentHashMap<>();

    private static Map<String, CSPAccountQueryDetailResultDto> accounts() {
        String customer = CSPRepository.getInstance().readAccessToken();
        return ACCOUNTS.computeIfAbsent(customer != null ? customer : "", k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** The banks whose accounts the provider registers (their bank codes). */
    private static final Set<String> BANKS = new HashSet<>(Arrays.asList("0001", "0005", "0009", "0010", "9900"));

    private static boolean notFound(CSPResultDtoBase outputDto, String message) {
        outputDto.setStatusCode(404);
        outputDto.setResult(false);
        outputDto.setErrorMessage(message);
        return false;
    }

    @Override
    public boolean exchange(String apiKey, CSPDto inputDto, CSPResultDtoBase outputDto) {
        if (("account_query_detail".equals(apiKey) || "account_delete".equals(apiKey)) && inputDto instanceof CSPAccountDto) {
            String method = ((CSPAccountDto) inputDto).getAccountMethod();
            CSPAccountQueryDetailResultDto account = "account_delete".equals(apiKey) ? accounts().remove(method) : accounts().get(method);
            if (account == null) return notFound(outputDto, "No account " + method);
            if (outputDto instanceof CSPAccountQueryDetailResultDto) {
                CSPAccountQueryDetailResultDto detail = (CSPAccountQueryDetailResultDto) outputDto;
                detail.setAccountType(account.getAccountType());
                detail.setAccountNum(account.getAccountNum());
                detail.setAccountMethodInfo(account.getAccountMethodInfo());
            }
            ((CSPAccountResultDto) outputDto).setAccountMethod(method);
        }
        if (inputDto instanceof CSPAccountOTATokenRequestDto && !accounts().containsKey(((CSPAccountOTATokenRequestDto) inputDto).getAccountMethod())) {
            return notFound(outputDto, "No account " + ((CSPAccountOTATokenRequestDto) inputDto).getAccountMethod());
        }
        if (inputDto instanceof CSPAccountInstantInputInformationQueryDto && !BANKS.contains(((CSPAccountInstantInputInformationQueryDto) inputDto).getBankCode())) {
            return notFound(outputDto, "No bank " + ((CSPAccountInstantInputInformationQueryDto) inputDto).getBankCode());
        }
        if (outputDto instanceof CSPAccountQueryListResultDto) {
            synchronized (accounts()) {
                ((CSPAccountQueryListResultDto) outputDto).setAccountList(new ArrayList<>(accounts().values()));
            }
        }
        if (outputDto instanceof CSPAccountResultDto) {
            String id = (inputDto instanceof CSPAccountDto) ? ((CSPAccountDto) inputDto).getAccountId() : null;
            ((CSPAccountResultDto) outputDto).setAccountId(id != null ? id : UUID.randomUUID().toString());
        }
        if (inputDto instanceof CSPAccountCreditThreeDSecureDto && !"Y".equals(((CSPAccountCreditThreeDSecureDto) inputDto).getThreeDXStatus())) {
            outputDto.setStatusCode(401);
            outputDto.setResult(false);
            outputDto.setErrorMessage("3-D Secure authentication failed: " + ((CSPAccountCreditThreeDSecureDto) inputDto).getThreeDXStatus());
            return false;
        }
        if (outputDto instanceof CSPAccountRegisterResultDto && inputDto instanceof CSPAccountDto) {
            // The registered account comes back masked, with the limit type sent and a new account method id.
            CSPAccountDto account = (CSPAccountDto) inputDto;
            CSPAccountRegisterResultDto registered = (CSPAccountRegisterResultDto) outputDto;
            String number = account.getAccountNum() != null ? account.getAccountNum() : "";
            registered.setAccountNum(number.length() > 4 ? "*".repeat(number.length() - 4) + number.substring(number.length() - 4) : number);
            registered.setLimitType(account.getLimitType());
            registered.setAccountMethod(UUID.randomUUID().toString());
            CSPAccountDto info = new CSPAccountDto();
            info.setAccountMethod(registered.getAccountMethod());
            info.setAccountType(account.getAccountType());
            info.setAccountNum(registered.getAccountNum());
            info.setLimitType(account.getLimitType());
            CSPAccountQueryDetailResultDto kept = new CSPAccountQueryDetailResultDto();
            kept.setAccountMethod(info.getAccountMethod());
            kept.setAccountType(info.getAccountType());
            kept.setAccountNum(info.getAccountNum());
            kept.setAccountMethodInfo(info);
            if (inputDto instanceof CSPAccountBankPayDto) {
                // The bank's page where the holder confirms the account (localserver.PayHandler), posted the account
                // and its session; the account is kept once the bank confirms it (transfer).
                CSPAccountBankPayDto bank = (CSPAccountBankPayDto) inputDto;
                registered.setFinanceURL("https://pay.example/bank/" + bank.getBankCode());
                registered.setMethod("POST");
                registered.setSessionInfo(UUID.randomUUID().toString());
                registered.setPassingData(hidden("branchCode", bank.getBranchCode()) + hidden("depositType", bank.getDepositType())
                        + hidden("accountNum", bank.getAccountNum()) + hidden("accountName", bank.getAccountName())
                        + hidden("sessionInfo", registered.getSessionInfo()));
                PENDING.put(registered.getSessionInfo(), kept);
            } else {
                accounts().put(info.getAccountMethod(), kept);
            }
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
                threeDs.setMpiHostingInfo(new JSONObject().put("TermURL", "https://pay.example/3ds/result"));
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

    /** After the bank's page: its account is kept if the bank confirmed it there, else the registration is cancelled. */
    @Override
    public boolean transfer(String apiKey, CSPDto inputDto, CSPResultDtoBase outputDto) {
        boolean shown = super.transfer(apiKey, inputDto, outputDto);
        if (!(inputDto instanceof CSPAccountBankPayDto) || !(outputDto instanceof CSPAccountRegisterResultDto)) return shown;
        CSPAccountRegisterResultDto registered = (CSPAccountRegisterResultDto) outputDto;
        CSPAccountQueryDetailResultDto account = PENDING.remove(registered.getSessionInfo());
        if (shown && account != null && bankConfirmed(((CSPAccountBankPayDto) inputDto).getBankCode(), registered.getSessionInfo())) {
            accounts().put(account.getAccountMethod(), account);
            return true;
        }
        registered.setAccountMethod(null);
        registered.setAccountNum(null);
        if (shown) CSPDtoUtilities.setErrorWebViewCanceled(registered);
        return false;
    }

    /** The bank's answer on its page (localserver.PayHandler) for this session: confirmed or not. */
    private static boolean bankConfirmed(String bankCode, String session) {
        Request request = new Request.Builder().url("https://pay.example/bank/" + bankCode + "/answer?session=" + session).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful() && "confirm".equals(new JSONObject(response.body().string()).optString("answer"));
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + (value != null ? value.replace("\"", "&quot;") : "") + "\">";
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
        return intentFor(CSPAccountBankPayWebViewActivity.class).putExtra("financeURL", outputDto.getFinanceURL())
                .putExtra("method", outputDto.getMethod()).putExtra("passingData", outputDto.getPassingData());
    }

    @Override
    public Intent prepareAccountInstantIntent(CSPAccountDto inputDto, CSPAccountRegisterResultDto outputDto) {
        return intentFor(CSPAccountInstantWebViewActivity.class);
    }

    @Override
    public Intent prepareThreeDSecureIntent(CSPThreeDSecureResultDto inputDto) {
        return intentFor(CSPThreeDSecureWebViewActivity.class)
                .putExtra("bgConnectUrl", inputDto.getBgConnectUrl())
                .putExtra("mpiHostingInfoString", String.valueOf(inputDto.getMpiHostingInfo()));
    }
}
