/*
 * Exposes a gender's analytics label as a mapping function.
 */
package app.onboarding2

import app.onboarding2.PersonalizationStep.Companion.Gender

object GenderGaLabelMapper : (Gender) -> String {
    override fun invoke(gender: Gender) = gender.gaLabel
}
