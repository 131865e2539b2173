/*
 * Lists the account menu entries, each tied to a string resource for its label, and tells whether
 * an entry ends either list of a menu group.
 */
package app.account.settings

import com.norvovel.R

enum class AccountSettingItem(val label: Int) {
    EDIT_ACCOUNT(R.string.text_memberinfo_edit),
    E_NEWS_LETTER(R.string.text_enewsletter_title),
    EDIT_EMAIL(R.string.text_change_email_title),
    EDIT_PASSWORD(R.string.text_edit_pw_title),
    ORDER_SETTING(R.string.text_express_order_setting_title),
    CREDIT_CARD(R.string.text_creditcard_list),
    GIFT_CARD(R.string.text_uq_gift_card_balance_expire_date_check),
    ADDRESS_BOOK(R.string.text_addressbook_edit),
    CONFIRM_MYSIZE(R.string.text_mysize_confirm_edit),
    SUBMITTED_REVIEW(R.string.text_see_all_submited_review),
    LOGOUT(R.string.text_logout),
    WITHDRAW(R.string.text_withdraw_from_app_membership);

    /**
     * settingItems.last() is always evaluated and throws on an empty list; an item ending either
     * list counts as last.
     */
    fun isLast(group: AccountMenuGroup) = this == group.settingItems.last() || this == group.logoutItems.last()

    companion object {
        // Default order of the settings entries; LOGOUT and WITHDRAW are not in it.
        val setting = listOf(
            EDIT_ACCOUNT,
            E_NEWS_LETTER,
            EDIT_EMAIL,
            EDIT_PASSWORD,
            ORDER_SETTING,
            CREDIT_CARD,
            GIFT_CARD,
            ADDRESS_BOOK,
            CONFIRM_MYSIZE,
            SUBMITTED_REVIEW
        )
    }
}
