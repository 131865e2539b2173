package com.dorritor.ja.catalogue.screen.common

import app.account2.AccountSettingBusinessModel
import io.reactivex.rxjava3.functions.Predicate

/**
 * Filter of FlutterSingleContainerViewModel.observeLinkageChange: lets an account update through
 * only when its linkage differs from the one let through before (the first one always passes).
 */
class LinkageAction(
    private val viewModel: FlutterSingleContainerViewModel,
    private val kind: Int
) : Predicate<AccountSettingBusinessModel> {

    private var lastLinkage: Boolean? = null

    override fun test(account: AccountSettingBusinessModel): Boolean {
        val changed = account.hasLinkage != lastLinkage
        lastLinkage = account.hasLinkage
        return changed
    }
}
