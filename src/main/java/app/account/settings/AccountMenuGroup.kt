/*
 * Holds the settings and logout menu items as two read-only list views over the given array lists.
 */
package app.account.settings

class AccountMenuGroup(setting: ArrayList<AccountSettingItem>, logout: ArrayList<AccountSettingItem>) {

    val settingItems: List<AccountSettingItem> = setting
    val logoutItems: List<AccountSettingItem> = logout

    init {
        // The combined list is not used.
        logout.plus(setting)
    }
}
