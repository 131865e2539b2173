/*
 * Matches a gender selection whose type equals the type of the held Gender value.
 */
package app.onboarding2

import app.onboarding2.PersonalizationStep.Companion.Gender
import app.onboarding2.businessmodels.GenderSelection

class GenderMatchPredicate(private val gender: Gender) : (GenderSelection) -> Boolean {
    override fun invoke(it: GenderSelection): Boolean = it.type == gender.type
}
