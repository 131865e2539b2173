/*
 * Maps a category selection to its analytics label by matching its type against each
 * CategoryOption's type; an unmatched type yields the string "null".
 */
package app.onboarding2

import app.onboarding2.PersonalizationStep.Companion.CategoryOption
import app.onboarding2.businessmodels.CategorySelection

object CategoryGaLabelMapper : (CategorySelection) -> String {
    override fun invoke(item: CategorySelection) =
        CategoryOption.values().associateBy { it.type }[item.type]?.gaLabel.toString()
}
