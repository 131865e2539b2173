/*
 * Turns one AccountResult2 into a single ordered list of payment methods, built once at
 * construction. Credit cards come first, newest registration string first. Bank accounts follow in
 * input order, then at most one d払い entry. Every entry whose cardId equals defaultCardId is
 * flagged default, and a stable sort moves flagged entries to the front. If nothing matched, the
 * first entry becomes the default. The typed accessors filter items by class on each call.
 */
package app.payment2

import app.cardpayment.CardBrand
import app.log.Logger
import app.payment.model.AccountResult2

/**
 * アカウント情報から支払い方法の一覧を生成するクラス。
 * デフォルトの支払い方法が先頭になるように並べます。
 */
class PaymentMethods(accounts: AccountResult2, defaultCardId: String) {
    /**
     * This is recomputed from items on every read, so it reflects any later changes to the list.
     */
    val creditCards: List<CreditCard> get() = items.filterIsInstance<CreditCard>()
    val bankAccounts: List<BankAccount> get() = items.filterIsInstance<BankAccount>()


    /**
     * デフォルトの支払い方法を先頭にするための比較
     */
    internal class DefaultFirstComparator : Comparator<BasePaymentMethod> {
        // Swapping the arguments ranks true above false. Ties return 0, so a stable sort keeps the
        // existing order within defaults and within the rest.
        override fun compare(o1: BasePaymentMethod, o2: BasePaymentMethod): Int {
            return compareValues(o2.isDefault, o1.isDefault);
        }
    }

    /**
     * クレジットカード情報に対する比較（登録日時の降順）
     */
    internal class CardPriorityComparator : Comparator<CreditCard> {
        override fun compare(o1: CreditCard, o2: CreditCard): Int {
            // Swapping the arguments gives descending order of the raw strings, compared as text,
            // not as parsed times. compareValues ranks null lowest, so cards with no registration
            // time end up last.
            return compareValues(
                o2.registrationDateTime,
                o1.registrationDateTime
            );
        }
    }

    /** 利用可能な全ての支払い方法リスト */
    val items: ArrayList<BasePaymentMethod> =
        run {
            // アカウントからクレジットカードと銀行アカウントの情報を取り出す
            val creditCards = accounts.creditCards ?: listOf();
            // A missing section counts as an empty list; for d払い only the first element of its
            // list is used.
            val bankAccounts = accounts.bankAccounts ?: listOf();
            // d払い
            val dPay = accounts.dPay?.let { it.firstOrNull() };

            // These counts are of the raw account entries, before conversion.
            Logger.logVerbose("credit card count = ${creditCards.count()}");
            Logger.logVerbose("bank count = ${bankAccounts.count()}");
            Logger.logVerbose("default card id = $defaultCardId");

            // クレジットカードを設定
            ArrayList<BasePaymentMethod>()
                .also { basePaymentMethods ->
                    // クレジットカードだけソートして取り出す
                    val items = creditCards.mapTo(ArrayList<CreditCard>(creditCards.count())) {
                        // 有効期限（先頭2桁が月、続く2桁が年）をパースする
                        val month = it.creditCardExpiryDate?.substring(0, 2)?.toInt();
                        // The expiry string is read as month then year, two characters each. A
                        // null string leaves both null, so isExpired reports true. A string
                        // shorter than four characters, or not numeric, throws while the list is
                        // built.
                        val year  = it.creditCardExpiryDate?.substring(2, 4)?.toInt();
                        CreditCard(
                            expiryYear = year,
                            expiryMonth = month,
                            cardBrand = CardBrand.fromValue(it.creditCardBrand),
                            maskedNumber = it.maskedCreditCardNo,
                            cardId = it.storecardDesignatedCode,
                            number = it.maskedCreditCardNo,
                            registrationDateTime = it.registrationDateTime,
                            paymentMethodId = it.paymentMethodId,
                            enabled = it.isAuthenticated
                        )
                    }
                    // sortedWith is stable and returns a new list, so cards with equal
                    // registration strings keep their input order.
                    val sortedItems = items.sortedWith(CardPriorityComparator());
                    basePaymentMethods.addAll(sortedItems)
                }
                // 続いて銀行振込も
                .also { basePaymentMethods ->
                    val items = bankAccounts.mapTo(ArrayList<BankAccount>(bankAccounts.count())) {
                        // A null or empty bank name becomes a fixed test name only when bankCode
                        // is "9999"; otherwise the null or empty value is kept. This name is what
                        // goes into BankAccount.bankCode and so begins its maskedNumber.
                        val bankName = it.bankName?.takeIf { it.isNotEmpty() } ?:
                            if (it.bankCode == "9999") "テスト銀行" else it.bankName;
                        BankAccount(
                            accountNumber = it.accountNo,
                            bankCode = bankName,
                            cardId = it.registeredBankAccountCode,
                            registrationDateTime = it.registrationDateTime ?: "",
                            paymentMethodId = it.paymentMethodId ?: "",
                            cardBrand = CardBrand.BANK
                        )
                    }
                    // Bank accounts go after the cards in their input order and are never sorted
                    // by date.
                    basePaymentMethods.addAll(items)
                }
                // d払いは単一なので
                .also { basePaymentMethods ->
                    if (dPay != null) {
                        // This entry is added last, and only when the account's d払い list has a
                        // first element.
                        basePaymentMethods.add(
                            DPayMethod(
                                paymentMethodId = dPay.paymentMethodId,
                                cardId = dPay.dPayDesignatedCode,
                                registrationDateTime = dPay.registrationDateTime
                            )
                        )
                    }
                }
                .apply {
                    // デフォルトの支払い方法を設定しておきます
                    forEachIndexed { _, it ->
                        if (it.cardId == defaultCardId) {
                            // Matching uses cardId, not paymentMethodId; if several entries share
                            // that cardId, all of them are flagged.
                            it.isDefault = true
                        }
                    }
                }
                .also { list ->
                    // デフォルトのカードを最優先にするようにソートします
                    if (list.size > 1) {
                        // The sort is stable, so flagged entries move forward while the cards keep
                        // their date order and the banks stay behind the cards.
                        list.sortWith(DefaultFirstComparator());
                    }
                }
                .also { list ->
                    // デフォルトのカードが未指定の場合、先頭をデフォルトとします。
                    val hasDefault = list.any { it.isDefault }
                    if (!hasDefault && list.isNotEmpty()) {
                        // This runs after sorting, so the fallback default is the first card in
                        // date order if there is one, otherwise the first bank account, otherwise
                        // d払い. An empty list stays empty with no default.
                        list.first().isDefault = true;
                    }
                }
        };

    /**
     * クレジットカードだけ抽出します。
     */
    fun getCreditCards(): ArrayList<CreditCard> {
        return this.items.filterIsInstance<CreditCard>().let {
            // Returns a fresh list, so adding or removing entries leaves items untouched; the
            // elements themselves are the same objects.
            ArrayList(it)
        }
    }

    /**
     * 銀行アカウントだけ抽出します。
     */
    fun getBankAccounts(): ArrayList<BankAccount> {
        return this.items.filterIsInstance<BankAccount>().let {
            // Bank accounts come back in their order within items, which can differ from input
            // order only when one was moved forward as default.
            ArrayList(it)
        }
    }
}
