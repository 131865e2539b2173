/*
 * Matches fashion-taste selections by type against the held selection, for use with filter or
 * find.
 */
package app.onboarding2

import app.onboarding2.businessmodels.FashionTasteSelection

class FashionTasteMatchPredicate(private val fashionTaste: FashionTasteSelection) :
    (FashionTasteSelection) -> Boolean {
    override fun invoke(it: FashionTasteSelection): Boolean = it.type == fashionTaste.type
}
