/*
 * A no-argument callable that selects the stored tab on the given HomeActivity each time it is
 * invoked.
 */
package com.dorritor.ja.catalogue.view.mobile.home

import app.common.NavigationTab
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SelectHomeTabAction(
    val activity: HomeActivity,
    val tab: NavigationTab
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.selectTab(tab)
    }
}
