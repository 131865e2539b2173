/*
 * Parses a JSON string into OnboardingSelectedData, keeps it on the view model, then rebuilds the
 * three ItemStore collections from its gender, category and fashionTaste parts. It clears every
 * collection before refilling any of them, and it signals close only after all three are filled.
 */
package app.settings

import app.onboarding2.OnboardingSelectedData
import app.onboarding2.PersonalizationStep
import app.onboarding2.PersonalizationStep.Companion.CategoryOption
import app.onboarding2.PersonalizationStep.Companion.Gender
import app.onboarding2.businessmodels.CategorySelection
import app.onboarding2.businessmodels.FashionTasteSelection
import app.json.JsonParser
import pending.store.ItemStore

// Parses the saved selections and refills the shared selection stores with them.
class SettingsLoadHandler(private val viewModel: SettingsDetailViewModel) : Function1<String, Unit> {

    override fun invoke(value: String) {
        val response = JsonParser().parse(OnboardingSelectedData::class.java, value)

        viewModel.settingsResponse = response

        // Clearing items, entries and selectedItems together keeps entries from an earlier load
        // out of the new state. A missing list in the response leaves its store empty because of
        // orEmpty.
        ItemStore.items.also {
            it.clear()
            ItemStore.entries.clear()
            ItemStore.selectedItems.clear()

            it.addAll(
                viewModel.settingsResponse?.gender?.map { Gender.fromGaLabel(it) }.orEmpty()
            )

            ItemStore.entries.addAll(
                viewModel.settingsResponse?.category?.let {
                    // toSet drops duplicate category labels, so [a, a, b] yields two selections.
                    it.toSet().toMutableList().map {
                        // A label with no matching CategoryOption takes OUTERWEAR's type but keeps
                        // its own label. Every entry is marked selected.
                        CategorySelection(
                            (CategoryOption.values().firstOrNull { option -> option.gaLabel == it }
                                ?: CategoryOption.OUTERWEAR).type,
                            it,
                            true
                        )
                    }
                }.orEmpty()
            )

            ItemStore.selectedItems.addAll(
                viewModel.settingsResponse?.fashionTaste?.flatMap {
                    // Each map key is a gender label, and its value lists taste labels that are
                    // checked against that gender's options.
                    val gender = Gender.fromGaLabel(it.key)

                    val tasteOptions = PersonalizationStep.getFashionTastesForGender(gender)

                    // Unlike categories, a taste label not found among the gender's options is
                    // dropped. Each kept selection is paired with the gender's enum name.
                    it.value.mapNotNull { tasteString ->
                        tasteOptions.firstOrNull { it.gaLabel == tasteString }?.let {
                            gender.name to FashionTasteSelection(
                                it.type,
                                it.img,
                                tasteString,
                                true
                            )
                        }
                    }
                }
                    .orEmpty()
            )

            viewModel.closeSubject.onNext(Unit)
        }
    }
}
