/*
 * Maps a fashion taste selection to its analytics label by type. Women's and men's options of one
 * style share a type and a label, so either match gives the same label. An unmatched type yields
 * "null".
 */
package app.onboarding2

import app.onboarding2.PersonalizationStep.Companion.FashionTasteOption
import app.onboarding2.businessmodels.FashionTasteSelection

object FashionTasteGaLabelMapper : (FashionTasteSelection) -> String {
    override fun invoke(item: FashionTasteSelection) =
        FashionTasteOption.values().associateBy { it.type }[item.type]?.gaLabel.toString()
}
