// Stands in for the backend's pay endpoints (`{region}/api/native-app/v5/{locale}/uqpay/...`, hosts under *.example,
// payment.PaymentRemoteSource.PaymentApi): a pay account opened, a payment method registered and activated is
// then listed in payment-options, and a removed one is no longer listed; an access token is issued per device.
// The linkage with pay info names the device the pay account was opened on; the bank list is the banks a bank
// account can be registered with, as last published with POST to the same path (404 until then; the SDK stand-in
// answers their input fields); the pay notifications' device token is kept. A call is for the member whose log-in
// session its Fr-App-Session-Id header names, else as `Call.user()` says.
// Also: the card migration check (a member with a pay account is eligible, one without is eligible as a new pay
// member, a guest is not), the shop account's saved cards it offers (as last published with POST to the same path;
// none until then) and the migration's CVV form page (the page calls the app's bridge
// `UQCustomerAppAndroid.jsCvvButtonClickMessageHandler` with "register-clicked" or "cancel-clicked"); the d-pay
// sign-in (`GET /cgi8/oidc/authorize` of the docomo host: the member signs in at once and is redirected to the
// redirect_uri with a new code and the state it was asked with); the d-pay
// token endpoint (`POST /token` of the docomo host: an authorization code is exchanged for an ID token whose `sub`,
// the d-pay OpenID, is the same for the same code); the payment provider's pages the payment SDK opens: the
// 3-D Secure page (`POST /3ds` with the SDK's form: the holder's password page, whose answer to its TermURL is the
// verification result in a `<pre>`, threeDXStatus Y with a password typed, N without) and a bank's confirmation page
// (`POST /bank/{bankCode}` with the account: confirming or cancelling redirects to the SDK's return URL; the answer
// is kept for the page's session, `GET /bank/{bankCode}/answer?session=`, which the SDK stand-in asks).
package localserver

import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class PayHandler : Handler {
    private val base = "{region}/api/native-app/v5/{locale}/uqpay"
    private val createAccount = Route("POST", "$base/accounts")
    private val deleteAll = Route("DELETE", base)
    private val register = Route("POST", "$base/payment-options/registration")
    private val activate = Route("POST", "$base/payment-options/activation")
    private val options = Route("GET", "$base/payment-options")
    private val deleteOption = Route("DELETE", "$base/payment-options")
    private val accessToken = Route("GET", "$base/access-token")
    private val linkage = Route("GET", "$base/linkage")
    private val bankList = Route("GET", "$base/banks")
    private val bankPublish = Route("POST", "$base/banks")
    private val notificationToken = Route("POST", "{region}/api/native-app/v5/{locale}/notifications/devices/token")

    private val migrationEligible = Route("GET", "$base/migration/eligible")
    private val cvvForm = Route("GET", "jp/ja/cc-form/cvv-app")
    private val dPayAuthorize = Route("GET", "/cgi8/oidc/authorize")
    private val dPayToken = Route("POST", "/token")
    private val threeDs = Route("POST", "/3ds")
    private val threeDsResult = Route("POST", "/3ds/result")
    private val bankPage = Route("POST", "/bank/{bankCode}")
    private val bankConfirm = Route("POST", "/bank/{bankCode}/confirm")
    private val bankAnswer = Route("GET", "/bank/{bankCode}/answer")
    private val shopCards = Route("GET", "{region}/api/native-app/v5/{locale}/cards")
    private val shopCardsPublish = Route("POST", "{region}/api/native-app/v5/{locale}/cards")

    override fun routes() = listOf(createAccount, deleteAll, register, activate, options, deleteOption, accessToken, linkage, bankList, bankPublish, notificationToken,
        migrationEligible, cvvForm, dPayAuthorize, dPayToken, threeDs, threeDsResult, bankPage, bankConfirm, bankAnswer, shopCards, shopCardsPublish)

    private fun html(body: String): MockResponse =
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body>$body</body></html>")

    private fun masked(number: String) = if (number.length > 4) "*".repeat(number.length - 4) + number.takeLast(4) else number

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val user = call.headers["Fr-App-Session-Id"]?.let { state.get("auth-sessions", it) }?.get("memberId")?.toString() ?: call.user()
        val cards = "pay-cards:$user"
        val banks = "pay-banks:$user"
        val dPay = "pay-dpay:$user"
        return when (route) {
            createAccount -> {
                state.put("pay-accounts", user, call.jsonObject() + ("createdAt" to now()))
                Reply.noContent()
            }
            deleteAll -> {
                state.remove("pay-accounts", user)
                listOf(cards, banks, dPay).forEach { state.table(it).clear() }
                Reply.noContent()
            }
            // LinkedPaymentType {appPaymentCode, openId, deviceId} -> Registration {status, result: {the new code}}
            register -> {
                val body = call.jsonObject()
                val type = body["appPaymentCode"]?.toString() ?: return Reply.error(400, "no appPaymentCode")
                val code = UUID.randomUUID().toString().replace("-", "").take(16)
                state.put("pay-pending:$user", code, body + ("code" to code))
                val key = when {
                    type.contains("BANK") -> "registeredBankAccountCode"
                    type.contains("D_PAY") || type.contains("DPAY") -> "dPayDesignatedCode"
                    else -> "storecardDesignatedCode"
                }
                Reply.spa(mapOf(key to code))
            }
            // ActivationData: the registered method's details; it is listed from now on
            activate -> {
                val body = call.jsonObject()
                val methodId = body["paymentMethodId"]?.toString() ?: UUID.randomUUID().toString()
                val card = body["paymentCreditCardInformation"] as? Map<*, *>
                val bank = body["registeredBankAccountInformation"] as? Map<*, *>
                val dPayInfo = body["dPayInformation"] as? Map<*, *>
                when {
                    card != null -> {
                        val code = card["storecardDesignatedCode"]?.toString() ?: return Reply.error(400, "no storecardDesignatedCode")
                        state.put(cards, code, card.entries.associate { it.key.toString() to it.value } +
                            mapOf("paymentMethodId" to methodId, "registrationDateTime" to now()))
                    }
                    bank != null -> {
                        val code = bank["registeredBankAccountCode"]?.toString() ?: return Reply.error(400, "no registeredBankAccountCode")
                        // listed with its bank's name
                        val bankName = state.publishedBanks().firstOrNull { it["bankCode"] == bank["bankCode"] }?.get("bankName")
                        state.put(banks, code, bank.entries.associate { it.key.toString() to it.value } +
                            mapOf("bankName" to bankName, "paymentMethodId" to methodId, "registrationDateTime" to now()))
                    }
                    dPayInfo != null -> {
                        val code = state.list("pay-pending:$user").lastOrNull()?.get("code")?.toString() ?: UUID.randomUUID().toString()
                        state.put(dPay, code, mapOf("dPayDesignatedCode" to code, "paymentMethodId" to methodId, "registrationDateTime" to now()))
                    }
                    else -> return Reply.error(400, "no payment method information")
                }
                Reply.noContent()
            }
            // AccountResult2 {bankAccounts, creditCards, dPay}
            options -> Reply.spa(mapOf("bankAccounts" to state.list(banks), "creditCards" to state.list(cards), "dPay" to state.list(dPay)))
            deleteOption -> {
                val code = call.query("code") ?: return Reply.error(400, "no code")
                val removed = listOf(cards, banks, dPay).firstNotNullOfOrNull { state.remove(it, code) }
                if (removed == null) Reply.error(404, "no payment method $code") else Reply.noContent()
            }
            // AccessTokenResult: one token per user and device, valid for an hour
            accessToken -> {
                val deviceId = call.query("deviceId") ?: return Reply.error(400, "no deviceId")
                val issued = state.get("pay-tokens", "$user/$deviceId")
                    ?: mapOf("customerAccessToken" to UUID.randomUUID().toString()).also { state.put("pay-tokens", "$user/$deviceId", it) }
                val expiry = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + 3600_000L))
                Reply.spa(issued + ("accessTokenExpiryDateTimeInformation" to mapOf("effectiveTime" to 3600, "processingDateTime" to now(), "expiryDateTime" to expiry)))
            }
            // AccountLinkageWithPayInfoResult {sub, ecMemberId, deviceId, payStatus}: the member with the device its pay
            // account was opened on (none yet: no device id, unregistered)
            linkage -> {
                val account = state.get("pay-accounts", user)
                Reply.spa(mapOf("sub" to user, "ecMemberId" to user, "deviceId" to account?.get("deviceId"),
                    "payStatus" to if (account == null) "unregistered" else "enabled"))
            }
            // Banks {result: {items: [{bankType, bankCode, bankName, variant, regulationURL}]}}
            bankList -> if (state.get(PUBLISHED, BANKS) == null) Reply.error(404, "no bank list published") else Reply.spa(mapOf("items" to state.publishedBanks()))
            bankPublish -> {
                val items = call.jsonObject()["items"] as? List<*> ?: return Reply.error(400, "no items")
                state.put(PUBLISHED, BANKS, mapOf("items" to items))
                Reply.noContent()
            }
            // MessageToken {sub, deviceToken} for the app named in fr-app-name (the pay notifications: "uq-pay")
            notificationToken -> {
                val body = call.jsonObject()
                val deviceToken = body["deviceToken"]?.toString() ?: return Reply.error(400, "no deviceToken")
                state.put("notification-tokens", deviceToken, body + ("app" to call.headers["fr-app-name"]))
                Reply.noContent()
            }
            // MigrationEligibleResult {eligibilityStatus}
            migrationEligible -> Reply.spa(mapOf("eligibilityStatus" to when {
                user == "guest" -> "INELIGIBLE"
                state.get("pay-accounts", user) != null -> "ELIGIBLE"
                else -> "ELIGIBLE_WITHOUT_UQPAY_MEMBER"
            }))
            cvvForm -> html("<h1>セキュリティコードの入力</h1><p>${if (user == "guest") "" else "会員 $user"}</p>" +
                "<input type=\"password\" name=\"cvv\" maxlength=\"4\">" +
                "<button onclick=\"UQCustomerAppAndroid.jsCvvButtonClickMessageHandler('register-clicked')\">登録する</button>" +
                "<button onclick=\"UQCustomerAppAndroid.jsCvvButtonClickMessageHandler('cancel-clicked')\">キャンセル</button>")
            dPayAuthorize -> MockResponse().setResponseCode(302).setHeader("Location",
                "${call.query("redirect_uri")}?code=${UUID.randomUUID().toString().take(20)}&state=${call.query("state") ?: ""}")
            // DocomoTokenResponse: an unsigned ID token (header.payload.) whose sub is the code's OpenID
            dPayToken -> {
                if (call.query("grant_type") != "authorization_code") return Reply.error(400, "unsupported grant_type")
                val code = call.query("code")?.takeIf { it.isNotEmpty() } ?: return Reply.error(400, "no code")
                val openId = UUID.nameUUIDFromBytes(code.toByteArray()).toString()
                fun part(json: String) = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
                val idToken = part(Json.write(mapOf("alg" to "none"))) + "." +
                    part(Json.write(mapOf("sub" to openId, "aud" to "app", "iat" to System.currentTimeMillis() / 1000))) + "."
                Reply.json(mapOf("access_token" to UUID.randomUUID().toString(), "token_type" to "Bearer", "expires_in" to 3600,
                    "scope" to "openid", "id_token" to idToken))
            }
            // the SDK's form (PAN, ExpiryDate, TermURL, ...): the holder's password page, answered to the TermURL
            threeDs -> {
                val form = call.jsonObject()
                val pan = form["PAN"]?.toString() ?: return Reply.error(400, "no PAN")
                val termUrl = form["TermURL"]?.toString() ?: return Reply.error(400, "no TermURL")
                val md = UUID.randomUUID().toString()
                state.put("pay-3ds", md, mapOf("pan" to pan, "expiryDate" to form["ExpiryDate"]))
                html("<h1>本人認証</h1><p>カード番号：${masked(pan)}</p><form method=\"POST\" action=\"$termUrl\">" +
                    "<input type=\"hidden\" name=\"MD\" value=\"$md\"><p>パスワード：<input type=\"password\" name=\"password\" value=\"\"></p>" +
                    "<button type=\"submit\">送信</button></form>")
            }
            threeDsResult -> {
                val form = call.jsonObject()
                val md = form["MD"]?.toString()
                val verification = if (md == null || state.remove("pay-3ds", md) == null) {
                    mapOf("statusCode" to 400, "errorMessage" to "unknown 3-D Secure transaction")
                } else {
                    val authenticated = !form["password"]?.toString().isNullOrEmpty()
                    mapOf("threeDOrderNum" to md, "threeDMsgVerNum" to "1.0.2",
                        "threeDXId" to java.util.Base64.getEncoder().encodeToString(md.toByteArray()),
                        "threeDXStatus" to if (authenticated) "Y" else "N", "threeDEci" to if (authenticated) "05" else "07",
                        "statusCode" to 200)
                }
                html("<pre>${Json.write(verification)}</pre>")
            }
            bankPage -> {
                val form = call.jsonObject()
                val bankName = state.publishedBanks().firstOrNull { it["bankCode"] == call.param("bankCode") }?.get("bankName") ?: call.param("bankCode")
                html("<h1>$bankName 口座振替の登録</h1><p>支店 ${form["branchCode"]} 口座番号 ${form["accountNum"]} ${form["accountName"]}</p>" +
                    "<form method=\"POST\" action=\"/bank/${call.param("bankCode")}/confirm\"><input type=\"hidden\" name=\"accountNum\" value=\"${form["accountNum"]}\">" +
                    "<input type=\"hidden\" name=\"sessionInfo\" value=\"${form["sessionInfo"]}\">" +
                    "<select name=\"answer\"><option value=\"confirm\" selected>登録する</option><option value=\"cancel\">キャンセル</option></select>" +
                    "<button type=\"submit\">送信</button></form>")
            }
            // the bank keeps the holder's answer for the page's session and sends the holder back to the SDK's return URL
            bankConfirm -> {
                val answer = if (call.jsonObject()["answer"] == "cancel") "cancel" else "confirm"
                call.jsonObject()["sessionInfo"]?.let { state.put("pay-bank-answers", it.toString(), mapOf("answer" to answer)) }
                MockResponse().setResponseCode(302).setHeader("Location",
                    if (answer == "cancel") "https://pay.example/CANCEL0" else "https://pay.example/NORMAL0")
            }
            // the answer the holder gave on the bank's page of a session (the payment SDK's provider asks it)
            bankAnswer -> state.get("pay-bank-answers", call.query("session").orEmpty())?.let { Reply.json(it) }
                ?: Reply.error(404, "no answer for the session")
            // CreditCardResult {cards}: the cards saved on the shop account, offered for migration, as last published
            shopCards -> Reply.spa(mapOf("cards" to (state.get(PUBLISHED, CARDS)?.get("cards") as? List<*>).orEmpty()))
            shopCardsPublish -> {
                val cards = call.jsonObject()["cards"] as? List<*> ?: return Reply.error(400, "no cards")
                state.put(PUBLISHED, CARDS, mapOf("cards" to cards))
                Reply.noContent()
            }
            else -> Reply.error(404, route.name)
        }
    }

    /** The banks a bank account can be registered with, as last published. */
    private fun ServerState.publishedBanks(): List<Map<*, *>> =
        (get(PUBLISHED, BANKS)?.get("items") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()

    companion object {
        const val PUBLISHED = "pay-published"
        const val BANKS = "banks"
        const val CARDS = "shop-cards"
    }
}
